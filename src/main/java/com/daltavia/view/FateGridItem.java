/*
 * RecyclerView ViewHolder for one grid cell showing a member's avatar, state texts, online and VIP
 * icons, nickname, age, location and heart. Each view is looked up by id once, at construction,
 * from the cell's root.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.daltavia.R;

public class FateGridItem extends RecyclerView.ViewHolder {
	public ImageView avatar;
	public TextView avatarState;
	public ImageView iconOnline;
	public TextView nickname;
	public TextView age;
	public TextView location;
	public ImageView heart;
	public TextView likeState;
	public ImageView imgVip;

	public FateGridItem(View root) {
		super(root);

		// A missing id leaves its field null, and a widget type that differs from the layout
		// throws ClassCastException here.
		this.avatar = (ImageView) root.findViewById(R.id.fate_item_avatar);
		avatarState = (TextView) root.findViewById(R.id.fate_item_avatar_state);
		likeState = (TextView) root.findViewById(R.id.fate_item_like_text);
		iconOnline = (ImageView) root.findViewById(R.id.fate_item_online);
		nickname = (TextView) root.findViewById(R.id.fate_item_nickname);
		age = (TextView) root.findViewById(R.id.fate_item_age);
		location = (TextView) root.findViewById(R.id.fate_item_location);
		heart = (ImageView) root.findViewById(R.id.fate_item_heart);
		imgVip = (ImageView) root.findViewById(R.id.fate_item_vip);
	}
}
