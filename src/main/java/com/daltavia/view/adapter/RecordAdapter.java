/*
 * Lists BlindDate recordings for a MemberDetailActivity. Each row has a date, a duration, a play
 * button and a circular progress ring, while playback itself runs in the activity's
 * VideoFloatView. setData supplies both the context and the list. Each row keeps its playing state
 * in the play button's tag, and the PlayCallback built by showPlayingBlindDate writes progress
 * back into the row. isBoundTo stops a callback from touching a holder that now shows another
 * record. On every bind, if the float view is still playing this row's record, its callback is
 * re-pointed at the new holder.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.lzyzsd.circleprogress.Utils;
import com.elvavik.MemberDetailActivity;
import com.elvavik.view.VideoFloatView;
import com.daltavia.model.live.BlindDate;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.MiItemRecordBinding;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordItem> {

    private Context context;
    private List<BlindDate> list;


    /**
     * Replaces context and list and redraws every row; the context must be a MemberDetailActivity
     * because init casts it.
     */
    public void setData(Context context, List<BlindDate> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecordItem onCreateViewHolder(ViewGroup parent, int viewType) {
        MiItemRecordBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.mi_item_record,
                parent,
                false);
        return new RecordItem(binding);
    }

    @Override
    public void onBindViewHolder(final RecordItem holder, final int position) {
        init(holder, position);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void init(final RecordItem holder, final int position) {
        if (list != null && list.size() != 0) {
            final BlindDate blindDate = list.get(position);
            holder.mTextDate.setText(blindDate.created_at);
            // The play button's tag stores whether this row is playing. Each bind resets it, and it
            // is set again below only when the floating view is playing this row's video.
            holder.mImgPlay.setTag(false);
            holder.mImgPlay.setImageResource(R.drawable.daltavia_img_video_play);
            // Shows the full length until progress callbacks replace it with the remaining time.
            holder.mTextDuration.setText(blindDate.totalTime());


            // Ring stroke is three quarters of 2 dp, e.g. if dp2px yields 6 px then both strokes
            // are 4.5 px.
            float strokeWidth = Utils.dp2px(context.getResources(), 2) * 0.75f;
            // The ring stays hidden until onProgress shows it; a max of 100 matches the progress *
            // 100 scaling there.
            holder.mProgress.setVisibility(View.GONE);
            holder.mProgress.setMax(100);
            holder.mProgress.setTextColor(android.graphics.Color.TRANSPARENT); // circleprogress 1.1.0 has no setShowText
            holder.mProgress.setInnerBackgroundColor(ContextCompat.getColor(context, R.color.mi_color_transparent));
            holder.mProgress.setUnfinishedStrokeWidth(strokeWidth);
            holder.mProgress.setFinishedStrokeWidth(strokeWidth);
            holder.mProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.daltavia_stroke_indicator_finished));
            holder.mProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.daltavia_stroke_indicator_unfinished));

            // The context must be a MemberDetailActivity; any other context makes this cast
            // throw.
            final MemberDetailActivity activity = (MemberDetailActivity) context;

            // The click flips the tag, treating null as false. Playing stops the float view and
            // restores the play icon. Otherwise the record is handed to the float view with a
            // callback bound to this holder, and the stop icon appears on the first progress
            // report below 1.
            holder.mImgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isPlaying = holder.mImgPlay.getTag() == null ? false : (boolean) holder.mImgPlay.getTag();
                    if (activity != null) {
                        if (isPlaying) {
                            activity.videoView.stopVideo();
                            holder.mImgPlay.setImageResource(R.drawable.daltavia_img_video_play);
                        } else {
                            activity.videoView.setBlindDate(blindDate);
                            activity.videoView.play(showPlayingBlindDate(blindDate, holder));
                        }
                        holder.mImgPlay.setTag(!isPlaying);
                    }

                }
            });

            // When the floating view is still playing this row's video (its player is not released),
            // the callback is re-pointed at this holder so progress lands on the row now shown.
            if (activity != null && activity.videoView != null) {
                // A row counts as still playing only if the float view is in Video mode, its
                // player exists, and its record has the same non-null blind_date_id as this row.
                if (activity.videoView.getBlindDate() != null && activity.videoView.getType() == VideoFloatView.Type.Video) {
                    if (blindDate.blind_date_id != null && activity.videoView.getLayout().player.mMediaPlayer != null &&
                            blindDate.blind_date_id.equals(activity.videoView.getBlindDate().blind_date_id)) {
                        activity.videoView.setCallback(showPlayingBlindDate(blindDate, holder));
                        holder.mImgPlay.setTag(true);
                        holder.mImgPlay.setImageResource(R.drawable.daltavia_img_video_stop);
                    }
                }
            }


        }
    }

    /**
     * The callback captures this holder and record; both handlers first confirm with isBoundTo
     * that the holder still shows that record.
     */
    private VideoFloatView.PlayCallback showPlayingBlindDate(final BlindDate blindDate, final RecordItem holder) {
        return new VideoFloatView.PlayCallback() {
            @Override
            public void onStop(boolean isManual) {
                // Resets the row to idle: ring hidden, tag false, full duration and play icon
                // back.
                if (!isBoundTo(holder, blindDate)) {
                    return;
                }
                holder.mProgress.setVisibility(View.GONE);
                holder.mImgPlay.setTag(false);
                holder.mTextDuration.setText(blindDate.totalTime());
                holder.mImgPlay.setImageResource(R.drawable.daltavia_img_video_play);
            }

            @Override
            public void onProgress(float progress, String leftDuration) {
                if (!isBoundTo(holder, blindDate)) {
                    return;
                }
                // progress is a fraction where 1 means finished; below 1 the stop icon is shown,
                // and 0.42, for example, sets the ring to 42.
                if (progress < 1) {
                    holder.mImgPlay.setImageResource(R.drawable.daltavia_img_video_stop);
                }
                holder.mProgress.setVisibility(View.VISIBLE);
                holder.mProgress.setProgress((int) (progress * 100));

                holder.mTextDuration.setText(leftDuration);
            }
        };
    }

    /**
     * Checks that the holder's current adapter position is valid and in range and holds this very
     * BlindDate object; records passed in again through setData as new objects do not match.
     */
    private boolean isBoundTo(RecordItem holder, BlindDate blindDate) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && list != null && pos < list.size() && list.get(pos) == blindDate;
    }

    /**
     * Caches the four views from the binding so callbacks can update them directly.
     */
    class RecordItem extends RecyclerView.ViewHolder {

        ImageView mImgPlay;
        DonutProgress mProgress;
        TextView mTextDuration;
        TextView mTextDate;

        RecordItem(MiItemRecordBinding binding) {
            super(binding.getRoot());
            mImgPlay = binding.miMemberItemLivePlay;
            mProgress = binding.progress;
            mTextDuration = binding.miMemberItemLiveDuration;
            mTextDate = binding.miMemberItemLiveDate;
        }
    }

}
