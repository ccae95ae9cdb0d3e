package com.daltavia.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Member;
import com.daltavia.view.Loading;
import com.daltavia.view.adapter.FateGridAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 给缘分界面
 */
public class FateFragment extends DaltaviaBaseFragment {

    private final String TAG = FateFragment.class.getSimpleName();
    private View view;
    private Loading loading;
    private FateGridAdapter adapter;
    private List<Member> members = new ArrayList<>();
    private XRecyclerView recyclerView;
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {

            view = inflater.inflate(R.layout.daltavia_fragment_fate, container, false);
            initView(view);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        context = getActivity();

        StatUtil.viewPage(context, "fate");
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        loading = (Loading) view.findViewById(R.id.fate_loading);

        loading.show();
        initGrid(view);
        getMembers();
    }

    private void initGrid(View view) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        adapter = new FateGridAdapter(members, context, this);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                StatUtil.count(context, "on_refresh", "fate");
                getMembers();
            }

            @Override
            public void onLoadMore() {
                StatUtil.count(context, "on_load_next", "fate");
                page++;
                Logger.i(TAG, "onLoadMore :: page = " + page);
                getMembers();
            }
        });
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setAdapter(adapter);
    }

    private void getMembers() {
        MiApi.getInstance().v2_home(CurrentMember.mine(context).id, 20, page).enqueue
                (new Callback<Member[]>() {
                    @Override
                    public void onResponse(Call<Member[]> call, Response<Member[]>
                            response) {
                        Logger.i(TAG, "getMembers = " + response.body());
                        loading.hide();

                        if (response.isSuccessful()) {
                            onLoadMembers(response.body());
                        } else {
                            MiApi.makeText(context, response);
                        }

                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<Member[]> call, Throwable t) {
                        loading.hide();
                        MiApi.makeExceptionText(context, "请求失败", t);

                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }
                });
    }

    private void onLoadMembers(Member[] results) {

        if (page == 0) {
            members.clear();
        }

        members.addAll(Arrays.asList(results));

        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null && members != null && members.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
