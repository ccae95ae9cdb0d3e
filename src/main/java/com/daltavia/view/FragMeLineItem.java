/*
 * A settings-style row that inflates a fixed layout of icon, title, center text, right text, arrow
 * and message badge into itself, and when built from XML fills icon and texts from custom
 * attributes. Only the XML constructor path installs a click listener. That listener starts
 * whatever Intent a caller stored in clickIntent, first logging a stat event chosen by matching
 * the Intent's component and action. setTxtRight colours the right label from its exact text, and
 * showMsgCount switches the badge between hidden, a small dot and a number.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.EditInfoActivity;
import com.elvavik.model.Product;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;

import me.daltavia.R;

public class FragMeLineItem extends RelativeLayout {
	public Context			context;
	public ImageView		imgIcon;
	public TextView		txtTitle;
	public TextView		txtCenter;
	public TextView		txtRight;
	public ImageView		imgRight;
	public TextView        txtMsgCount;
	/**
	 * Launched on click; while null, clicks do nothing. The listener reads it at click time, so
	 * callers may set or replace it any time after construction.
	 */
	public Intent			clickIntent;
	
	public FragMeLineItem(Context context) {
		super(context);
		this.context = context;
		init(null);
	}
	
	public FragMeLineItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}
	
	/**
	 * Inflating with this as the root attaches the layout's children directly, so the findViewById
	 * calls below find them. The code constructor passes attrs as null.
	 */
	private void init(AttributeSet attrs) {
		inflate(getContext(), R.layout.daltavia_frag_me_line_item, this);
		
		imgIcon         = (ImageView) findViewById(R.id.icon);
		txtTitle        = (TextView) findViewById(R.id.title);
		txtCenter       = (TextView) findViewById(R.id.center_text);
		txtRight        = (TextView) findViewById(R.id.right_text);
		imgRight        = (ImageView) findViewById(R.id.arrow_right);
		txtMsgCount     = (TextView) findViewById(R.id.txt_msg_count);
		
		// Rows built in code skip both the attribute reading and the click listener, so this class
		// never launches clickIntent for them.
		if (attrs != null) {
			Drawable icon       = getDrawableAttrValue(attrs, R.attr.itemIcon);
			String title        = getStringAttrValue(attrs, R.attr.itemTitle);
			String centerTxt    = getStringAttrValue(attrs, R.attr.itemCenterText);
			String rightText    = getStringAttrValue(attrs, R.attr.itemRightText);
			
			// With no icon attribute, the layout's own drawable is kept but the icon is hidden, so
			// the title can take its space.
			imgIcon.setImageDrawable(icon != null ? icon : imgIcon.getDrawable());
			imgIcon.setVisibility(icon != null ? VISIBLE : GONE);
			// Missing attributes come back null and are turned into empty text here.
			txtTitle.setText(TextUtils.isEmpty(title) ? "" : title);
			txtCenter.setText(TextUtils.isEmpty(centerTxt) ? "" : centerTxt);
			txtRight.setText(TextUtils.isEmpty(rightText) ? "" : rightText);

			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickIntent != null) {

						// filterEquals compares action, data, type, component and categories but
						// not extras, so these template Intents only need the component and action
						// to match.
						Intent infoIntent = new Intent(context, EditInfoActivity.class);
						infoIntent.setAction("edit.member.basic");
						Intent friednIntent = new Intent(context, EditInfoActivity.class);
						friednIntent.setAction("edit.member.relationProposal");

						if (clickIntent.filterEquals(infoIntent)) {
							StatUtil.count(context, "click_info_base", "mine");
						}
						else if (clickIntent.filterEquals(friednIntent)) {
							StatUtil.count(context, "click_relation_proposal", "mine");
						}
						else if (clickIntent.filterEquals(new Intent(context, LoginActivity.class))) {
							StatUtil.count(context, "click_phone_validate", "mine");
						}
						else if (clickIntent.filterEquals(new Intent(context, VideoCertificationActivity.class))) {
							StatUtil.count(context, "click_auth_video", "mine");
						}
						else if (clickIntent.filterEquals(new Intent(context, TagsInfosActivity.class))) {
							StatUtil.count(context, "click_info_tag", "mine");
						}
						else if (clickIntent.filterEquals(new Intent(context, ProductRosesActivity.class)) && clickIntent.getIntExtra("product_sku_type", Product.Type.ROSES) == Product.Type.VIP) {
							StatUtil.count(context, "click_buy_vip", "mine");
							// The extra is written onto the stored clickIntent itself, so it
							// remains there for later clicks.
							clickIntent.putExtra("action_from", "click_buy_vip%mine");
						}
						else if (clickIntent.filterEquals(new Intent(context, ProductRosesActivity.class))) {
							StatUtil.count(context, "click_buy_rose", "mine");
							clickIntent.putExtra("action_from", "click_buy_rose%mine");
						}
						context.startActivity(clickIntent);
					}
				}
			});
		}
	}

	/**
	 * The colour depends on an exact string match: the first two strings give gray, the three
	 * purchase strings give blue, and anything else, null included, gives yellow.
	 */
	public void setTxtRight(String text) {
		txtRight.setText(text);

		if ("需完善".equals(text) || "需认证".equals(text)) {
			txtRight.setTextColor(getResources().getColor(R.color.daltavia_text_gray_color));
		}
		else if ("购买".equals(text) || "开通会员".equals(text) || "续费会员".equals(text)) {
			txtRight.setTextColor(getResources().getColor(R.color.daltavia_complement_blue_color));
		}
		else {
			txtRight.setTextColor(getResources().getColor(R.color.daltavia_text_yellow_color));
		}

		// Resets the label to wrap its content. The cast requires the label's parent to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) txtRight.getLayoutParams();
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		txtRight.setLayoutParams(layoutParams);
	}

	/**
	 * A count of zero or less hides the badge as INVISIBLE, so it still keeps its space. When
	 * showCountNum is false the badge shrinks to an empty 10 by 10 pixel dot; otherwise it shows
	 * the number, for example 5 shows "5".
	 */
	public void showMsgCount(int count, boolean showCountNum) {
		txtMsgCount.setText("");
		txtMsgCount.setVisibility(VISIBLE);

		if (count <= 0) {
			txtMsgCount.setVisibility(INVISIBLE);
		}
		else {
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) txtMsgCount.getLayoutParams();
			if (showCountNum == false) {
				layoutParams.width = 10;
				layoutParams.height = 10;
				txtMsgCount.setText("");
			}
			else {
				txtMsgCount.setText("" + count);
			}
			txtMsgCount.setLayoutParams(layoutParams);
		}
	}


	/**
	 * A one-element array makes index 0 refer to attrId. The TypedArray is recycled before
	 * returning, and a missing attribute yields null.
	 */
	private String getStringAttrValue(AttributeSet attris, int attrId) {
		int attrArr[] = {attrId};
		TypedArray typeArr = context.obtainStyledAttributes(attris, attrArr);
		
		String attrStr = typeArr.getString(0);
		typeArr.recycle();
		
		return attrStr;
	}

	/**
	 * Same single-attribute lookup as above, returning null when the drawable attribute is absent.
	 */
	private Drawable getDrawableAttrValue(AttributeSet attris, int attrId) {
		int attrArr[] = {attrId};
		TypedArray typeArr = context.obtainStyledAttributes(attris, attrArr);

		Drawable drawable = typeArr.getDrawable(0);
		typeArr.recycle();

		return drawable;
	}
	
}
