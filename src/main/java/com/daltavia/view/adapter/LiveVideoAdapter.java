/*
 * Binds a list of VideoRoom entries into RecyclerView rows built from a data-bound layout wrapped
 * in LiveVideoItem. onCreateViewHolder inflates the row and onBindViewHolder hands it to init.
 * init fills the host's icon, avatar and name, the live label, the male and female guest slots,
 * and the wave animation, all driven by room.beLive(). It also sets a click that opens the room
 * through NimLiveUtils.startVideoLive. The list is kept by reference, so whoever owns it must tell
 * the adapter when it changes.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveVideoItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideoViewBinding;

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoItem> {

    private int[] bgs = new int[]{R.drawable.daltavia_img_live_item_bg_1, R.drawable.daltavia_img_live_item_bg_4, R.drawable.daltavia_img_live_item_bg_2, R.drawable.daltavia_img_live_item_bg_3};
    private final Context context;
    /**
     * May be null; getItemCount then reports 0, so init is never reached for a null list.
     */
    private final List<VideoRoom> videoRooms;

    /**
     * Overwritten on every bind, so it points at whichever row RecyclerView bound last, not at a
     * chosen room; circleRunnable reads it.
     */
    private LiveVideoItem newHolder;

    public LiveVideoAdapter(Context context, List<VideoRoom> videoRooms) {
        this.context = context;
        this.videoRooms = videoRooms;
    }

    @Override
    public LiveVideoItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemLiveVideoViewBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.daltavia_item_live_video_view,
                parent,
                false
        );
        LiveVideoItem liveVideoItem = new LiveVideoItem(binding);
        return liveVideoItem;
    }

    @Override
    public void onBindViewHolder(LiveVideoItem holder, int position) {
        // Recorded before init so circleRunnable acts on this latest holder.
        newHolder = holder;
        init(holder, position);
    }

    @Override
    public int getItemCount() {
        return videoRooms != null ? videoRooms.size() : 0;
    }

    private void init(final LiveVideoItem item, final int position) {
        // With a null or empty list nothing is bound, which matches the zero count reported in
        // that case.
        if (videoRooms != null && videoRooms.size() != 0) {
            final VideoRoom room = videoRooms.get(position);
            // Only sex value 0 picks the male matchmaker icon; any other value gets the other
            // drawable.
            item.holdIcon.setImageResource(((room.member.sex == 0) ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng));
            item.liveStateIcon.setBackgroundResource(room.beLive() ? R.drawable.daltavia_shape_online_1 : R.drawable.daltavia_shape_online_3);
            // A live room shows its own name when that name is non-empty and a fixed label
            // otherwise; a room that is not live always shows the resting label.
            if (room.beLive()) {
                item.liveState.setText((!TextUtils.isEmpty(videoRooms.get(position).name)) ? ("" + videoRooms.get(position).name) : "视频相亲中");
            } else {
                item.liveState.setText("休息中");
            }
            ImageDownloader.getInstance().loadCirCle(context, item.holdAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
            item.holdName.setText(room.member.nickname);
            // Both branches set the text and the avatar visibility, because holders are reused and
            // a row would otherwise keep the previous room's guest.
            if (room.getMale() != null) {
                item.maleName.setText(!TextUtils.isEmpty(room.getMale().nickname) ? room.getMale().nickname : "");
                item.maleAvatar.setVisibility(View.VISIBLE);
                ImageDownloader.getInstance().loadCirCle(context, item.maleAvatar, !TextUtils.isEmpty(room.getMale().avatar_url) ? room.getMale().avatar_url : "", R.drawable.mi_shape_transparent_bg);
            } else {
                item.maleName.setText(R.string.live_video_waiting_title);
                item.maleAvatar.setVisibility(View.GONE);
            }
            if (room.getFemale() != null) {
                item.femaleName.setText(!TextUtils.isEmpty(room.getFemale().nickname) ? room.getFemale().nickname : "");

                item.femaleAvatar.setVisibility(View.VISIBLE);
                ImageDownloader.getInstance().loadCirCle(context, item.femaleAvatar, !TextUtils.isEmpty(room.getFemale().avatar_url) ? room.getFemale().avatar_url : "", R.drawable.mi_shape_transparent_bg);
            } else {
                item.femaleName.setText(R.string.live_video_waiting_title);
                item.femaleAvatar.setVisibility(View.GONE);
            }

            // index 7 of LiveAvatarView holds the wave color
            TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
            int color = typedArray.getColor(7,
                    ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
            item.iconLiving.setColor(color);
            // A reused row may still be animating, so the not-live branch stops the wave
            // explicitly; INVISIBLE keeps its layout space.
            if (room.beLive()) {
                showSpeakingEffect(item);
            } else {
                item.iconLiving.stop();
                item.iconLiving.setVisibility(View.INVISIBLE);
            }
            // Replaced on every bind so the click always opens the room now bound to this row, not
            // one captured by an earlier bind.
            item.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NimLiveUtils.startVideoLive(context, room, null);
                }
            });

        }
    }


    /**
     * Makes the wave visible, then sets its speed to 800 and starts it.
     */
    private void showSpeakingEffect(LiveVideoItem item) {
        item.iconLiving.setVisibility(View.VISIBLE);
        item.iconLiving.setSpeed(800);
        item.iconLiving.start();
    }

    /**
     * Acts on the holder bound last rather than on a specific room.
     */
    private Runnable circleRunnable = new Runnable() {
        @Override
        public void run() {
            newHolder.iconLiving.stop();
            newHolder.iconLiving.setVisibility(View.INVISIBLE);
        }
    };

}
