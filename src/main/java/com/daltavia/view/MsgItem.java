/*
 * Holds references to every sub-view of a chat message row, looked up once by id when the holder
 * is made, so adapter code can fill the row without repeated searches. It also binds the
 * team-invite section to its data-binding class. clear() hides the main content sections before a
 * recycled row is filled again.
 */
package com.daltavia.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamRequestBinding;

public class MsgItem extends RecyclerView.ViewHolder {

    public enum Type { Left, Right };

    public LinearLayout msgArea;

    public TextView time;

    public ImageView avatar;
    public TextView role;

    public LinearLayout nicknameLayout;
    public TextView nickname;
    public ImageView sexIcon;
    public RelativeLayout sexBg;

    public LinearLayout msgLayout;
    public TextView text;
    public ImageView image;
    public AudioView audio;
    public LinearLayout layout_msg_item_video;
    public TextView tv_msg_item_video;
    public TextView txthuizhi;

    public LocationView distance;
    public TextView audioDuration;

    public LinearLayout consumeRecordArea;

    public TextView txtGiftContent;
    public TextView txtGiftCount;
    public ImageView giftIcon;

    public LinearLayout hintArea;
    public TextView hint;

    public LinearLayout answerArea;
    public ImageView video;
    public View layoutTeamInvite;
    public DaltaviaItemTeamRequestBinding teamRequestBinding;

    /**
     * findViewById returns null when the row layout lacks an id, so fields for views a layout does
     * not contain stay null.
     */
    public MsgItem(View itemView) {
        super(itemView);

        msgArea = (LinearLayout) itemView.findViewById(R.id.msg_area);
        time = (TextView) itemView.findViewById(R.id.msg_item_time);

        avatar = (ImageView) itemView.findViewById(R.id.msg_item_avatar);
        nicknameLayout = (LinearLayout) itemView.findViewById(R.id.nicknameLayout);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        sexBg = (RelativeLayout) itemView.findViewById(R.id.sexBg);
        sexIcon = (ImageView) itemView.findViewById(R.id.sexIcon);
        role = (TextView) itemView.findViewById(R.id.role);
        msgLayout = (LinearLayout) itemView.findViewById(R.id.msg_item_content_area);
        text = (TextView) itemView.findViewById(R.id.msg_item_text);
        image = (ImageView) itemView.findViewById(R.id.msg_item_image);
        audio = (AudioView) itemView.findViewById(R.id.msg_item_audio);
        video = (ImageView) itemView.findViewById(R.id.msg_item_video);

        audioDuration = (TextView) itemView.findViewById(R.id.msg_item_audio_duration);
        distance = (LocationView) itemView.findViewById(R.id.msg_item_distance);

        answerArea = (LinearLayout) itemView.findViewById(R.id.msg_item_answer_area);
        consumeRecordArea = (LinearLayout) itemView.findViewById(R.id.consume_record);
        txtGiftContent = (TextView) itemView.findViewById(R.id.gift_content);
        txtGiftCount = (TextView) itemView.findViewById(R.id.gift_count);
        giftIcon = (ImageView) itemView.findViewById(R.id.gift_icon);
        hintArea = (LinearLayout) itemView.findViewById(R.id.msg_item_hint_area);
        hint = (TextView) itemView.findViewById(R.id.msg_item_hint);

        txthuizhi = (TextView) itemView.findViewById(R.id.txt_huizhi);
        layout_msg_item_video = (LinearLayout) itemView.findViewById(R.id.msg_item_video_layout);
        tv_msg_item_video = (TextView) itemView.findViewById(R.id.tv_msg_item_video);

        layoutTeamInvite = itemView.findViewById(R.id.layout_team_invite);
        // Binds the existing team-invite view rather than inflating a new one; binding code
        // reaches that section through teamRequestBinding.
        teamRequestBinding = DataBindingUtil.bind(layoutTeamInvite);
    }


    /**
     * Hides the message, time, body and extra sections so a reused row starts blank; nickname,
     * avatar, role, the team-invite and video-label views are not reset and must be set on every
     * bind.
     */
    public void clear() {

        msgArea.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        // INVISIBLE keeps the duration's space in the row, unlike the GONE used for the other
        // views.
        audioDuration.setVisibility(View.INVISIBLE);
        distance.setVisibility(View.GONE);
        answerArea.setVisibility(View.GONE);
        // Views added to the answer area are removed, because hiding alone would leave a recycled
        // row's old answers in place.
        answerArea.removeAllViews();
        hintArea.setVisibility(View.GONE);
        consumeRecordArea.setVisibility(View.GONE);
    }
}
