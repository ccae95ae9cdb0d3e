/*
 * Holds direct references to every view of one conversation list row, so adapter code can set
 * avatar, age, location, height, time, source, nickname, unread count, online, VIP, sex, star and
 * marriage fields without searching the tree each time it binds. The constructor looks up each
 * field once by id from the root of the generated data-binding object and keeps the binding itself
 * in layout. It is a plain holder, not a RecyclerView.ViewHolder, so the caller decides where it
 * is stored and reused.
 */
package com.daltavia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemConversationBinding;

public class ConversationItem {
	public LinearLayout root;
	public ImageView avatar;
	public LinearLayout layoutAge;
	public TextView age;
	public TextView location;
	public TextView height;
	public TextView time;
	public TextView source;
	public TextView nickname;
	public TextView unread;
	public LinearLayout textMatchmaker;
	public ImageView iconOnline;
	public ImageView imgVip;
	public ImageView imgMatchmaker;
	public ImageView img_conversation_item_sex;
	public LinearLayout layout_conversation_item_time;
	public TextView txt_conversation_item_marry;
	public LinearLayout layout_conversation_item_star;
	public ImageView img_conversation_item_star;
	/**
	 * Kept so callers can still use the generated binding directly; every lookup below runs
	 * against its root view.
	 */
	public DaltaviaItemConversationBinding layout;

	public ConversationItem(DaltaviaItemConversationBinding layout) {
		this.layout = layout;
		View view = layout.getRoot();
		// Each cast assumes the widget type declared in the layout: an id with a different type
		// throws ClassCastException, and an id missing from the layout leaves its field null.
		root = (LinearLayout) view.findViewById(R.id.conversation_item);
		avatar = (ImageView) view.findViewById(R.id.conversation_item_avatar);
		layoutAge = (LinearLayout) view.findViewById(R.id.conversation_item_age_layout);
		age = (TextView) view.findViewById(R.id.conversation_item_age);
		location = (TextView) view.findViewById(R.id.conversation_item_location);
		height = (TextView) view.findViewById(R.id.conversation_item_height);
		time = (TextView) view.findViewById(R.id.conversation_item_time);
		source = (TextView) view.findViewById(R.id.conversation_item_source);
		nickname = (TextView) view.findViewById(R.id.conversation_item_nickname);
		unread = (TextView) view.findViewById(R.id.conversation_item_unread);
		iconOnline = (ImageView) view.findViewById(R.id.conversation_item_online);
		textMatchmaker = (LinearLayout) view.findViewById(R.id.conversation_item_matchmaker_text);
		imgVip = (ImageView) view.findViewById(R.id.conversation_item_vip);
		imgMatchmaker = (ImageView) view.findViewById(R.id.conversation_item_matchmaker_icon);
		img_conversation_item_sex = (ImageView) view.findViewById(R.id.conversation_item_sex_icon);
		layout_conversation_item_star = (LinearLayout) view.findViewById(R.id.conversation_item_star_layout);
		img_conversation_item_star = (ImageView) view.findViewById(R.id.conversation_item_star_icon);
		txt_conversation_item_marry = (TextView) view.findViewById(R.id.conversation_item_marry);
		layout_conversation_item_time = (LinearLayout) view.findViewById(R.id.layout_conversation_item_time);
	}
}
