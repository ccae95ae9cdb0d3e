/*
 * Shows the member's bill as two tabs over one RecyclerView: income entries and cash-withdrawal
 * records, each kept in its own list and adapter. Checking a radio button swaps the adapter and
 * reloads page 1, pulling down reloads page 1, and pushing up asks for page + 1. load picks the
 * endpoint from whichever tab is checked at call time. PageCallback writes into the list it was
 * built with, so a late reply still lands in its own tab's list. The shared page counter moves
 * only when the reply belongs to the tab now shown.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import com.daltavia.model.CashPreview;
import com.daltavia.model.Incomes;
import com.daltavia.view.adapter.BillDetailAdapter;
import com.daltavia.view.adapter.CashHistroyAdapter;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityBillDetailBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的账单：收益明细（BillDetailAdapter）与提现记录（CashHistroyAdapter）两页，下拉刷新、上拉加载更多。
 */
public class BillDetailActivity extends BaseActivity {

    private ActivityBillDetailBinding self;
    private final List<Incomes> incomes = new ArrayList<>();
    private final List<CashPreview> cashes = new ArrayList<>();
    private BillDetailAdapter incomesAdapter;
    private CashHistroyAdapter cashAdapter;
    /**
     * Last page loaded for the visible tab. It starts at 1 and is reset by any page-1 load; with
     * page 3 shown, a load-more asks for page 4.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);
        self.navi.daltaviaNaviTitle.setText("我的账单");
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.rbDetail.setText("收益明细");
        self.rbHistory.setText("提现记录");
        self.txtNoData.setText("暂无记录");
        incomesAdapter = new BillDetailAdapter(this, incomes);
        cashAdapter = new CashHistroyAdapter(this, cashes);
        self.recycler.setLayoutManager(new LinearLayoutManager(this));
        self.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The adapter is chosen from rbHistory rather than from checkedId, so it always
                // matches what load(1) below fetches.
                self.recycler.setAdapter(self.rbHistory.isChecked() ? cashAdapter : incomesAdapter);
                load(1);
            }
        });
        self.swip.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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
        self.swip.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                load(page + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        // Setting the check last fires the listener above, which sets the income adapter and makes
        // the first load; nothing is loaded before this line.
        self.rbDetail.setChecked(true);
        StatUtil.viewPage(this, "page_bill_detail");
    }

    private void load(int p) {
        // Every outcome of the request ends in done(), which hides this indicator and stops both
        // swipe animations.
        self.load.show();
        if (self.rbHistory.isChecked()) {
            MiApi.getInstance().getCashHistroy(p).enqueue(new PageCallback<CashPreview>(cashes, p, true));
        } else {
            MiApi.getInstance().getIncomnes(p).enqueue(new PageCallback<Incomes>(incomes, p, false));
        }
    }

    /** Fills one tab's list with a page; page 1 replaces what the list held. */
    private class PageCallback<T> implements Callback<List<T>> {
        private final List<T> list;
        private final int requestedPage;
        /**
         * True when the list holds withdrawal records; it picks the adapter to notify and is
         * compared with the checked tab.
         */
        private final boolean history;

        PageCallback(List<T> list, int requestedPage, boolean history) {
            this.list = list;
            this.requestedPage = requestedPage;
            this.history = history;
        }

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            done();
            if (response.isSuccessful() && response.body() != null) {
                // Page 1 replaces the list and later pages append, so a refresh never duplicates
                // rows.
                if (requestedPage == 1) {
                    list.clear();
                }
                list.addAll(response.body());
                (history ? cashAdapter : incomesAdapter).notifyDataSetChanged();
                // Only a reply for the tab still shown may move page or toggle the empty text; a
                // reply for the other tab still fills its own list.
                if (history == self.rbHistory.isChecked()) {
                    // An empty later page leaves page unchanged, so the next load-more asks for
                    // the same number again: with page 2 shown and page 3 empty, page stays 2.
                    if (requestedPage == 1 || !response.body().isEmpty()) {
                        page = requestedPage;
                    }
                    self.txtNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            } else {
                MiApi.makeText(BillDetailActivity.this, response);
            }
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            done();
            MiApi.makeExceptionText(BillDetailActivity.this, "获取账单失败", t);
        }
    }

    /**
     * Called first in both callbacks, so the loading state clears on success, on an error code and
     * on failure.
     */
    private void done() {
        self.load.hide();
        self.swip.setRefreshing(false);
        self.swip.setLoadMore(false);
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
