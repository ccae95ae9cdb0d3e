/*
 * Loads two lists in parallel, voice rooms and video dating rooms, into fields that the
 * RecyclerView adapters hold directly. Each reply copies its data in on success and then calls
 * showList. showList refreshes both adapters and decides which headers and whether the empty view
 * appear. Reloads happen on every resume and from the refresh button.
 */
package com.daltavia.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.activity.LiveLoveListActivity;
import com.daltavia.model.VideoRoomHome;
import com.daltavia.model.live.Room;
import com.daltavia.view.adapter.CountSectionAdapter;
import com.daltavia.view.adapter.LiveListAdapter;
import com.elvavik.network.MiApi;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentLiveLoveBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面的直播页（标签 "live"）：语音直播间列表，以及按分区排列的视频相亲房间。
 */
public class LiveLoveFragment extends DaltaviaBaseFragment {
    private DaltaviaFragmentLiveLoveBinding self;
    /**
     * Passed to LiveListAdapter as is; load refills it in place so the adapter sees the new rows.
     */
    private final List<Room> rooms = new ArrayList<>();
    /**
     * Shared with CountSectionAdapter in the same way.
     */
    private final ArrayList<VideoRoomHome> videoRoomHomes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        self = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_live_love, container, false);
        self.daltaviaLoveLiveLayout.setLayoutManager(new LinearLayoutManager(context));
        self.daltaviaLoveLiveLayout.setAdapter(new LiveListAdapter(context, rooms));
        self.daltaviaLoveRecordLayout.setLayoutManager(new LinearLayoutManager(context));
        self.daltaviaLoveRecordLayout.setAdapter(new CountSectionAdapter(context, videoRoomHomes));
        // The video section's more link stays hidden; only the live section's more link opens a
        // full list.
        self.layoutLiveRecordMore.setVisibility(View.GONE);
        self.layoutLiveLoveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLoveListActivity.class);
                // The full list opens with liveType "live" and the section title currently shown
                // on screen.
                intent.putExtra("liveType", "live");
                intent.putExtra("name", self.daltaviaLoveLiveTitle.getText().toString());
                startActivity(intent);
            }
        });
        self.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        return self.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Shown once for two requests, and hidden by the first reply that reaches showList.
        self.progressBar.show();
        MiApi.getInstance().getRooms(currentMember.id).enqueue(new Callback<List<Room>>() {
            @Override
            public void onResponse(Call<List<Room>> call, Response<List<Room>> response) {
                // On an error response or a failure the previous rooms stay. showList still runs,
                // so the spinner is hidden either way.
                if (response.isSuccessful() && response.body() != null) {
                    rooms.clear();
                    rooms.addAll(response.body());
                }
                showList();
            }

            @Override
            public void onFailure(Call<List<Room>> call, Throwable t) {
                showList();
            }
        });
        MiApi.getInstance().getVideoRooms(currentMember.id).enqueue(new Callback<List<VideoRoomHome>>() {
            @Override
            public void onResponse(Call<List<VideoRoomHome>> call, Response<List<VideoRoomHome>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    videoRoomHomes.clear();
                    videoRoomHomes.addAll(response.body());
                }
                showList();
            }

            @Override
            public void onFailure(Call<List<VideoRoomHome>> call, Throwable t) {
                showList();
            }
        });
    }

    private void showList() {
        // Replies can arrive after the view is destroyed or the fragment is detached; in that case
        // nothing is touched.
        if (self == null || !isAdded()) {
            return;
        }
        self.progressBar.hide();
        self.daltaviaLoveLiveLayout.getAdapter().notifyDataSetChanged();
        self.daltaviaLoveRecordLayout.getAdapter().notifyDataSetChanged();
        // Each section header follows its own list, and the empty view shows only when both lists
        // are empty. For example, no rooms and three video rooms hides the live header, shows the
        // record section and hides the empty view.
        self.daltaviaLoveLiveTitleLayout.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
        self.daltaviaLoveLiveRecord.setVisibility(videoRoomHomes.isEmpty() ? View.GONE : View.VISIBLE);
        self.emptyDataLayout.setVisibility(rooms.isEmpty() && videoRoomHomes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
