/*
 * Holds the child views of one nearby-user list row, looked up once from the row's layout, so that
 * code showing many rows can fill them without calling findViewById again.
 */
package com.elvavik.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.daltavia.R;

public class NearbyItemView {
    public ImageView mAvatar;
    public ImageView mIconOnline;
    public ImageView mIconIdentify;
    public TextView mNickname;
    public TextView mAge;
    public TextView mDistance;
    public TextView mDesc;
    public ImageView imgVip;
    
    /**
     * Each id should exist in the given row view: a missing one leaves that field null, and a
     * wrong widget type throws ClassCastException here.
     */
    public NearbyItemView(View view) {
        mAvatar = (ImageView) view.findViewById(R.id.mi_avatar);
        mIconOnline = (ImageView) view.findViewById(R.id.fate_item_online);
        mIconIdentify = (ImageView) view.findViewById(R.id.mi_user_photo_identify_icon);
        mNickname = (TextView) view.findViewById(R.id.mi_user_nickname);
        mAge = (TextView) view.findViewById(R.id.mi_user_age);
        mDistance = (TextView) view.findViewById(R.id.mi_user_distance);
        mDesc = (TextView) view.findViewById(R.id.user_desc);
        imgVip = (ImageView) view.findViewById(R.id.mi_user_vip);
    }
}
