/*
 * Lists selectable gift counts in a BaseAdapter and highlights the row equal to selectedCount.
 * getView reuses the data-bound row stored in the view tag, prints the count, and swaps the
 * background and text color depending on whether it matches the selection.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveGiftRoseCountItemBinding;

public class LiveGiftCountsAdapter extends BaseAdapter {
    private static final String TAG = LiveGiftCountsAdapter.class.getSimpleName();
    private List<Integer> countArray;
    /**
     * Defaults to 1. It holds a count value, not a position, and changing it redraws nothing until
     * the rows are rebuilt.
     */
    private int selectedCount = 1;
    private Context context;

    public LiveGiftCountsAdapter(Context context, List<Integer> openIdList) {
        this.context = context;
        this.countArray = openIdList;
    }

    @Override
    public int getCount() {
        return countArray.size();
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end of the list return an empty string rather than a count.
        return position < countArray.size() ? (Serializable) countArray.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveGiftRoseCountItemBinding item = null;
        if (convertView == null) {
            item = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_gift_rose_count_item, null, false);
            item.getRoot().setTag(item);
        } else {
            item = (DaltaviaItemLiveGiftRoseCountItemBinding) convertView.getTag();
        }
        item.textCount.setText(countArray.get(position) + "");
        // The Integer from the list is unboxed, so this compares values. With counts 1, 10 and 99,
        // the first row is highlighted by default.
        if (selectedCount == countArray.get(position)) {
            item.textCount.setBackgroundResource(R.color.daltavia_stroke_yellow_color);
            // API 23 added the theme-aware getColor; older releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= 23) {
                item.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_black_color, context.getTheme()));
            } else {
                item.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_black_color));
            }

        } else {
            // Both colors are reset so that a recycled row that was once selected does not keep
            // the highlight.
            item.textCount.setBackgroundResource(android.R.color.transparent);
            if (Build.VERSION.SDK_INT >= 23) {
                item.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_white_color, context.getTheme()));
            } else {
                item.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_white_color));
            }
        }
        return item.getRoot();
    }

}
