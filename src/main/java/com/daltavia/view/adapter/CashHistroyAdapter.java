/*
 * Shows withdrawal records in a RecyclerView using the same bill-detail row layout as the income
 * list, one CashPreview per position. Each bind splits created_at into a date and a time and
 * labels the row with a fixed withdrawal source and icon. It shows the status description in a
 * color chosen by whether the status marks failure, and prints the amount as a debit.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.DateUtils;
import com.daltavia.model.CashPreview;
import com.daltavia.utils.WalletsUtils;

import java.util.List;

import me.daltavia.R;

public class CashHistroyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CashPreview> list;
    private boolean isBill;

    public CashHistroyAdapter(Context context, List<CashPreview> list) {

        this.context = context;
        this.list = list;
    }

    public void setBill(boolean isBill) {
        this.isBill = isBill;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and the shared row layout is reused for
        // withdrawals.
        View convertView = View.inflate(context, R.layout.daltavia_item_bill_detail, null);
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;

        String entryDate = list.get(position).created_at;

        String entryTime = DateUtils.formatDate(DateUtils.parseDate(entryDate, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd");
        String strTime = DateUtils.formatDate(DateUtils.parseDate(entryDate, "yyyy-MM-dd'T'HH:mm:ss"), "HH:mm:ss");
        viewHolder.txtTime.setText("" + entryTime);
        viewHolder.txtDetailTime.setText("" + strTime);
        viewHolder.txtSource.setText("支付宝提现");
        viewHolder.imgAvatar.setImageResource(R.drawable.daltavia_icon_bill_withdraw);
        // txtDesc is made visible on every bind, so each recycled row shows the status line.
        viewHolder.txtDesc.setVisibility(View.VISIBLE);
        viewHolder.txtDesc.setText("" + list.get(position).status_desc);
        // Calling equals on the failure constant's value means a null status simply compares false
        // and gets the neutral color.
        if (CashPreview.CashStatus.FAILD.value.equals(list.get(position).status)) {
            viewHolder.txtDesc.setTextColor(Color.parseColor("#fb5c59"));
        } else {
            viewHolder.txtDesc.setTextColor(Color.parseColor("#585d6c"));
        }

        // Every amount is shown with a minus prefix, whatever its own sign.
        viewHolder.txtProgress.setText("-" + WalletsUtils.getMoney(list.get(position).amount) + "元");

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


}
