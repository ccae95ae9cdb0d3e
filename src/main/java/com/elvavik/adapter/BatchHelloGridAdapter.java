/*
 * Grid adapter over the avatars of a member list. Each cell inflates the user-photo layout once
 * and keeps its MyPhotoItem holder in the view's tag for reuse. The avatar loads with a default
 * image, and the status text is always hidden. The adapter keeps the caller's list, not a copy, so
 * later changes to it show only after notifyDataSetChanged.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.item.MyPhotoItem;
import com.elvavik.model.Member;
import com.elvavik.utils.ImageDownloader;

import java.util.List;

import me.daltavia.R;

/**
 * The avatars of the members greeted together.
 */
public class BatchHelloGridAdapter extends BaseAdapter {

    private Context context;
    private List<Member> members;

    public BatchHelloGridAdapter(Context context, List<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyPhotoItem item;
        // A new view is inflated only when none is recycled; a recycled view brings its holder in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mi_item_user_photos, parent, false);
            item = new MyPhotoItem(convertView);
            convertView.setTag(item);
        } else {
            item = (MyPhotoItem) convertView.getTag();
        }
        Member member = members.get(position);
        // The avatar object's URL is used when present; otherwise it falls back to the member's
        // user-avatar string.
        String url = member.getAvatar() != null ? member.getAvatar().getUrl() : member.getUserAvatar();
        ImageDownloader.getInstance().load(context, item.myPhoto, url, R.drawable.mi_img_avatar_default);
        // Hidden on every bind, so a recycled cell never shows a status.
        item.mTextStatus.setVisibility(View.GONE);
        return convertView;
    }
}
