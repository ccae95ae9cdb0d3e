/*
 * Finds six child views of a bill detail row once, in the constructor, and keeps them in public
 * fields. Code that binds the row later can read these fields without calling findViewById again.
 */
package com.daltavia.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holder of a daltavia_item_bill_detail row (income, withdrawal or rose spending).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgAvatar;
    public TextView txtTime;
    public TextView txtDetailTime;
    public TextView txtSource;
    public TextView txtProgress;
    public TextView txtDesc;

    public ViewHolder(View itemView) {
        super(itemView);
        // A field is null when the inflated row lacks that id, and a view of another type makes
        // the cast throw.
        imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        txtTime = (TextView) itemView.findViewById(R.id.txt_time);
        txtDetailTime = (TextView) itemView.findViewById(R.id.txt_detail_time);
        txtSource = (TextView) itemView.findViewById(R.id.txt_source);
        txtProgress = (TextView) itemView.findViewById(R.id.txt_progress);
        txtDesc = (TextView) itemView.findViewById(R.id.txt_desc);
    }
}
