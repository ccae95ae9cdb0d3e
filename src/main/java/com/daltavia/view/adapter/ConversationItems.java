/*
 * Caches the child views of one conversation row so a RecyclerView can rebind rows without looking
 * them up again. The constructor is the only code here. It passes the inflated row to
 * RecyclerView.ViewHolder, then finds each widget once by its resource id and casts it to the
 * declared type. Every field is public and mutable, so binding code elsewhere reads and changes
 * the widgets directly.
 */
package com.daltavia.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

class ConversationItems extends RecyclerView.ViewHolder {
    public LinearLayout root;

    public ImageView avatar;

    public LinearLayout layoutAge;
    public TextView age;
    public TextView nickname;
    public TextView height;
    public TextView location;
    public TextView time;
    public TextView source;
    public TextView unread;

    public ImageView iconOnline;
    /**
     * Held as a LinearLayout rather than a TextView, so the view at that id must be a layout
     * container.
     */
    public LinearLayout textMatchmaker;
    public ImageView imgVip;
    public ImageView imgMatchmaker;

    public ImageView img_conversation_item_sex;
    public LinearLayout layout_conversation_item_star;
    public ImageView img_conversation_item_star;
    public TextView txt_conversation_item_marry;
    //时间
    public LinearLayout layout_conversation_item_time;

    public LinearLayout layout_rose;
    public TextView txt_rose;

    /**
     * Each cast assumes the layout declares that id with that widget type. A mismatched type
     * throws ClassCastException here, and an id missing from the layout leaves the field null
     * until it is first used.
     */
    public ConversationItems(View view) {
        super(view);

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

        layout_rose = (LinearLayout) view.findViewById(R.id.layout_rose);
        txt_rose = (TextView) view.findViewById(R.id.txt_rose);

    }

}
