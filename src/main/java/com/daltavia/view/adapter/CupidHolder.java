/*
 * Wraps a row view in a RecyclerView holder and binds it once with DataBindingUtil, exposing the
 * generated binding as layout.
 */
package com.daltavia.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding;

class CupidHolder extends RecyclerView.ViewHolder {
    DaltaviaViewHeaderBabyMmBinding layout;

    public CupidHolder(View itemView) {
        super(itemView);
        layout = DataBindingUtil.bind(itemView);
    }
}
