/*
 * Shows a short text hint that slides in from the right and slides out again 2 seconds after the
 * latest showHint call. A single hide Runnable is reused and rescheduled on the handler, so
 * repeated hints only extend the display and never stack. The view starts out GONE and goes back
 * to GONE once the exit animation ends.
 */
package com.daltavia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.model.FloatHint;

import me.daltavia.R;

/**
 * 右侧浮动提示
 */
public class BumpHintView extends RelativeLayout {
	private TextView yTextHint;
	/**
	 * Created with no Looper argument, so the handler uses the looper of the thread that builds
	 * the view.
	 */
	private Handler handler = new Handler();
	private Runnable hideViewRunnable;

	public BumpHintView(Context context) {
		super(context);
		init();
	}

	public BumpHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		// Inflated without a parent and then added with wrap_content sizes, so the layout's own
		// root params are not used.
		RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.daltavia_view_bump, null);
		yTextHint = (TextView) root.findViewById(R.id.daltavia_duiduipeng_item_hint);
		addView(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		setVisibility(View.GONE);
	}

	public void showHint(FloatHint floatHint) {
		setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_in);
		startAnimation(animation);
		yTextHint.setText(floatHint.content);
		// Built once and kept, so removeCallbacks below can cancel the same instance that is still
		// pending.
		if (hideViewRunnable == null) {
			hideViewRunnable = new Runnable() {
				@Override
				public void run() {
					Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_out);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// GONE is set only after the slide-out ends, so the animation stays
							// visible until it finishes.
							setVisibility(GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					startAnimation(animation);
				}
			};
		}
		// Cancelling first restarts the 2000 ms timer, so a second hint shown after 1.5 s stays up
		// for 2 s from that call.
		handler.removeCallbacks(hideViewRunnable);
		handler.postDelayed(hideViewRunnable, 2000);
	}
}
