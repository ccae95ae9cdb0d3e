/*
 * Shows the reward rules for video live sessions and a paged list of daily day and night live
 * durations. The rules are fetched once into instructionsLayout. The duration list comes from
 * load, which pull-to-refresh calls with page 1 and push-up calls with page plus one. load keeps
 * page and durations consistent: page 1 replaces the list, later pages append, and page moves
 * forward only when a later page actually returned rows. The private Adapter reads durations
 * directly and formats each entry's four duration values with WalletsUtils.toTimeStr.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavia.model.LiveDurationsDetail;
import com.daltavia.model.VideoRewardInstructions;
import com.daltavia.utils.WalletsUtils;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoLiveRewardDetailBinding;
import me.daltavia.databinding.DaltaviaItemLiveDurationsDetailBinding;
import me.daltavia.databinding.DaltaviaViewVideoRewardInstructionsBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频直播时段奖励明细：奖励说明，以及每天白天、晚上时段的直播时长和距离奖励还差的时长。
 */
public class VideoLiveRewardDetailActivity extends BaseActivity {

    private ActivityVideoLiveRewardDetailBinding self;
    /**
     * Read by position in Adapter, and changed only in load's success path, which is always
     * followed by notifyDataSetChanged.
     */
    private final List<LiveDurationsDetail> durations = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * Holds 1 or the last later page that returned rows; load-more asks for the page after it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_live_reward_detail);
        self.titleBar.miNaviTitle.setText("视频直播时段奖励明细");
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.emptyDataText.setText("暂无直播时长记录");
        self.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.recyclerView.setNestedScrollingEnabled(false);
        self.recyclerView.setAdapter(adapter);
        self.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        self.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for page plus one without changing page; load decides whether page moves
                // forward.
                load(page + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        // The rules and the first page load in parallel because they fill separate views.
        apiGetInstructions();
        load(1);
        StatUtil.viewPage(this, "page_video_live_reward_detail");
    }

    private void apiGetInstructions() {
        MiApi.getInstance().getRewardInstructions().enqueue(new Callback<List<VideoRewardInstructions>>() {
            @Override
            public void onResponse(Call<List<VideoRewardInstructions>> call, Response<List<VideoRewardInstructions>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Earlier rule views are removed so that a repeated load would not stack
                    // duplicates.
                    self.instructionsLayout.removeAllViews();
                    // One rules view is inflated and attached, and each returned rule becomes a
                    // plain TextView appended to its root, which the cast requires to be a
                    // ViewGroup.
                    DaltaviaViewVideoRewardInstructionsBinding view = DaltaviaViewVideoRewardInstructionsBinding.inflate(
                            getLayoutInflater(), self.instructionsLayout, true);
                    for (VideoRewardInstructions instruction : response.body()) {
                        TextView text = new TextView(VideoLiveRewardDetailActivity.this);
                        text.setText(instruction.desc);
                        ((ViewGroup) view.getRoot()).addView(text);
                    }
                }
            }

            // A failed rules request leaves the area empty and shows no message.
            @Override
            public void onFailure(Call<List<VideoRewardInstructions>> call, Throwable t) {
            }
        });
    }

    private void load(final int p) {
        self.loading.show();
        MiApi.getInstance().getLiveDurations(p).enqueue(new Callback<List<LiveDurationsDetail>>() {
            @Override
            public void onResponse(Call<List<LiveDurationsDetail>> call, Response<List<LiveDurationsDetail>> response) {
                // done runs first on both paths, so the loader and both pull indicators stop
                // whatever the outcome.
                done();
                if (response.isSuccessful() && response.body() != null) {
                    if (p == 1) {
                        durations.clear();
                    }
                    // Example: with page 2 loaded, a push that returns rows for page 3 sets page
                    // to 3; an empty page 3 leaves page at 2, so the next push asks for 3 again. A
                    // page-1 reply always sets page, even when it is empty.
                    if (p == 1 || !response.body().isEmpty()) {
                        page = p;
                    }
                    durations.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    // The empty text depends on the whole list, so an empty later page after
                    // earlier rows does not show it.
                    self.emptyDataText.setVisibility(durations.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(VideoLiveRewardDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<LiveDurationsDetail>> call, Throwable t) {
                done();
                MiApi.makeExceptionText(VideoLiveRewardDetailActivity.this, "获取直播时长失败", t);
            }
        });
    }

    private void done() {
        self.loading.hide();
        // Both indicators are reset because the same callback serves refresh and load-more.
        self.refreshLayout.setRefreshing(false);
        self.refreshLayout.setLoadMore(false);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DaltaviaItemLiveDurationsDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each row shows the date and four values formatted by WalletsUtils.toTimeStr: day and
            // night time streamed, and the time still missing for each period's reward.
            LiveDurationsDetail detail = durations.get(position);
            DaltaviaItemLiveDurationsDetailBinding item = holder.item;
            item.date.setText(detail.date);
            item.dayDurationRangeView.setUp("白天时段直播", WalletsUtils.toTimeStr(detail.day_duration));
            item.dayLiveRemain.setUp("距离白天时段奖励还差", WalletsUtils.toTimeStr(detail.day_remain));
            item.nightDurationRangeView.setUp("晚上时段直播", WalletsUtils.toTimeStr(detail.night_duration));
            item.nightLiveRemain.setUp("距离晚上时段奖励还差", WalletsUtils.toTimeStr(detail.night_remain));
        }

        @Override
        public int getItemCount() {
            return durations.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row's binding so onBindViewHolder can set fields without looking views up
         * again.
         */
        final DaltaviaItemLiveDurationsDetailBinding item;

        Holder(DaltaviaItemLiveDurationsDetailBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
