/*
 * Static helpers shared across screens, with no instance state. They cover dp-to-pixel conversion,
 * a lazily built Gson, image URL rewriting, time and distance formatting, and launching member
 * detail, customer service and purchase screens. showNoRoseDialog routes its buttons to gotoBuyVip
 * or gotoBuyRose, then notifies the one static listener set through setOnButtonClickListener. That
 * listener stays registered until it is replaced.
 */
package com.elvavik.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;
import com.elvavik.MemberDetailActivity;
import com.elvavik.model.Product;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sobot.SobotMainActivity;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.model.msgs.Distance;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;

import me.daltavia.R;

import org.json.JSONObject;

public class CommonUtils {

	private static final String TAG = CommonUtils.class.getSimpleName();
	static Gson gson;

	/***
	 * 转换dp值为px值
	 * 
	 * @param ctx
	 *            上下文
	 * @param dp
	 *            dp值
	 */
	public static int dp2pix(Context ctx, int dp) {
		Resources r = ctx.getResources();
		// Rounds to the nearest pixel: 16 dp at density 1.5 gives 24.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	/**
	 * Built on the first call and reused afterwards; the same strategy is applied for both
	 * serialization and deserialization.
	 */
	public static Gson gson() {
		if (gson == null) {
			SugarExclusionStrategy strategy = new SugarExclusionStrategy(SugarRecord.class);
			gson = new GsonBuilder().addDeserializationExclusionStrategy(strategy).addSerializationExclusionStrategy(strategy).create();
		}
		return gson;
	}
	private static class SugarExclusionStrategy implements ExclusionStrategy {
		private Class<?> clazz;

		public SugarExclusionStrategy(Class<?> clazzToExclude) {
			this.clazz = clazzToExclude;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}

		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			// Skips only the field named "id" declared on SugarRecord itself, so record ids are
			// neither written to nor read from JSON.
			return (f.getDeclaringClass().equals(clazz) && f.getName().equals("id"));
		}
	}

	/**
	 * Single static slot: each setOnButtonClickListener call replaces the previous listener, and
	 * it is never cleared here.
	 */
	private static OnButtonClickListener mListener;

