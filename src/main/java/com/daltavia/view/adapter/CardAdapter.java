/*
 * Fills a list or grid of nearby members through the BaseAdapter contract, with one Member per
 * position. getView reuses the convertView when one is given and keeps a NearbyItemView in its
 * tag, so recycled rows skip the view lookup. initView then writes the member's avatar, VIP
 * styling, nickname, age, description, photo badge and online icon into that holder. Avatar loads
 * are tied to the fragment passed in, and the member list is read as held.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.view.NearbyItemView;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;

import java.util.List;

import me.daltavia.R;

public class CardAdapter extends BaseAdapter{

    private static final String TAG = CardAdapter.class.getSimpleName();

    private List<Member> members;
    private Context context;
    private Fragment fragment;
    /**
     * Passed to loadWithCorner as the corner argument for every avatar.
     */
    private int imageRound = 23;


    public CardAdapter(List<Member> members, Context context, Fragment fragment) {

        this.members = members;
        this.context = context;
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Member member = (Member) getItem(i);
        NearbyItemView item;
        // A null view means there is no recycled row, so the row is inflated against the parent
        // without attaching and its holder is stored in the tag. Otherwise the holder stored by an
        // earlier call is reused.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.daltavia_item_nearby, viewGroup, false);
            item = new NearbyItemView(view);
            view.setTag(item);
        } else {
            item = (NearbyItemView) view.getTag();
        }
        initView(item, member);

        return view;
    }

    private void initView(NearbyItemView item, Member member) {

        // A null member leaves the recycled row showing the previous member's data.
        if (member != null) {

            // Each avatar dimension is halved and 0.1 is added before truncation. A half of 44.95
            // becomes 45.05 and truncates to 45 instead of 44, and a half of 45.0 still gives 45.
            int w = (int) ((context.getResources().getDimension(R.dimen.daltavia_nearby_avatar_outpage_width) / 2) + 0.1f);
            int h = (int) ((context.getResources().getDimension(R.dimen.daltavia_nearby_avatar_page_height) / 2) + 0.1f);
            String avatar_url = CommonUtils.resizeUrl(member.avatar_url, w, h);
            Logger.d(TAG, "avatar_url:" + avatar_url);
            ImageDownloader.getInstance().loadWithCorner(fragment, item.mAvatar, avatar_url, imageRound);
            // Both branches set the VIP badge and the nickname color, so a recycled row never
            // keeps another member's styling.
            if (member.vip) {
                item.imgVip.setVisibility(View.VISIBLE);
                item.mNickname.setTextColor(Color.parseColor("#ff0000"));
            } else {
                item.imgVip.setVisibility(View.GONE);
                item.mNickname.setTextColor(Color.parseColor("#474747"));
            }

            item.mNickname.setText(member.nickname);
            item.mAge.setText(member.age + "岁");
            // Empty or missing content falls back to a fixed placeholder line.
            item.mDesc.setText(!TextUtils.isEmpty(member.content) ? member.content : "她刚刚上线");
            if (member.photo_auth) {
                item.mIconIdentify.setVisibility(View.VISIBLE);
            } else {
                item.mIconIdentify.setVisibility(View.GONE);

            }
            item.mIconOnline.setImageResource(AppUtils.getOnlineResId(member.online));

        }
    }
}
