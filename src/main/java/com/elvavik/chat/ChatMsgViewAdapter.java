/*
 * Binds a list of chat messages to a ListView with two row styles: messages sent by the signed-in
 * user use the right-hand layout, and all others use the left-hand one. getItemViewType compares
 * each message's sender id with the user id read in the constructor. getView uses that type to
 * inflate or recycle a row, fill its matching view holder, and attach click handlers. Left rows
 * can show secretary links, audio, answer buttons, a location card or an image. Right rows show
 * text, a location card and a waiting marker. Clicks are reported through the CallBackListener or
 * start activities, and audio plays through one MediaPlayer shared by every row.
 */
package com.elvavik.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvavik.DetailWebViewActivity;
import com.elvavik.MemberDetailActivity;
import com.elvavik.R;
import com.elvavik.controller.DataController;
import com.elvavik.interfaces.CallBackListener;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.model.MsgDetailsAnswers;
import com.elvavik.utils.Logger;
import com.tianliani.widget.CircleImageView;

import java.util.List;

/**
 * 对话消息ListView的Adapter 两种样式
 */
public class ChatMsgViewAdapter extends BaseAdapter {

    /**
     * Used only as the log tag when the answer buttons are skipped.
     */
    private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();

    /**
     * Id of the signed-in user. Any message whose sender id equals it is drawn on the right.
     */
    private String user_id = "";

    /** 秘书账号的id */
    private String secretaryMemberId = "3db47d4488709ef3a9703ca1d1bae9c5";
    /**
     * Shared loader instance that fills avatar, map-head and message-image views from their URLs.
     */
    ImageLoader imageLoader;

    /**
     * 最后一条消息是否为问答类型
     */
    private boolean isLastQA;
    /**
     * Receives location, item and answer clicks. The listeners call it without a null check, so it
     * must be set before any such row is tapped.
     */
    private CallBackListener callBackListener;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private List<MsgDetailChat> chatList;
    private LayoutInflater mInflater;
    /**
     * Used to start activities from click handlers and to inflate answer buttons.
     */
    private Context ctx;

    /**
     * Reads the user id and the last message's type once, at construction.
     */
    public ChatMsgViewAdapter(Context context, List<MsgDetailChat> chatList,
                              CallBackListener callBackListener) {
        ctx = context;
        imageLoader = ImageLoader.getInstance();
        this.chatList = chatList;
        mInflater = LayoutInflater.from(context);
        user_id = DataController.getInstance(context).getMyUserId(context);
        this.callBackListener = callBackListener;

        // Only the message last at construction is checked: with three messages, index 2 decides.
        // A later append does not update the flag. An empty list makes get(-1) throw, and a null
        // msg_type throws on equals.
        isLastQA = chatList.get(chatList.size() -1).getMsg_type().equals("QA");

    }

    // 声明 ViewType
    public interface IMsgViewType {
        /**
         * Values must stay within 0 to getViewTypeCount()-1, because ListView keeps one recycle
         * pool per type index.
         */
        int IMVT_FROM_ME_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift with position whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        MsgDetailChat entity = chatList.get(position);

        String target_member_id = entity.getFrom().getId();



        // Defaults to 1 (left). For example, user "a" reading a message from "b" gets 1, and a
        // message from "a" gets 0.
        int iMsgViewType = 1;

        if (user_id.equals(target_member_id)) {
            iMsgViewType = 0;
        }
    return iMsgViewType;

    }

