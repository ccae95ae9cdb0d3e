/*
 * Card adapter for HomeData entries, with cards reused through a FateGridItem holder in the view
 * tag. Each bind fills the avatar, the online and VIP icons, the nickname, the age and the
 * location. It hides the avatar and like states. Clicks go to the ClickCallBack: the heart calls
 * onHelloClick and the rest of the card calls onDetail, both with the entry's id.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltavia.view.FateGridItem;
import com.elvavik.callback.ClickCallBack;
import com.elvavik.model.HomeData;
import com.elvavik.utils.ImageDownloader;

import java.util.List;

import me.daltavia.R;

/**
 * The fate list: a card per member; the heart greets, the rest of the card opens the profile.
 */
public class FateListAdapter extends BaseAdapter {

    private List<HomeData> fates;
    private Context context;
    /**
     * Receives both click kinds, so the adapter itself sends no requests.
     */
    private ClickCallBack callBack;

    public FateListAdapter(List<HomeData> fates, Context context, ClickCallBack callBack) {
        this.fates = fates;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the change to
     * show.
     */
    public void setFates(List<HomeData> fates) {
        this.fates = fates;
    }

    @Override
    public int getCount() {
        return fates.size();
    }

    @Override
    public Object getItem(int position) {
        return fates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FateGridItem item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daltavia_item_fate_grid, parent, false);
            item = new FateGridItem(convertView);
            convertView.setTag(item);
        } else {
            item = (FateGridItem) convertView.getTag();
        }
        final HomeData fate = fates.get(position);
        ImageDownloader.getInstance().load(context, item.avatar, fate.getAvatar(), R.drawable.mi_img_avatar_default);
        // Always hidden, so recycled cards never carry these states.
        item.avatarState.setVisibility(View.GONE);
        item.likeState.setVisibility(View.GONE);
        item.iconOnline.setVisibility(fate.isOnline() ? View.VISIBLE : View.GONE);
        item.imgVip.setVisibility(fate.isVip() ? View.VISIBLE : View.GONE);
        item.nickname.setText(fate.getNickname());
        // The age is followed by the "岁" unit.
        item.age.setText(fate.getAge() + "岁");
        item.location.setText(fate.getLocation());
        // Both listeners are set again on every bind, so a recycled card's clicks use its current
        // entry and not an earlier one.
        item.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onHelloClick(fate.getId());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDetail(fate.getId());
            }
        });
        return convertView;
    }
}
