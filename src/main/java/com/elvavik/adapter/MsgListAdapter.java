/*
 * Message inbox rows on the nearby-item layout and holder, with its fields reused. mDesc shows the
 * content, mDistance the creation time, and mAge a "未读" badge that appears only when isRead is 0.
 * The online, identify and VIP icons are always hidden.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.model.PrivateMsg;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.view.NearbyItemView;

import java.util.List;

import me.daltavia.R;

/**
 * The message inbox: sender, last text and time per conversation; unread ones are marked.
 */
public class MsgListAdapter extends BaseAdapter {

    private Context context;
    private List<PrivateMsg> msgs;

    public MsgListAdapter(Context context, List<PrivateMsg> msgs) {
        this.context = context;
        this.msgs = msgs;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows reuse NearbyItemView holders kept in the view tag.
        NearbyItemView item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daltavia_item_nearby, parent, false);
            item = new NearbyItemView(convertView);
            convertView.setTag(item);
        } else {
            item = (NearbyItemView) convertView.getTag();
        }
        PrivateMsg msg = msgs.get(position);
        PrivateMsg.Sender from = msg.getFrom();
        // A null sender gives the default avatar and an empty nickname instead of failing.
        ImageDownloader.getInstance().load(context, item.mAvatar, from != null ? from.getAvatar() : null, R.drawable.mi_img_avatar_default);
        item.mNickname.setText(from != null ? from.getNickName() : "");
        item.mDesc.setText(msg.getContent());
        // The created_at string is shown as received, without formatting.
        item.mDistance.setText(msg.getCreated_at());
        item.mAge.setText("未读");
        // Any isRead other than 0 hides the badge.
        item.mAge.setVisibility(msg.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        item.mIconOnline.setVisibility(View.GONE);
        item.mIconIdentify.setVisibility(View.GONE);
        item.imgVip.setVisibility(View.GONE);
        return convertView;
    }
}
