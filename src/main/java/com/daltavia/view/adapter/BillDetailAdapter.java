/*
 * Shows income records in a RecyclerView, one row per Incomes entry in the list passed to the
 * constructor. onCreateViewHolder inflates the shared bill-detail row and wraps it in ViewHolder.
 * onBindViewHolder splits each entry's created_at into a date and a time, then sets a fixed income
 * icon, the description and a signed amount. The list is held rather than copied, so getItemCount
 * follows its current size.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.Incomes;
import com.daltavia.utils.WalletsUtils;

import java.util.List;

import me.daltavia.R;

public class BillDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Incomes> list;

    public BillDetailAdapter(Context context, List<Incomes> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the row root's layout params are not resolved
        // against the RecyclerView.
        View convertView = View.inflate(context, R.layout.daltavia_item_bill_detail, null);
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;

        String entryDate = list.get(position).created_at;

        // created_at is parsed twice with the same pattern. One format keeps only the day part and
        // the other only the clock part, so both text lines come from a single timestamp.
        String entryTime =  DateUtils.formatDate(DateUtils.parseDate(entryDate, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd");
        String strTime = DateUtils.formatDate(DateUtils.parseDate(entryDate, "yyyy-MM-dd'T'HH:mm:ss"), "HH:mm:ss");

        viewHolder.txtTime.setText("" + entryTime);
        viewHolder.txtDetailTime.setText("" + strTime);
        viewHolder.imgAvatar.setImageResource(R.drawable.daltavia_icon_income_redbag);
        viewHolder.txtSource.setText("" + list.get(position).desc);
        viewHolder.txtProgress.setTextColor(Color.parseColor("#fb5c59"));
        // If formatting the amount throws, the trace is printed and txtProgress keeps the text
        // from the holder's previous bind.
        try {
            // Zero and positive amounts get a leading plus; negative amounts get no added prefix.
            if (list.get(position).money >= 0) {
                viewHolder.txtProgress.setText("+" + WalletsUtils.getMoney(list.get(position).money) + "元");

            } else {
                viewHolder.txtProgress.setText(WalletsUtils.getMoney(list.get(position).money) + "元");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
