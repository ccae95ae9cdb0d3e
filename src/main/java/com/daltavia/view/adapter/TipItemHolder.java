package com.daltavia.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.daltavia.databinding.DaltaviaShowAddDataBinding;

/**
 * Wraps a row whose binding is created from an already inflated view instead of inflating a new
 * one.
 */
class TipItemHolder extends RecyclerView.ViewHolder {

    DaltaviaShowAddDataBinding layout;

    public TipItemHolder(View itemView) {
        super(itemView);
        // Binding an existing view reuses it; the layout must be a data-binding layout for
        // DaltaviaShowAddDataBinding.
        this.layout = DataBindingUtil.bind(itemView);
    }
}
