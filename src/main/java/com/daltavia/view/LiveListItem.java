/*
 * A RecyclerView view holder for one row of the live-room list. It takes the row's views from a
 * data-binding object once, in the constructor. An adapter can then fill the row through these
 * public final fields without looking the views up again.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemLiveViewBinding;

public class LiveListItem extends RecyclerView.ViewHolder {

    public final RelativeLayout layoutItem;
    public final TextView textNumber;
    public final View stateIcon;
    public final TextView textState;
    public final TextView textTheme;
    public final TextView textDesc;
    public final ImageView imageAvatar;
    public final TextView textHost;
    public final TextView textGuest;
    public final WaveView iconLiving;

    /**
     * The binding's root becomes itemView, and every field comes from the same binding, so all of
     * them belong to this single row.
     */
    public LiveListItem(DaltaviaItemLiveViewBinding binding) {
        super(binding.getRoot());
        this.layoutItem = binding.daltaviaLoveLiveItemLayout;
        this.textNumber = binding.daltaviaLoveLiveItemNumber;
        this.stateIcon = binding.stateIcon;
        this.textState = binding.daltaviaLoveLiveItemState;
        this.textTheme = binding.daltaviaLoveLiveItemTheme;
        this.textDesc = binding.daltaviaLoveLiveItemDesc;
        this.imageAvatar = binding.daltaviaLoveLiveItemAvatar;
        this.textHost = binding.daltaviaLoveLiveItemHost;
        this.textGuest = binding.daltaviaLoveLiveItemGuest;
        this.iconLiving = binding.iconLiving;
    }

}
