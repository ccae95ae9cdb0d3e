/*
 * Shows a list of keyword strings as tappable rows and passes the tapped keyword to an optional
 * clickListener. The listener is read when the tap happens, so it can be set or replaced after
 * binding.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamKeywordBinding;

/**
 * Description: 实现标签列表显示
 */
public class TeamKeywordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> list;
    /**
     * May stay null; taps are then ignored.
     */
    private clickListener listener;

    public TeamKeywordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public  interface clickListener{
        void click(String keyword);
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamKeywordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_keyword, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder item = (MyViewHolder)holder;
        //显示具体数据
        item.binding.textTeamKeyword.setText("" + list.get(position));
        //回调
        item.binding.layoutKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is taken from the row's displayed text instead of the list, so the
                // callback receives what the row shows.
                if(listener != null)    listener.click(item.binding.textTeamKeyword.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, unlike in the other adapters here.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamKeywordBinding binding;
        public MyViewHolder(DaltaviaItemTeamKeywordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
