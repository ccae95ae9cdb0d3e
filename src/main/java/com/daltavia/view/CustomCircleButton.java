/*
 * Builds a round button from an inflated data-binding layout made of a background view and an
 * image view. The two setTheme overloads set the background from a resource and take the icon
 * either as a drawable resource or as a url loaded through ImageDownloader.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomCircleButtonBinding;

public class CustomCircleButton extends RelativeLayout {
	private DaltaviaViewCustomCircleButtonBinding binding;

	public CustomCircleButton(Context context) {
		super(context);
		init();
	}

	public CustomCircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// With attachToRoot set to true, the inflated layout is added straight into this
		// RelativeLayout.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_circle_button, this, true);
	}

	public void setTheme(int bgid, int imgid) {
		binding.buttonBg.setBackgroundResource(bgid);
		binding.buttonImg.setImageResource(imgid);
	}

	public void setTheme(int bgid, String imgUrl) {
		binding.buttonBg.setBackgroundResource(bgid);
		// A null or empty url leaves whatever image the button already had.
		if (!TextUtils.isEmpty(imgUrl))
			ImageDownloader.getInstance().load(getContext(), binding.buttonImg, imgUrl, 0);
	}
}
