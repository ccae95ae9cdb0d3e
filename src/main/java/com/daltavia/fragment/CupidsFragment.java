package com.daltavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.CupidActivity;
import com.daltavia.model.Cupid;
import com.daltavia.view.Loading;
import com.daltavia.view.adapter.CupidListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CupidsFragment extends DaltaviaBaseFragment {
    public int page = 1;
    private LinearLayout layoutBaby;
    private Loading loading;
    private Context context;
    private XRecyclerView recyclerView;
    private TextView txtNoData;
    private View view;
    private CupidListAdapter cupidListAdapter;
    private List<Cupid> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.daltavia_fragment_cupids, null);
            initView(view);
        }
        StatUtil.viewPage(context, "page_cupid_list");
        return view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        apiGetCupidList();
    }

    @Override
    public void initView(View view) {
        context = getActivity();
        layoutBaby = (LinearLayout) view.findViewById(R.id.cupids_layout);
        txtNoData = (TextView) view.findViewById(R.id.cupid_noData);
        loading = (Loading) view.findViewById(R.id.progressBar);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        list = new ArrayList<>();
        cupidListAdapter = new CupidListAdapter(list, context);
        cupidListAdapter.setListener(new CupidListAdapter.ClickListener() {
            @Override
            public void clickAvatar(Cupid cupid) {
                StatUtil.count(context, "click_cupid_avatar", "page_cupid_list");
                Intent intent = new Intent(getActivity(), CupidActivity.class);
                intent.putExtra("cupid", cupid);
                startActivity(intent);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                apiGetCupidList();
            }

            @Override
            public void onLoadMore() {
                page++;
                apiGetCupidList();
            }
        });
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setAdapter(cupidListAdapter);
    }

    public void apiGetCupidList() {
        if (currentMember != null) {
            loading.show();
            MiApi.getInstance().getMatchMakerList(currentMember.id, page).enqueue(new Callback<List<Cupid>>() {
                @Override
                public void onResponse(Call<List<Cupid>> call, Response<List<Cupid>> response) {
                    loading.hide();
                    if (response.isSuccessful()) {
                        if (page == 1)
                            list.clear();
                        if (response.body() != null) {
                            list.addAll(response.body());
                            cupidListAdapter.notifyDataSetChanged();
                            txtNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            layoutBaby.setVisibility(list.size() != 0 ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        MiApi.makeText(context, response);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                    setRefreshed();
                }

                @Override
                public void onFailure(Call<List<Cupid>> call, Throwable t) {
                    txtNoData.setVisibility(View.VISIBLE);
                    loading.hide();

                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    setRefreshed();
                }
            });
        }
    }

    private void setRefreshed() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

}
