/*
 * Shows gifts in a RecyclerView and keeps track of one selected position. onCreateViewHolder
 * inflates a data-bound row wrapped in GiftListItem, and onBindViewHolder passes each row to init.
 * init fills the icon, name and price, and highlights the row whose index equals
 * selectGiftPosition. Clicking a row updates that index, redraws every row so the old highlight
 * clears, and then reports the gift to the optional OnItemClickListener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.Gift;
import com.daltavia.view.GiftListItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGiftViewBinding;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListItem> {
    private Context context;
    private List<Gift> gifts;
    private OnItemClickListener listener;
    /**
     * Index of the highlighted gift. It starts at 0, so the first gift is selected before any
     * click. Setting it alone does not redraw anything.
     */
    private int selectGiftPosition;

    public interface OnItemClickListener {
        void onItemClick(Gift gift, int position);
    }

    public GiftListAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public GiftListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemGiftViewBinding self =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_gift_view, parent, false);
        GiftListItem item = new GiftListItem(self);
        return item;
    }

    @Override
    public void onBindViewHolder(GiftListItem holder, int position) {
        init(holder, position);
    }

    public void setSelectGift(int position) {
        this.selectGiftPosition = position;
    }

    public Gift getSelectedGift() {
        // Returns null when the index is at or past the end, e.g. index 4 with a list of 4 gifts.
        return selectGiftPosition >= gifts.size() ? null : gifts.get(selectGiftPosition);
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    private void init(final GiftListItem holder, final int position) {
        if (gifts == null || gifts.size() == 0) return;
        final Gift gift = gifts.get(position);
        ImageDownloader.getInstance().loadCirCle(context, holder.img, gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
        holder.desc.setText(gift.name);
        holder.number.setText(gift.price + "支");
        // The multi-count badge appears only when the gift offers more than one count; a null or
        // single-entry counts array hides it.
        if (gift.counts == null || gift.counts.length <= 1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.gifts_icon_l);
        }
        // Selection overrides the badge, so the selected row always shows the select icon, even
        // for a single-count gift. Background 0 clears a highlight left on a recycled holder.
        if (position == selectGiftPosition) {
            holder.layout.setBackgroundResource(R.drawable.daltavia_shape_gift_bg);
            holder.icon.setImageResource(R.drawable.gifts_icon_select);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setBackgroundResource(0);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectGift(position);
                // A full redraw is needed because the previously selected row must also lose its
                // background.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(gift, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

}
