/*
 * RecyclerView holder for one record row, taking its views from a generated data-binding object so
 * an adapter can fill them without findViewById calls.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import me.daltavia.databinding.DaltaviaItemRecordViewBinding;

public class RecordListItem extends RecyclerView.ViewHolder{
    public final RelativeLayout layoutItem;
    public final TextView textDate;
    public final ImageView imageAvatar;
    public final TextView textNickname;
    public final TextView textTime;
    public final ImageView imgVip;
    public final TextView textAge;
    public final TextView textHeight;
    public final TextView textHome;
    public final ImageView imagePlay;
    /**
     * The only non-final view field, so an adapter can reassign it after construction.
     */
    public DonutProgress progressBar;

    /**
     * The binding's root becomes the holder's itemView; each field below is a direct reference to
     * a bound child, read once here, so later changes to the binding object are not picked up.
     */
    public RecordListItem(DaltaviaItemRecordViewBinding recordViewBinding){
        super(recordViewBinding.getRoot());
        this.layoutItem = recordViewBinding.daltaviaLoveRecordItemLayout;
        this.textDate = recordViewBinding.daltaviaLoveRecordItemDate;
        this.imageAvatar = recordViewBinding.daltaviaLoveRecordItemAvatar;
        this.textAge = recordViewBinding.daltaviaLoveRecordItemAge;
        this.textHeight = recordViewBinding.daltaviaLoveRecordItemHeight;
        this.textHome = recordViewBinding.daltaviaLoveRecordItemHome;
        this.textNickname = recordViewBinding.daltaviaLoveRecordItemNickname;
        this.textTime = recordViewBinding.daltaviaLoveRecordItemTime;
        this.imagePlay = recordViewBinding.daltaviaLoveLiveItemPlay;
        this.progressBar = recordViewBinding.progress;
        this.imgVip = recordViewBinding.daltaviaLoveRecordItemVip;
    }
}
