/*
 * Lists every room in one live section, choosing from the intent's liveType both the adapter and
 * the request that fills it. onCreate binds either MoreVideoRoomAdapter over videoRooms or
 * LiveListAdapter over rooms, and load later tests which adapter is set to pick the endpoint, so
 * that adapter is the only record of the mode. Pull-to-refresh resets page to 1 and load-more
 * increments it before calling load. Each response fills the shared list in place and notifies the
 * adapter, and every outcome ends in done so neither spinner keeps running.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.adapter.LiveListAdapter;
import com.daltavia.view.adapter.MoreVideoRoomAdapter;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveLoveBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播页某一分区的全部房间：liveType 为 "video" 时按 typeId 分页列出视频相亲房间，否则列出语音直播间。
 */
public class LiveLoveListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    private ActivityLiveLoveBinding self;
    private String memberId;
    private int typeId;
    /**
     * The 1-based page to request next; only the video request sends it. A response for page 1
     * replaces the list and later pages append, so pages 1, 2, 3 build one list in order.
     */
    private int page = 1;
    /**
     * Both lists are final and handed to an adapter in onCreate, so they are changed in place and
     * never replaced; the adapter sees a change only after notifyDataSetChanged.
     */
    private final ArrayList<VideoRoom> videoRooms = new ArrayList<>();
    private final List<Room> rooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_love);
        memberId = CurrentMember.mine(this).id;
        typeId = getIntent().getIntExtra("typeId", 0);
        self.titleBar.miNaviTitle.setText(getIntent().getStringExtra("name"));
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerView.setLoadingListener(this);
        // A missing or any other liveType takes the voice branch, whose request has no page, so
        // load-more is turned off there.
        if ("video".equals(getIntent().getStringExtra("liveType"))) {
            self.recyclerView.setAdapter(new MoreVideoRoomAdapter(this, videoRooms));
        } else {
            self.recyclerView.setLoadingMoreEnabled(false);
            self.recyclerView.setAdapter(new LiveListAdapter(this, rooms));
        }
        // The first load goes through the same path as a pull-to-refresh, starting at page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    private void load() {
        // The adapter chosen in onCreate decides which request is sent.
        if (self.recyclerView.getAdapter() instanceof MoreVideoRoomAdapter) {
            MiApi.getInstance().getVideoRoomList(memberId, typeId, page).enqueue(new Callback<List<VideoRoom>>() {
                @Override
                public void onResponse(Call<List<VideoRoom>> call, Response<List<VideoRoom>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (page == 1) {
                            videoRooms.clear();
                        }
                        videoRooms.addAll(response.body());
                        self.recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        MiApi.makeText(LiveLoveListActivity.this, response);
                    }
                    done();
                }

                @Override
                public void onFailure(Call<List<VideoRoom>> call, Throwable t) {
                    MiApi.makeExceptionText(LiveLoveListActivity.this, "请求失败", t);
                    done();
                }
            });
        } else {
            MiApi.getInstance().getRooms(memberId).enqueue(new Callback<List<Room>>() {
                @Override
                public void onResponse(Call<List<Room>> call, Response<List<Room>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The voice list comes whole in one unpaged response, so each reply
                        // replaces everything shown.
                        rooms.clear();
                        rooms.addAll(response.body());
                        self.recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        MiApi.makeText(LiveLoveListActivity.this, response);
                    }
                    done();
                }

                @Override
                public void onFailure(Call<List<Room>> call, Throwable t) {
                    MiApi.makeExceptionText(LiveLoveListActivity.this, "请求失败", t);
                    done();
                }
            });
        }
    }

    /**
     * Runs after success, error and failure alike; ending both states covers whichever of refresh
     * or load-more started the request.
     */
    private void done() {
        self.recyclerView.refreshComplete();
        self.recyclerView.loadMoreComplete();
    }
}
