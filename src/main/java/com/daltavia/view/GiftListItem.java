/*
 * RecyclerView holder for one gift cell: it keeps direct references to the cell's layout, two
 * images and two texts, taken from a generated binding, so an adapter can fill them without
 * lookups.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemGiftViewBinding;

public class GiftListItem extends RecyclerView.ViewHolder {
    public final LinearLayout layout;
    public final ImageView img;
    public final ImageView icon;
    public final TextView desc;
    public final TextView number;

    /**
     * The binding's root becomes itemView, and the final fields stay fixed for the holder's life.
     */
    public GiftListItem(DaltaviaItemGiftViewBinding itemGiftViewBinding) {
        super(itemGiftViewBinding.getRoot());

        layout = itemGiftViewBinding.daltaviaItemGiftLayout;
        img = itemGiftViewBinding.daltaviaItemGiftImg;
        icon = itemGiftViewBinding.leftIcon;
        desc = itemGiftViewBinding.daltaviaItemGiftDesc;
        number = itemGiftViewBinding.daltaviaItemGiftNumber;
    }


}
