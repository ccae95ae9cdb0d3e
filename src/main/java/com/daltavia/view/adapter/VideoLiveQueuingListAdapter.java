/*
 * Lists queued video-room pairs in order, each row showing a 1-based place number and the female
 * and male avatars. Rows are inflated through data binding, and the holder copies the four views
 * it needs out of the binding. setListener stores both the click callback and whether the current
 * user is the presenter; rows become tappable only for the presenter, and a tap reports the queue
 * entry at the row's bound position.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.VideoRoomQueue;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemVideoLiveQueuingListBinding;

public class VideoLiveQueuingListAdapter extends RecyclerView.Adapter<VideoLiveQueuingListAdapter.VideoLiveQueuingListItem> {

    private final Context context;
    private final List<VideoRoomQueue> mList;
    /**
     * Read at bind time, so rows already bound keep their old enabled state until they are
     * rebound.
     */
    private boolean isMePresenter;

    private VideoLiveQueuingListener listener;

    public interface VideoLiveQueuingListener {
        void clickVideoRoomQueue(VideoRoomQueue videoRoomQueue);
    }

    public VideoLiveQueuingListAdapter(Context context, List<VideoRoomQueue> videoRooms) {
        this.context = context;
        this.mList = videoRooms;
    }

    @Override
    public VideoLiveQueuingListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoLiveQueuingListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.daltavia_item_video_live_queuing_list, parent, false);
        VideoLiveQueuingListItem item = new VideoLiveQueuingListItem(binding);
        return item;
    }

    @Override
    public void onBindViewHolder(VideoLiveQueuingListItem holder, int position) {
        init(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    private void init(VideoLiveQueuingListItem holder, final int position) {
        // Position 0 shows "1" and position 4 shows "5".
        holder.orderNumber.setText((position + 1) + "");

        if (context != null) {
            // Skipped without a context; both the female and male entries of each queue item are
            // dereferenced here, so each must be set.
            ImageDownloader.getInstance().loadCirCle(context, holder.femaleAvatar, mList.get(position).female.avatar_url, R.drawable.mi_img_avatar_default);
            ImageDownloader.getInstance().loadCirCle(context, holder.maleAvatar, mList.get(position).male.avatar_url, R.drawable.mi_img_avatar_default);
        }

        // Enabled and clickable follow the presenter flag; setOnClickListener below makes the view
        // clickable again, so for non-presenters it is the disabled state that blocks taps.
        holder.layoutQueue.setEnabled(isMePresenter);
        holder.layoutQueue.setClickable(isMePresenter ? true : false);
        holder.layoutQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be unset; the position is captured at bind time, so the entry
                // reported is whatever sits at that index when tapped.
                if (listener != null) {
                    listener.clickVideoRoomQueue(mList.get(position));
                }
            }
        });
    }

    /**
     * Call before rows are bound, or notify the adapter afterwards, since both values are read
     * only in init.
     */
    public void setListener(boolean isMePresenter, VideoLiveQueuingListener listener) {
        this.listener = listener;
        this.isMePresenter = isMePresenter;
    }

    class VideoLiveQueuingListItem extends RecyclerView.ViewHolder {

        TextView orderNumber;
        ImageView femaleAvatar;
        ImageView maleAvatar;
        RelativeLayout layoutQueue;

        VideoLiveQueuingListItem(DaltaviaItemVideoLiveQueuingListBinding binding) {
            super(binding.getRoot());
            this.orderNumber = binding.orderNumber;
            this.femaleAvatar = binding.femaleAvatar;
            this.maleAvatar = binding.maleAvatar;
            this.layoutQueue = binding.layoutQueue;
        }
    }
}
