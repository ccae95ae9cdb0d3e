/*
 * Binds each Consume record into a bill-detail row of a RecyclerView. onCreateViewHolder inflates
 * the row, and onBindViewHolder fills in date, time, description, a rose icon and the amount.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.Consume;

import java.util.Date;
import java.util.List;

import me.daltavia.R;

public class CosumeRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Consume> list;
    private boolean isBill;

    public CosumeRecordAdapter(Context context, List<Consume> list) {
        this.context = context;
        this.list = list;
    }

    public void setBill(boolean isBill) {
        this.isBill = isBill;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so this call does not apply the layout params of the row
        // XML's root.
        View view = View.inflate(context, R.layout.daltavia_item_bill_detail, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The raw created_at value is only a fallback. When created_at_date is present, the
        // formatted day replaces it and the time of day goes into its own view.
        viewHolder.txtTime.setText("" + list.get(position).created_at);
        viewHolder.txtSource.setText("" + list.get(position).desc);

        Date date = list.get(position).created_at_date;
        if (date != null) {
            String day = DateUtils.formatDate(date, "yyyy-MM-dd");
            String time = DateUtils.formatDate(date, "HH:mm:ss");
            viewHolder.txtTime.setText("" + day);
            viewHolder.txtDetailTime.setText("" + time);
        }
        if (context != null) {
        }

        viewHolder.imgAvatar.setImageResource(R.drawable.icon_rose);

        // The amount is count times the gift's price, shown with a minus sign: count 3 with price
        // 2 gives "-6支".
        viewHolder.txtProgress.setText("-" + list.get(position).count * list.get(position).gift.price  + "支");

        viewHolder.txtProgress.setTextColor(Color.parseColor("#fb5c59"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
