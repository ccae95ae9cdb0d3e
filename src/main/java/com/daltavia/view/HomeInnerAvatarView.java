/*
 * Avatar badge for a conversation. It starts invisible and appears only when showData is called
 * while its host Activity has window focus. It loads the member's avatar as a circle, through the
 * Fragment when one was set. A tap logs a stat and shows a reusable dialog whose positive button
 * finishes the host Activity with RESULT_OK.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.Conversation;

import me.daltavia.R;

public class HomeInnerAvatarView extends RelativeLayout {

	private final static String TAG = HomeInnerAvatarView.class.getSimpleName();
	public  ImageView           imgAvatar;
	public  ImageView           imgAvatarMask;
	public  TextView            txtMsgCount;
	public  ProgressBar         progressBar;
	private CustomDialog        customDialog;
	private Fragment            fragment;

	public HomeInnerAvatarView(Context context) {
		super(context);
		init(null);
	}

	public HomeInnerAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public void init(AttributeSet attrs) {
		// Inflated with a null parent, so the root's XML layout params are dropped; addView below
		// supplies match-parent width and wrap-content height instead.
		RelativeLayout avtarRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.daltavia_item_home_inner_avatar, null);

		imgAvatar       = (ImageView)   avtarRelativeLayout.findViewById(R.id.img_avatar);
		imgAvatarMask   = (ImageView)   avtarRelativeLayout.findViewById(R.id.avatar_mask);
		txtMsgCount     = (TextView)    avtarRelativeLayout.findViewById(R.id.txt_msg_count);
		progressBar     = (ProgressBar) avtarRelativeLayout.findViewById(R.id.progressBar);
		progressBar.setVisibility(GONE);
		imgAvatarMask.setVisibility(GONE);

		addView(avtarRelativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setVisibility(INVISIBLE);
	}

	/**
	 * Should be called before showData and before the first tap, because both read this field;
	 * null falls back to the Context.
	 */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void showData(Conversation conversation) {

		// getContext() must be an Activity or the cast throws. Without window focus the method
		// returns, and the view keeps its previous state.
		if( ((Activity)getContext()) == null ||!((Activity) getContext()).hasWindowFocus() ){
			return;
		}
		setVisibility(VISIBLE);
		// Counts above 99 read "99+", so 120 gives "99+" and 7 gives "7". The label is then hidden
		// anyway.
		txtMsgCount.setText(conversation.msg_count <= 99 ? "" + conversation.msg_count : "99+");
		txtMsgCount.setVisibility(GONE);
		if(fragment == null)
			ImageDownloader.getInstance().loadCirCle(getContext(), imgAvatar, conversation.member.avatar_url, R.drawable.mi_user_default_avatar);
		else
			ImageDownloader.getInstance().loadCirCle(fragment, imgAvatar, conversation.member.avatar_url, R.drawable.mi_user_default_avatar);

		// Each showData call replaces the previous listener.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				StatUtil.count(getContext(), "click_check_answers", "female_home");

				// The dialog is built once and reused. It is cleared only after the positive
				// button, when the Activity is already finishing, and its texts are reapplied on
				// every tap.
				if (customDialog == null) {
					customDialog = new CustomDialog(getContext(), fragment, CustomDialog.DialogType.CONTENT, new CustomDialog.CustomDialogCallback() {
						@Override
						public void onNegativeBtnClick(CustomDialog dialog) {

						}
						@Override
						public void onPositiveBtnClick(CustomDialog dialog) {
							((Activity)getContext()).setResult(Activity.RESULT_OK);
							((Activity)getContext()).finish();
							customDialog = null;
						}
					});
				}
				customDialog.viewContent.setViewStyle(CustomDialogContentView.ViewType.TEXT_CONTENT, "喜欢他");
				customDialog.btnNegative.setText("等一会");
				customDialog.btnPositive.setText("去首页");
				customDialog.show();
			}
		});
	}
}
