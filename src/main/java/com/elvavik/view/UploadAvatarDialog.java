/*
 * Shows a dialog with two buttons, built from its own layout, that cannot be cancelled. The left
 * button starts an avatar upload through VipUtils and closes the dialog, and the right button only
 * closes it.
 */
package com.elvavik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elvavik.common.VipUtils;

import me.daltavia.R;

public class UploadAvatarDialog extends AlertDialog implements
		android.view.View.OnClickListener {

	private Button mButtonLeft;
	private Button mButtonRight;
	private Context context;
	
	public UploadAvatarDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with the context from the constructor, which is also the one handed to the
		// upload call.
		View convertView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.mi_upload_avatar, null);
	
		mButtonLeft = (Button) convertView
				.findViewById(R.id.mi_dialog_button_left);
		mButtonRight = (Button) convertView
				.findViewById(R.id.mi_dialog_button_right);

		mButtonLeft.setOnClickListener(this);
		mButtonRight.setOnClickListener(this);
		
		// The back key and taps outside do not close it, so the user must press one of the two
		// buttons.
		this.setCancelable(false);
		setContentView(convertView);
	}

	private void uploadAvatar() {
		VipUtils.doUploadAvatar(context);
	}

	public void onClick(View view) {
		if (view.getId() == R.id.mi_dialog_button_left) {
			uploadAvatar();
			dismiss();
		} else if (view.getId() == R.id.mi_dialog_button_right) {
			dismiss();
		}
	}

}
