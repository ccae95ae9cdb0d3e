/*
 * Shows full photos of a member in a ViewPager, one plain ImageView per URL, with no layout
 * inflation. URLs marked "@!checking" are swapped for a blurred variant before loading. Tapping
 * any page hides the photo pager layout on the hosting MemberDetailActivity.
 */
package com.elvavik.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavik.MemberDetailActivity;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.List;

import me.daltavia.R;

public class PhotoPagerAdapter extends PagerAdapter {

	private static final String TAG = PhotoPagerAdapter.class.getSimpleName();
	private Context context;
	private List<String> mPhotoUrls;
	private int imgWidth;
	private int imgHeight;
	private Activity mActivity;
	private String appStyle;

	public PhotoPagerAdapter(Context context, List<String> photoUrls, int imgWidth, int imgHeight, Activity activity) {
		this.context = context;
		this.mPhotoUrls = photoUrls;
		this.imgWidth = imgWidth;
		this.imgHeight = imgHeight;
		this.mActivity = activity;
		this.appStyle = DeviceUtils.getMetaValue(context, "MI_APP_STYLE");
	}

	public void setData(List<String> photoUrls){
		this.mPhotoUrls = photoUrls;
	}

	@Override
	public int getCount() {
		Logger.i(TAG, "getCount :: ");
		return mPhotoUrls.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		Logger.i(TAG, "instantiateItem :: position =" + position);
		ImageView mImgView = new ImageView(context);
		String photoUrl = mPhotoUrls.get(position);
		// Keeps the part before the first "@" and adds the blur suffix, so "x.jpg@!checking"
		// becomes "x.jpg@!blur40".
		if (photoUrl.contains("@!checking")) {
			photoUrl = photoUrl.split("@")[0] + "@!blur40";
		}

		ImageDownloader.getInstance().load(context, mImgView, photoUrl, R.drawable.mi_img_avatar_default_gray);
		// The Activity passed in must be a MemberDetailActivity; the cast only happens on tap, and
		// it hides the whole photo pager, not just this page.
		mImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MemberDetailActivity)mActivity).mPhotoViewPageLayout.setVisibility(View.GONE);
			}
		});

		container.addView(mImgView);
		return mImgView;
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces every page to be rebuilt on notifyDataSetChanged, so setData followed by a notify
		// refreshes all images.
		return POSITION_NONE;
	}
}
