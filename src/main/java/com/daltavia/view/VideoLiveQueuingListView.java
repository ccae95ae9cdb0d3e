/*
 * Lists the first five members in a video room's queue in a RecyclerView. notifyData refills the
 * list it shares with the adapter from the room's queues, or clears it, and then refreshes the
 * adapter. It also installs a click listener that sends a stage invite to the tapped queued member
 * when the stage allows it, and shows a toast otherwise. sendVideoInvite calls the backend with
 * the room id, the room owner's member id and the queue entry id, and reports the result as a
 * toast.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.VideoRoomQueue;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.adapter.VideoLiveQueuingListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoLiveQueuingListBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveQueuingListView extends LinearLayout {

    private static String TAG = VideoLiveQueuingListView.class.getSimpleName();
    /**
     * This is the list handed to the adapter in init. notifyData refills this same object in place
     * and then calls notifyDataSetChanged, rather than replacing it.
     */
    private List<VideoRoomQueue> mList = new ArrayList<>();
    private DaltaviaViewVideoLiveQueuingListBinding binding;
    private VideoLiveQueuingListAdapter videoLiveQueuingListAdapter;

    public VideoLiveQueuingListView(Context context) {
        super(context);
        init();
    }

    public VideoLiveQueuingListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_live_queuing_list, this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.queuingRecyclerView.setLayoutManager(linearLayoutManager);
        videoLiveQueuingListAdapter = new VideoLiveQueuingListAdapter(getContext(), mList);
        binding.queuingRecyclerView.setAdapter(videoLiveQueuingListAdapter);
    }

    public void notifyData(final VideoRoom videoRoom, boolean isMePresenter) {

        // A null room, null queues or an empty queue all clear the list.
        if (videoRoom != null && videoRoom.queues != null && videoRoom.queues.size() != 0) {
            // The listener is replaced on every call, so clicks always use the latest VideoRoom
            // passed in.
            videoLiveQueuingListAdapter.setListener(isMePresenter,new VideoLiveQueuingListAdapter.VideoLiveQueuingListener() {
                @Override
                public void clickVideoRoomQueue(VideoRoomQueue videoRoomQueue) {
                    // The invite goes ahead when theOtherInStage accepts the tapped entry, or when
                    // both stage seats are empty; otherwise the member is told that someone else
                    // is on stage.
                    if(videoRoom.theOtherInStage(videoRoomQueue) || (videoRoom.getFemale() == null && videoRoom.getMale() == null)){
                        sendVideoInvite(videoRoom,videoRoomQueue);
                    }else{
                        Toast.makeText(getContext(), "场上有其他用户", Toast.LENGTH_SHORT).show();
                    }
                    StatUtil.count(getContext(),"click_queue_item","page_live_video_room");
                }
            });
            List<VideoRoomQueue> tempList = videoRoom.queues;
            mList.clear();

            // At most five entries are shown. With eight queued, indexes 0 to 4 are copied; with
            // three queued, all three are copied.
            for (int i = 0; i < (tempList.size() > 5 ? 5 : tempList.size()); i++) {
                mList.add(tempList.get(i));
            }
            videoLiveQueuingListAdapter.notifyDataSetChanged();
        }else{
            mList.clear();
            videoLiveQueuingListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 请求后台，发送视频连线邀请
     * @param videoRoomQueue
     */
    private void sendVideoInvite(VideoRoom videoRoom,VideoRoomQueue videoRoomQueue){
        // Quietly does nothing if either argument is null.
        if(videoRoom == null || videoRoomQueue == null){
            return;
        }

        // videoRoom.member is dereferenced without a null check.
        MiApi.getInstance().sendQueueVideoInvite(videoRoom.room_id,videoRoom.member.member_id,videoRoomQueue.queue_id).enqueue(new Callback<VideoRoom>() {

            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                if(response.isSuccessful()){
                    Toast.makeText(getContext(),"邀请成功",Toast.LENGTH_SHORT).show();
                }else{
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                MiApi.makeExceptionText(getContext(),"请求失败：",t);
            }
        });


    }
}
