/*
 * Pages through the members who entered the current member's invite code, in a list that refreshes
 * on pull-down and loads more on push-up. load(p) fetches one page into the shared invites list,
 * which the inner Adapter reads directly, and page records the last page that counted. A refresh
 * asks for page 1 and replaces the list, while load-more asks for page + 1 and appends. done stops
 * the loading view and both pull indicators whatever the outcome.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.model.ShareInvite;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivitySharedHistoryBinding;
import me.daltavia.databinding.DaltaviaItemSharedHistoryBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享历史：填写了我的邀请码的好友，下拉刷新、上拉加载更多。
 */
public class SharedHistoryActivity extends BaseActivity {

    private ActivitySharedHistoryBinding self;
    /**
     * Backing list read by Adapter; it only changes inside load's response, and each change is
     * followed by notifyDataSetChanged.
     */
    private final List<ShareInvite> invites = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * Last page loaded; page 1 always counts, even when empty, and later pages count only when
     * they return items.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_shared_history);
        self.titleBar.miNaviTitle.setText("分享历史");
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.emptyDataText.setText("还没有好友填写你的邀请码");
        self.sharedHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        self.sharedHistoryRecyclerView.setAdapter(adapter);
        self.sharedHistoryRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
        self.sharedHistoryRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that returned data.
                load(page + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        // The first page loads on creation without a pull gesture; done clears the pull indicators
        // either way.
        load(1);
        StatUtil.viewPage(this, "page_shared_history");
    }

    private void load(final int p) {
        self.loading.show();
        MiApi.getInstance().getInvitedHistory(p).enqueue(new Callback<List<ShareInvite>>() {
            @Override
            public void onResponse(Call<List<ShareInvite>> call, Response<List<ShareInvite>> response) {
                // Called before the response is checked, so every reply, good or bad, stops the
                // spinner and both pull indicators.
                done();
                if (response.isSuccessful() && response.body() != null) {
                    // Page 1 replaces the list; any other page appends to it.
                    if (p == 1) {
                        invites.clear();
                    }
                    // An empty later page does not advance page, so the next load-more asks for
                    // the same number again: with page 2, load(3) returning nothing keeps page at
                    // 2, and the next push asks for page 3 again.
                    if (p == 1 || !response.body().isEmpty()) {
                        page = p;
                    }
                    invites.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    // The empty hint follows the whole list, not the last page, so an empty extra
                    // page keeps the earlier rows on screen.
                    self.emptyDataText.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(SharedHistoryActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<ShareInvite>> call, Throwable t) {
                // On failure the list and page are left as they were.
                done();
                MiApi.makeExceptionText(SharedHistoryActivity.this, "获取分享历史失败", t);
            }
        });
    }

    private void done() {
        self.loading.hide();
        self.sharedHistoryRefreshLayout.setRefreshing(false);
        self.sharedHistoryRefreshLayout.setLoadMore(false);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DaltaviaItemSharedHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ShareInvite invite = invites.get(position);
            DaltaviaItemSharedHistoryBinding item = holder.item;
            // Nickname and avatar are only set when the invite carries a member.
            if (invite.member != null) {
                item.nickname.setText(invite.member.nickname);
                ImageDownloader.getInstance().loadCirCle(SharedHistoryActivity.this, item.avatar, invite.member.avatar_url, R.drawable.mi_img_avatar_default);
            }
            // Shows the first ten characters of created_at, or all of it when shorter; a null
            // value shows an empty string.
            item.date.setText(invite.created_at == null ? "" : invite.created_at.substring(0, Math.min(10, invite.created_at.length())));
            item.gotRewardIcon.setVisibility(invite.rewarded ? View.VISIBLE : View.GONE);
            // Rewarded invites show the icon and fixed text; other invites hide the icon and show
            // the server's desc.
            item.gotRewardText.setText(invite.rewarded ? "已获得奖励" : invite.desc);
        }

        @Override
        public int getItemCount() {
            return invites.size();
        }
    }

    /**
     * Holds the item binding so onBindViewHolder reaches the row's views without lookups.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        final DaltaviaItemSharedHistoryBinding item;

        Holder(DaltaviaItemSharedHistoryBinding item) {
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