    /**
     * Must equal the number of distinct values getItemViewType returns, which is 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        // 左右对话两种
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        MsgDetailChat entity = chatList.get(position);

        // The type decides both which layout is inflated and which holder the recycled tag is cast
        // to.
        int iMsgViewType = getItemViewType(position);

        ViewHolderLeft viewHolderLeft = null;
        ViewHoldeRight viewHolderRight = null;

        // A fresh row: inflate the layout for this type, look up its views once, and store them as
        // the tag.
        if (convertView == null) {

            switch (iMsgViewType) {

                // 自己的消息的视图
                case IMsgViewType.IMVT_FROM_ME_MSG:

                    convertView = mInflater.inflate(
                            R.layout.mi_chatting_item_msg_text_right, null);
                    viewHolderRight = new ViewHoldeRight();
                    viewHolderRight.tvSendTime = (TextView) convertView
                            .findViewById(R.id.tv_sendtime);
                    viewHolderRight.tvContent = (TextView) convertView
                            .findViewById(R.id.tv_chatcontent);
                    viewHolderRight.ivUserhead = (CircleImageView) convertView
                            .findViewById(R.id.iv_userhead);

                    viewHolderRight.tvWait = (TextView) convertView
                            .findViewById(R.id.tv_wait);

                    // 地图定位
                    viewHolderRight.tvLocationdesc = (TextView) convertView
                            .findViewById(R.id.msg_tv_map_desc);
                    viewHolderRight.ivLocationMap = (ImageView) convertView
                            .findViewById(R.id.msg_iv_map_vip);
                    viewHolderRight.ivLocationHead = (CircleImageView) convertView
                            .findViewById(R.id.iv_head_map);

                    viewHolderRight.locationLayout = (RelativeLayout) convertView.findViewById(R.id.location_layout);

                    // The tag lets later binds of this recycled row skip the findViewById lookups.
                    convertView.setTag(viewHolderRight);


                    break;

                case IMsgViewType.IMVT_TO_MSG:
                    convertView = mInflater.inflate(
                            R.layout.mi_chatting_item_msg_text_left, null);
                    viewHolderLeft = new ViewHolderLeft();
                    viewHolderLeft.tvSendTime = (TextView) convertView
                            .findViewById(R.id.tv_sendtime);
                    viewHolderLeft.tvContent = (TextView) convertView
                            .findViewById(R.id.tv_chatcontent);
                    viewHolderLeft.ivUserhead = (CircleImageView) convertView
                            .findViewById(R.id.iv_userhead);



                    // 问答
                    viewHolderLeft.llAnswer = (LinearLayout) convertView
                            .findViewById(R.id.mi_answer_layout);

                    // 地图定位
                    viewHolderLeft.tvLocationdesc = (TextView) convertView
                            .findViewById(R.id.msg_tv_map_desc);
                    viewHolderLeft.ivLocationMap = (ImageView) convertView
                            .findViewById(R.id.msg_iv_map_vip);
                    viewHolderLeft.ivLocationHead = (CircleImageView) convertView
                            .findViewById(R.id.iv_head_map);

                    viewHolderLeft.locationLayout = (RelativeLayout) convertView.findViewById(R.id.location_layout);

                    // 音乐
                    viewHolderLeft.msg_iv_music = (ImageView) convertView.findViewById(R.id.msg_iv_music);


                    // 图片
                    viewHolderLeft.ivImageHead = (CircleImageView) convertView.findViewById(R.id.iv_head_image);
                    viewHolderLeft.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
                    viewHolderLeft.ivMsgImage = (ImageView) convertView.findViewById(R.id.msg_iv_msg_image);

                    viewHolderLeft.llSecretary = (LinearLayout) convertView.findViewById(R.id.secretary_layout);
                    viewHolderLeft.tv_content_link1 = (TextView) convertView.findViewById(R.id.tv_content_link1);
                    viewHolderLeft.tv_content_link2 = (TextView) convertView.findViewById(R.id.tv_content_link2);
                    viewHolderLeft.tv_content_link3 = (TextView) convertView.findViewById(R.id.tv_content_link3);
                    // setFlags replaces every paint flag with underline alone, so anti-aliasing is
                    // switched back on right after.
                    viewHolderLeft.tv_content_link1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    viewHolderLeft.tv_content_link1.getPaint().setAntiAlias(true);
                    viewHolderLeft.tv_content_link2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    viewHolderLeft.tv_content_link2.getPaint().setAntiAlias(true);
                    viewHolderLeft.tv_content_link3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    viewHolderLeft.tv_content_link3.getPaint().setAntiAlias(true);

                    convertView.setTag(viewHolderLeft);


                    break;
            }
        } else {
            // ListView only passes back a convertView from the same type pool, so the tag is the
            // holder class matching this type.
            switch (iMsgViewType) {
                case IMsgViewType.IMVT_FROM_ME_MSG:
                    viewHolderRight = (ViewHoldeRight) convertView.getTag();
                    break;
                case IMsgViewType.IMVT_TO_MSG:
                    viewHolderLeft = (ViewHolderLeft) convertView.getTag();
                    break;

                default:
                    break;
            }
        }


        // Written to the shared field on each bind and read only later in this same call.
        content = entity.getContent();
        String uploadMarker = "点我上传";
        String audioMarker = "mp3";

        // 设置数据
        switch (iMsgViewType) {

            case IMsgViewType.IMVT_FROM_ME_MSG:

                // On the right, HTML is used only when the marker sits after index 0. Content that
                // starts with the marker gives index 0 and is set as plain text.
                if (content.indexOf(uploadMarker) > 0) {
                    viewHolderRight.tvContent.setText(Html.fromHtml(content));
                } else {
                    viewHolderRight.tvContent.setText(content);

                }

                // 地图定位
                if ((entity.getMsg_type().equals("Location"))) {

                    viewHolderRight.locationLayout.setVisibility(View.VISIBLE);

                    // The location card shows the sender's avatar next to the map.
                    imageLoader.displayImage(entity.getFrom().getAvatar(), viewHolderRight.ivLocationHead);

                    viewHolderRight.ivLocationMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The captured entity is the message of this bind, so the tap reports
                            // the row's current message.
                            callBackListener.onLocationClick(entity);

                        }
                    });

                    if (entity.getLocation() != null) {
                        viewHolderRight.tvLocationdesc.setText(entity.getLocation().getDesc());

                    }

                } else {
                    viewHolderRight.locationLayout.setVisibility(View.GONE);
                }



                viewHolderRight.tvContent.setText(entity.getContent());

                viewHolderRight.tvSendTime.setText(getDate(entity
                        .getCreated_at()));

                imageLoader.displayImage(entity.getFrom().getAvatar(),viewHolderRight.ivUserhead);

                // Both branches set the visibility, so a recycled row never keeps the waiting
                // label from an earlier message.
                if (entity.isWait()){
                    viewHolderRight.tvWait.setVisibility(View.VISIBLE);
                }else {
                    viewHolderRight.tvWait.setVisibility(View.GONE);

                }


                break;
            case IMsgViewType.IMVT_TO_MSG:

                // A recycled left row may still hold answer buttons from an earlier bind, so they
                // are cleared before anything is added.
                viewHolderLeft.llAnswer.removeAllViews();
                // Stored in a field and overwritten on every left bind. Only this call's value
                // matters here.
                isFirstSecretary = entity.isSecretary();

                // 对方秘书助手
                if (isFirstSecretary) {

                    // Secretary messages replace the plain text with three underlined links.
                    viewHolderLeft.llSecretary.setVisibility(View.VISIBLE);
                    viewHolderLeft.tvContent.setVisibility(View.GONE);


                    viewHolderLeft.tv_content_link1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens the in-app web view with the page address passed as the "url"
                            // extra.
                            Intent intent = new Intent();
                            intent.putExtra("url", "http://m.dating.example/members/myinfo");
                            intent.setClass(ctx, DetailWebViewActivity.class);
                            ctx.startActivity(intent);
                        }
                    });

                    viewHolderLeft.tv_content_link2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The middle link gives no page of its own and is handled by the
                            // callback.
                            callBackListener.onItemClick();
                        }
                    });


                    viewHolderLeft.tv_content_link3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("url", "http://m.dating.example/members/bind_phone");
                            intent.setClass(ctx, DetailWebViewActivity.class);
                            ctx.startActivity(intent);

                        }
                    });



                }
                else {

                    viewHolderLeft.llSecretary.setVisibility(View.GONE);
                    viewHolderLeft.tvContent.setVisibility(View.VISIBLE);


                    // On the left, the marker counts at any index, including 0. The whole content
                    // is rendered as HTML, and tapping the text calls onItemClick.
                    if (content.indexOf(uploadMarker) >= 0) {

                        viewHolderLeft.msg_iv_music.setVisibility(View.GONE);

                        viewHolderLeft.tvContent.setText(Html.fromHtml(content));

                        viewHolderLeft.tvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                callBackListener.onItemClick();

                            }
                        });


                    } else if (content.indexOf(audioMarker) >= 0) {

                        // Any content containing "mp3" counts as audio. For "a.mp3", the text is
                        // hidden, the music icon is shown, and the whole content string becomes
                        // the play URL.
                        viewHolderLeft.msg_iv_music.setVisibility(View.VISIBLE);
                        viewHolderLeft.tvContent.setVisibility(View.GONE);
                        final String playUrl = entity.getContent();
                        viewHolderLeft.msg_iv_music.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                playMusic(playUrl);

                            }
                        });

                    } else {
                        // Plain text: the music icon is hidden in case this recycled row showed it
                        // before.
                        viewHolderLeft.msg_iv_music.setVisibility(View.GONE);

                        viewHolderLeft.tvContent.setText(content);

                    }


                    // Answer buttons go only on the last row, and only when that last message was
                    // QA. Earlier answer views are cleared from llAnswer on every bind.
                    if (isLastQA && position == chatList.size() -1) {

                        List<MsgDetailsAnswers> answerses = entity.getAnswers();

                        if (answerses != null && answerses.size() >0) {
                            for (int i = 0; i < answerses.size(); i++) {

                                // Sizes are in pixels: full width and 80 px high, with margins of
                                // 20 on the left, top and right and 5 at the bottom.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT,
                                        80 );
                                params.setMargins(20,20,20,5);

                                TextView textView = (TextView) LayoutInflater.from(ctx).inflate(R.layout.mi_item_answer, null);
                                textView.setText(answerses.get(i).getName());
                                textView.setLayoutParams(params);
                                // A final copy per iteration, so each button reports its own
                                // answer rather than the loop's last one.
                                final MsgDetailsAnswers item = answerses.get(i);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        callBackListener.onAnswerClick(item);


                                    }
                                });
                                viewHolderLeft.llAnswer.addView(textView);


                            }
                        }
                    }else {
                        // Reached for every left row except the last one when the last message is
                        // QA, so it logs often.
                        Logger.v(TAG,"最后一条不是QA 所以不显示答案类型");
                    }

                }

                    // 地图定位
                    if ((entity.getMsg_type().equals("Location"))) {

                        // The location card is set for secretary and normal left messages alike,
                        // since this check sits outside that branch.
                        viewHolderLeft.locationLayout.setVisibility(View.VISIBLE);

                        imageLoader.displayImage(entity.getFrom().getAvatar(), viewHolderLeft.ivLocationHead);

                        if (entity.getLocation() != null) {
                            viewHolderLeft.tvLocationdesc.setText(entity.getLocation().getDesc());

                        }


                        viewHolderLeft.ivLocationMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callBackListener.onLocationClick(entity);

                            }
                        });

                    } else {
                        viewHolderLeft.locationLayout.setVisibility(View.GONE);
                    }

                    // 图片

                    if ((entity.getMsg_type().equals("Image"))) {

                        // Image messages exist only on the left. The card shows the sender's
                        // avatar, and the message image loads only when an image object is
                        // present.
                        viewHolderLeft.imageLayout.setVisibility(View.VISIBLE);

                        imageLoader.displayImage(entity.getFrom().getAvatar(), viewHolderLeft.ivImageHead);
                        if (entity.getImage() != null){
                            imageLoader.displayImage(entity.getImage().getUrl(), viewHolderLeft.ivMsgImage);
                        }




                    } else {
                        viewHolderLeft.imageLayout.setVisibility(View.GONE);
                    }


                    // Formatted by getDate, so an empty timestamp leaves the label blank.
                    viewHolderLeft.tvSendTime.setText(getDate(entity
                            .getCreated_at()));

                    imageLoader.displayImage(entity.getFrom().getAvatar(), viewHolderLeft.ivUserhead);

                    // Tapping the sender's avatar opens their member page, keyed by the sender id.
                    viewHolderLeft.ivUserhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("target_id", entity.getFrom().getId());
                            // The cast picks the Parcelable[] overload of putExtra. A bare null
                            // would match several overloads and not compile.
                            intent.putExtra("idList", (Parcelable[]) null);
                            intent.setClass(ctx, MemberDetailActivity.class);
                            ctx.startActivity(intent);
                        }
                    });



                    break;
                default:
                break;
        }

        // The same view is returned whether it was inflated here or recycled, now filled for this
        // position.
        return convertView;
    }

    /**
     * 播放音乐
     */
    private void playMusic(String url) {
        // A single player serves all rows, so starting one clip stops any clip already playing.
        // reset returns the player to its idle state, which setDataSource requires.
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            // Preparation runs asynchronously and playback starts once the player is prepared.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once. Playback begins in the onPrepared listener registered above, once
            // loading finishes.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

        }
        catch (Exception e) {
            // Failures such as an unreadable URL or a player in the wrong state are printed, and
            // no playback starts.
            e.printStackTrace();
        }
    }

    /**
     * Holds the content of the message being bound by the current getView call.
     */
    private String content;



    // 左边消息
    class ViewHolderLeft {
        /**
         * Views of a left-hand row, looked up once when the row is inflated and reused on every
         * later bind of that row.
         */
        TextView tvSendTime;
        TextView tvContent;
        CircleImageView ivUserhead;

        LinearLayout llAnswer;


        RelativeLayout imageLayout;
        CircleImageView ivImageHead;
        ImageView ivMsgImage;

        // 地图定位
        TextView tvLocationdesc;
        ImageView ivLocationMap;
        CircleImageView ivLocationHead;
        RelativeLayout locationLayout;

        // 音乐
        ImageView msg_iv_music;

        LinearLayout llSecretary;
        private TextView tv_content_link1;
        private TextView tv_content_link2;
        private TextView tv_content_link3;

    }

    // 右边消息
    class ViewHoldeRight {
        /**
         * Views of a right-hand row. Unlike the left holder, it has a waiting label but no answer,
         * audio, image or secretary views.
         */
        TextView tvSendTime;
        TextView tvContent;
        CircleImageView ivUserhead;
        TextView tvWait;

        // 地图定位
        TextView tvLocationdesc;
        ImageView ivLocationMap;
        CircleImageView ivLocationHead;
        RelativeLayout locationLayout;

    }

    /**
     * 音乐播放器
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Overwritten on each left-row bind. It carries no state between rows.
     */
    private boolean isFirstSecretary;

    /**
     * Keeps the first 16 characters and turns each "T" in them into a space, so
     * yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm. Null or empty input gives an empty string, and
     * a non-empty string shorter than 16 characters throws StringIndexOutOfBoundsException.
     */
    private String getDate(String time) {

        String timeStr = "";
        if (!TextUtils.isEmpty(time)) {

            timeStr = time.substring(0, 16).replace("T", " ");
        }

        return timeStr;
    }

}