	public static void goCustomerService(Context context) {
		CurrentMember currentMember = CurrentMember.mine(context);
		Intent intent = new Intent(context, SobotMainActivity.class);
		String sobotUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
		String tag = "daltavia-6.3.1.5";
		String channel = DeviceUtils.getMetaValue(context, "UMENG_CHANNEL");
		// Keys and most values are URL-encoded before going into the JSON, which is then appended
		// as the params query value.
		JSONObject object = new JSONObject();
		try {
			object.put("Tag", tag);
			object.put(URLEncoder.encode("应用名", "UTF-8"), URLEncoder.encode(DeviceUtils.getAppName(context), "UTF-8"));
			object.put(URLEncoder.encode("渠道", "UTF-8"), channel);
			object.put(URLEncoder.encode("用户ID", "UTF-8"), currentMember.id);
			// A member counts as paying when either msgPrivilege or is_vip is true.
			object.put(URLEncoder.encode("是否付费用户", "UTF-8"), URLEncoder.encode(currentMember.msgPrivilege || currentMember.is_vip ? "是" : "否",
					"UTF-8"));
			object.put(URLEncoder.encode("是否黑名单用户", "UTF-8"),
					URLEncoder.encode(new BlackUtils(context).isDanger(false) ? "是" : "否", "UTF-8"));

			// If encoding or JSON building throws, params are left off and the base URL is still
			// opened.
			sobotUrl += "&params=" + object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.i(TAG, "goCustomerService :: sobotUrl = " + sobotUrl);
		intent.putExtra("address", sobotUrl);
		context.startActivity(intent);
	}

	public static void gotoMemberDetail(Context context, String member_id, String detail_from, String actionFrom, String[] idList) {
		Intent intent = new Intent();
		intent.putExtra("target_id", member_id);
		intent.putExtra("detail_from", detail_from);
		// idList is passed as a String array extra, alongside the clicked member's id.
		intent.putExtra("idList", idList);
		intent.putExtra("action_from", actionFrom);
		intent.setClass(context, MemberDetailActivity.class);
		context.startActivity(intent);
	}

	/***
	 * 毫秒时间转换成 00:00:00
	 * 
	 * @param milliseconds
	 */
	public static String milisecToTime(long milliseconds) {
		// Rounds to whole seconds: 3,661,400 ms gives 3661.9, truncated to 3661, so 01:01:01.
		// Hours do not wrap at 24, so 90,000 s gives 25:00:00.
		int second = (int) (milliseconds / 1000.0 + 0.5);

		int hh = second / 3600;
		int mm = second / 60;
		mm = mm % 60;
		int ss = second % 60;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
	}

	/***
	 * 修改图片url格式，降低分辨率
	 *
	 * @param url
	 * @param width
	 * @param height
	 */
	public static String resizeUrl(String url, int width, int height) {
		if (!TextUtils.isEmpty(url)) {
			// The length check matters for strings made only of '@', where split returns an empty
			// array. A URL that contains "checking" without "@!checking" is returned unchanged.
			if (!url.contains("checking") && url.split("@").length > 0) {
				String base = url.split("@")[0];
				if (height > 0) {
					// "a.jpg@x" at 200 by 300 gives "a.jpg@1c_1e_200w_300h"; with height 0 or less
					// it gives "a.jpg@200w".
					url = base + "@" + "1c_1e_" + width + "w_" + height + "h";
				} else {
					url = base + "@" + width + "w";
				}
			} else if (url.contains("@!checking")) {
				String base = url.split("@")[0];
				if (height > 0) {
					// "a.jpg@!checking" at 200 by 300 gives "a.jpg@200w_300h_1e_1c_25-25bl", a
					// blurred variant.
					url = base + "@" + width + "w_" + height + "h_1e_1c_25-25bl";
				} else {
					url = base + "@" + width + "w_1e_1c_25-25bl";
				}
			}
		}

		return url;
	}

	public static String round(float year_month) {
		// Uses the default locale, so the decimal separator follows the device.
		return String.format("%.2f", year_month);
	}

	public static String calcDistance(Distance d1, Distance d2) {
		Location l1 = new Location("");
		l1.setLatitude(d1.lat);
		l1.setLongitude(d1.lng);
		Location l2 = new Location("");
		l2.setLatitude(d2.lat);
		l2.setLongitude(d2.lng);
		float distance = l1.distanceTo(l2);
		// Exactly 1000 m stays in metres ("1000.00m"); 1500 m gives "1.50km".
		if (distance > 1000) {
			return "" + round(distance / 1000) + "km";
		} else {
			return "" + round(distance) + "m";
		}
	}

	public static String defaultAvatarUrl(boolean female) {
		String defaultAvatar = "http://img.photohost.example/public/avatars/default/";
		return female ? defaultAvatar + "female.jpg" : defaultAvatar + "male.jpg";
	}

	public static String formatTime(Date time) {
		// Today's times show only hours and minutes; other days add the full date.
		if (DateUtils.isToday(time)) {
			return DateUtils.formatDate(time, "HH:mm");
		} else {
			return DateUtils.formatDate(time, "yyyy-MM-dd HH:mm");
		}
	}

	public interface OnButtonClickListener{
		void onPositiveBtnClick();
	}

	public static void setOnButtonClickListener(OnButtonClickListener listener){
		mListener = listener;
	}

	public static void showNoRoseDialog(final Context context, String content, final String actionFrom, final String negativeContent, final String positiveContent){
		CustomDialog noRoseDialog = new CustomDialog(context, null, null, new CustomDialog.CustomDialogCallback() {
			@Override
			public void onPositiveBtnClick(CustomDialog dialog) {
				// The positive label decides the target: the membership label opens the VIP
				// product screen, and any other label opens the rose purchase.
				if ("开通会员".equals(positiveContent)) {
					gotoBuyVip(context, actionFrom);
				}else {
					gotoBuyRose(context, actionFrom);
				}

				// The shared static listener runs after the purchase screen is started, for every
				// positive click.
				if (mListener != null) {
					mListener.onPositiveBtnClick();
				}
			}

			@Override
			public void onNegativeBtnClick(CustomDialog dialog) {
				// The negative button only acts when it is labelled as buying roses; otherwise it
				// just closes the dialog.
				if ("购买玫瑰".equals(negativeContent)) {
					gotoBuyRose(context, actionFrom);
				}
			}
		});

		noRoseDialog.layoutTop.setVisibility(View.GONE);

		noRoseDialog.textContent.setText(content);
		noRoseDialog.textContent.setGravity(Gravity.CENTER);
		noRoseDialog.textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		noRoseDialog.btnNegative.setText(negativeContent);
		// A cancel label is drawn in grey, and any other negative label in black.
		if ("取消".equals(negativeContent)) {
			noRoseDialog.btnNegative.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));
		}else{
			noRoseDialog.btnNegative.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_black_color));
		}

		noRoseDialog.btnPositive.setText(positiveContent);

		StatUtil.count(context, "show_dialog_not_enough", "page_live_love_room");
	}

	public static void gotoBuyRose(Context context, String actionFrom){
		Intent intent = new Intent(context, ProductRosesActivity.class);
		intent.putExtra("action_from", actionFrom);
		context.startActivity(intent);
	}

	public static void gotoBuyVip(Context context, String actionFrom){
		Intent intent = new Intent(context, ProductRosesActivity.class).putExtra("product_sku_type", Product.Type.VIP);
		intent.putExtra("action_from", actionFrom);
		context.startActivity(intent);
	}
}
