/*
 * Shows a list of BlindDate records, each row with the member's profile and a play/stop button for
 * that record's video in MainActivity's floating player. On each bind, init works out whether this
 * row's record is the one playing and stores that flag in the play image's tag. If it is playing,
 * init hands the player a new PlayCallback for this holder. A play tap calls musicPlay with a
 * callback from showPlayingBlindDate, and a stop tap calls stopVideo. Callbacks update their
 * holder only while isBoundTo confirms the holder still shows the same BlindDate object.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.Utils;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.VideoFloatView;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.LiveMember;
import com.daltavia.view.RecordListItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemRecordViewBinding;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListItem> {
    private static final String TAG = RecordListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Kept by reference and read at bind time and by isBoundTo, which compares elements by
     * identity, so swapping in equal but new objects makes older callbacks drop their updates.
     */
    private List<BlindDate> list;
    /**
     * May be null; the play state then reads as stopped and the play button does nothing.
     */
    private MainActivity mainActivity;
    private boolean first = true;

    public RecordListAdapter(Context context, List<BlindDate> list, MainActivity mainActivity) {
        this.context = context;
        this.list = list;
        this.mainActivity = mainActivity;
    }

    @Override
    public RecordListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemRecordViewBinding self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_record_view, parent, false);
        RecordListItem item = new RecordListItem(self);
        return item;
    }

    @Override
    public void onBindViewHolder(final RecordListItem holder, int position) {
        init(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    private void init(final RecordListItem holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        // position comes from RecyclerView and must lie within the list size reported by
        // getItemCount.
        final BlindDate blindDate = list.get(position);

        holder.textDate.setText(blindDate.created_at);
        // Avatar, profile text, VIP styling and the detail click are set only for rows that carry
        // a member.
        if (blindDate.member != null) {
            ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, blindDate.member.avatar_url, R.drawable.mi_user_default_avatar);
            holder.textNickname.setText(blindDate.member.nickname);
            // Age gets a suffix appended, so age 28 is shown as the number followed by it; height
            // 170 becomes "170cm".
            holder.textAge.setText(blindDate.member.age + "岁");
            holder.textHeight.setText(blindDate.member.height + "cm");
            holder.textHome.setText(blindDate.member.location);
            // VIP members get the badge and a red nickname; others hide the badge and get the gray
            // colour back, which a reused holder needs.
            if (blindDate.member.vip) {
                holder.imgVip.setVisibility(View.VISIBLE);
                holder.textNickname.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.imgVip.setVisibility(View.GONE);
                holder.textNickname.setTextColor(Color.parseColor("#5d6773"));
            }
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail(blindDate.member);
                }
            });
        }

        // The play state lives in the image view's tag and is set on each bind from what the
        // floating player is playing, so a recycled holder does not keep the state of its last row.
        // A stopped video keeps its blind date and type, so the player must also be unreleased.
        final boolean isPlaying = mainActivity != null && mainActivity.videoView != null && mainActivity.videoView.getBlindDate() != null
                && mainActivity.videoView.getType() == VideoFloatView.Type.Video && blindDate.blind_date_id != null
                && blindDate.blind_date_id.equals(mainActivity.videoView.getBlindDate().blind_date_id)
                && mainActivity.videoView.getLayout().player.mMediaPlayer != null;
        holder.imagePlay.setTag(isPlaying);
        // The stop icon is shown only while this row is the one playing.
        holder.imagePlay.setImageResource(!isPlaying ? R.drawable.daltavia_img_video_play : R.drawable.daltavia_img_video_stop);
        holder.textTime.setText(blindDate.totalTime());

        // 2dp converted to pixels and scaled by 0.75: at a density of 3, 6 px becomes a 4.5 px
        // stroke for both arcs.
        float progressWidth = Utils.dp2px(context.getResources(), 2) * 0.75f;
        // Hidden on each bind; only onProgress from the player makes it visible again.
        holder.progressBar.setVisibility(View.GONE);
        // Matches onProgress, which scales its 0 to 1 fraction by 100.
        holder.progressBar.setMax(100);
        holder.progressBar.setTextColor(Color.TRANSPARENT); // circleprogress 1.1.0 has no setShowText
        holder.progressBar.setInnerBackgroundColor(ContextCompat.getColor(context, R.color.mi_color_transparent));
        holder.progressBar.setUnfinishedStrokeWidth(progressWidth);
        holder.progressBar.setFinishedStrokeWidth(progressWidth);
        holder.progressBar.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.daltavia_stroke_indicator_finished));
        holder.progressBar.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.daltavia_stroke_indicator_unfinished));
        holder.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag is read as not playing.
                boolean isPlaying = holder.imagePlay.getTag() == null ? false : (boolean) holder.imagePlay.getTag();
                if (mainActivity != null) {
                    if (isPlaying) {
                        // The icon switches back to play at once instead of waiting for the
                        // player's onStop.
                        mainActivity.stopVideo();
                        holder.imagePlay.setImageResource(R.drawable.daltavia_img_video_play);
                        StatUtil.count(context, "click_video_stop", "page_live_love");
                    } else {
                        // The callback is built for this holder, so progress is drawn here until
                        // the holder is rebound to another record.
                        mainActivity.musicPlay(blindDate, showPlayingBlindDate(blindDate, holder));
                        StatUtil.count(context, "click_video_play", "page_live_love");
                    }
                    // The tag is flipped in both branches, so the next tap does the opposite; with
                    // a null mainActivity it stays unchanged.
                    holder.imagePlay.setTag(!isPlaying);
                }
            }
        });

        // Re-registers the callback on the holder that now shows the playing record, so progress
        // keeps showing after scrolling. mainActivity is non-null here because isPlaying checked
        // it.
        if (isPlaying) {
            mainActivity.videoView.setCallback(showPlayingBlindDate(blindDate, holder));
        }

    }

    /**
     * The callback writes to the holder it was made with; once that holder is recycled for another
     * row, updates are dropped.
     */
    private VideoFloatView.PlayCallback showPlayingBlindDate(final BlindDate blindDate, final RecordListItem holder) {
        return new VideoFloatView.PlayCallback() {
            @Override
            public void onStop(boolean isFinish) {
                // Logged before the bound check, so stops on stale holders still appear in the
                // log.
                Logger.i(TAG, "onStop :: isFinish = " + isFinish);
                if (!isBoundTo(holder, blindDate)) {
                    return;
                }
                holder.progressBar.setVisibility(View.GONE);
                // Resets the flag so the next tap plays again, and restores the full duration
                // text.
                holder.imagePlay.setTag(false);
                holder.textTime.setText(blindDate.totalTime());
                holder.imagePlay.setImageResource(R.drawable.daltavia_img_video_play);
            }

            @Override
            public void onProgress(float progress, String timeLeft) {
                if (!isBoundTo(holder, blindDate)) {
                    return;
                }
                // At a progress of 1.0 the icon is left as it is; below that the stop icon is
                // shown.
                if (progress < 1.0f) {
                    holder.imagePlay.setImageResource(R.drawable.daltavia_img_video_stop);
                }
                holder.progressBar.setVisibility(View.VISIBLE);
                Logger.i(TAG, "onProgress :: " + progress);
                // The cast truncates: 0.427 gives 42 on a bar whose max is 100.
                holder.progressBar.setProgress((int) (progress * 100));
                holder.textTime.setText(timeLeft);
            }
        };
    }

    private boolean isBoundTo(RecordListItem holder, BlindDate blindDate) {
        // Returns -1 (RecyclerView.NO_POSITION) when the holder has no valid position, which the
        // range check turns into false.
        int pos = holder.getAdapterPosition();
        return list != null && pos >= 0 && pos < list.size() && list.get(pos) == blindDate;
    }

    private void gotoDetail(LiveMember member) {
        String source = "live";
        // Only members whose sex differs from the signed-in member's open the detail page; the
        // same sex gets a toast instead.
        if (member.sex != CurrentMember.mine(context).sex) {
            CommonUtils.gotoMemberDetail(context, member.member_id, source, "show_dialog%page_live_love", null);
            StatUtil.count(context, "show_dialog", "page_live_love");
        } else {
            Toast.makeText(context, R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
        }
    }
}
