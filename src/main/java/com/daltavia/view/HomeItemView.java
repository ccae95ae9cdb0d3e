/*
 * Row that shows one member's text on a caller-chosen background next to a circular avatar.
 * Everything is built in the constructor, and no method changes it later.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Member;

import me.daltavia.R;

public class HomeItemView extends RelativeLayout {
	private String TAG = HomeItemView.class.getSimpleName();
	private Context context;
	private Fragment fragment;

	public HomeItemView(Context context, Fragment fragment, int resourcse, Member member) {
		super(context);
		this.context = context;
		this.fragment = fragment;
		initMore(resourcse, member);
	}

	private void initMore(int resourcse, Member member) {
		// A null member leaves the view with no inflated children.
		if (null != member) {
			inflate(getContext(), R.layout.daltavia_home_auto_item_layout, this);

			TextView yTextItem = (TextView) findViewById(R.id.daltavia_home_auto_text);
			RelativeLayout yTextBg = (RelativeLayout) findViewById(R.id.daltavia_home_auto_text_bg);
			ImageView yImgAvatar = (ImageView) findViewById(R.id.daltavia_home_auto_avatar);

			yTextItem.setText(member.content);
			// resourcse is a drawable resource id applied to the text's background container.
			yTextBg.setBackgroundResource(resourcse);
			// Loads through the Fragment when one is given, otherwise through the stored Context.
			if(null == fragment)
				ImageDownloader.getInstance().loadCirCle(context, yImgAvatar, member.avatar_url, R.drawable.mi_user_default_avatar);
			else
				ImageDownloader.getInstance().loadCirCle(fragment, yImgAvatar, member.avatar_url, R.drawable.mi_user_default_avatar);
		}
	}
}
