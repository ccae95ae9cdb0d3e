/*
 * Keeps per-day state in preferences to decide when to prompt for an avatar upload.
 * showDialogForAction counts each action per day and, past five, calls showUploadAvatarDialog.
 * That method shows the dialog at most once a day, and only while no upload is recorded.
 * doUploadAvatar opens the upload screen with the current member's id and token.
 */
package com.elvavik.common;

import android.content.Context;
import android.content.Intent;

import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.UploadAvatarDialog;

import me.daltavia.R;

public class VipUtils {

	/**
	 * 展示上传头像的对话框
	 * 
	 * @param context
	 */
	public static void showUploadAvatarDialog(Context context) {
		if (showUploadDialog(context)) {
			// The date is stored before showing, so a second call the same day returns false even
			// if the dialog was dismissed.
			PrefUtils.putString(context, "upload_dialog_show_time", DateUtils.today());
			doShowUploadAvatarDialog(context);
		}
	}

	public static void doShowUploadAvatarDialog(Context context) {
		UploadAvatarDialog uploadAvatarDialog = new UploadAvatarDialog(context, R.style.mi_custom_dialog);
		uploadAvatarDialog.show();
	}

	public static boolean isAvatarUploaded(Context context) {
		// -2 is the default when no status has been saved; only a saved status of 0 or the success
		// flag counts as uploaded.
		int avatarStatus = PrefUtils.getInt(context, "avatar_status", -2);
		return (avatarStatus == 0) || PrefUtils.getBoolean(context, "up_avatar_success", false);
	}

	/**
	 * 当天没有弹过提示上传头像Dialog且头像尚未上传时，则弹出Dialog
	 * 
	 * @param context
	 */
	public static boolean showUploadDialog(Context context) {
		String show_date = PrefUtils.getString(context, "upload_dialog_show_time");
		if (!DateUtils.isToday(show_date) && !isAvatarUploaded(context)) {// 今天未显示过提示dialog且头像未上传
			return true;
		}
		return false;
	}

	public static void countAction(Context context, String actionName) {
		// The date prefix gives each day its own counter key, so counts restart daily and earlier
		// days' keys stay in preferences.
		String key = DateUtils.today() + "action_count_" + actionName;
		int act_count = PrefUtils.getInt(context, key, 0);
		PrefUtils.putInt(context, key, act_count + 1);
	}

	public static int actionCount(Context context, String actionName) {
		String key = DateUtils.today() + "action_count_" + actionName;
		return PrefUtils.getInt(context, key, 0);
	}

	public static void showDialogForAction(Context context, String actionName) {
		VipUtils.countAction(context, actionName);
		// Incremented first, so the sixth call of a day is the first that can show the dialog;
		// later calls still pass through the once-a-day check.
		if (VipUtils.actionCount(context, actionName) > 5) {
			VipUtils.showUploadAvatarDialog(context);
		}
	}

	public static void saveAvatarStatus(Context context, int status) {
		PrefUtils.putInt(context, "avatar_status", status);
	}

	public static void doUploadAvatar(Context mContext) {
		String user_id = CurrentMember.mine(mContext).id;
		String token = CurrentMember.mine(mContext).token;
		Intent upload_img = new Intent(mContext, UploadAvatarActivity.class);
		upload_img.putExtra("user_id", user_id);
		upload_img.putExtra("upload_img_type", "avatar");
		upload_img.putExtra("user_token", token);
		mContext.startActivity(upload_img);
	}
}
