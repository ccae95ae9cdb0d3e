/*
 * Supplies a ViewPager with one inflated avatar page per photo URL. Each image is loaded through
 * ImageDownloader at the width and height given to the constructor. The ViewPager calls getCount,
 * then instantiateItem for each position it shows, and destroyItem when a page leaves. The page
 * view itself is the key object, which is why isViewFromObject compares by identity. Taps on an
 * image are forwarded with their position to the ViewPagerItemClickListener.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class AvatarPhotoPagerAdapter extends PagerAdapter {

	private static final String TAG = AvatarPhotoPagerAdapter.class.getSimpleName();
	private Context context;
	private List<String> mPhotoUrls = new ArrayList<String>();
	private int width;
	private int height;
	private ViewPagerItemClickListener mListener;

	public AvatarPhotoPagerAdapter(Context context, List<String> photoUrls, int width, int height, ViewPagerItemClickListener listener) {
		this.context = context;
		this.mPhotoUrls = photoUrls;
		this.width = width;
		this.height = height;
		this.mListener = listener;
	}

	/**
	 * Only swaps the list reference; pages change after the caller triggers notifyDataSetChanged.
	 */
	public void setData(List<String> photoUrls){
		this.mPhotoUrls = photoUrls;
	}

	@Override
	public int getCount() {
		Logger.i(TAG, "getCount :: count = " + mPhotoUrls.size());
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
		View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_avatar_photo, null);
		ImageView mImgView = (ImageView) view.findViewById(R.id.me_member_item_photo_img);
		TextView layoutState = (TextView) view.findViewById(R.id.me_member_avatar_state);
		// An empty list leaves the image on the black default avatar and skips any URL handling.
		if (mPhotoUrls.size() > 0) {
			Logger.i(TAG, "instantiateItem :: photoUrl =" + mPhotoUrls.get(position));
			// A single entry equal to "default" is loaded as is with the no-photo placeholder,
			// instead of being passed through resizeUrl.
			if (mPhotoUrls.size() == 1 && "default".equals(mPhotoUrls.get(0))) {
				ImageDownloader.getInstance().load(context, mImgView, mPhotoUrls.get(position), R.drawable.mi_img_nophoto_default3);
			} else {
				String url = CommonUtils.resizeUrl(mPhotoUrls.get(position), width, height);
				ImageDownloader.getInstance().load(context, mImgView, url, R.drawable.mi_img_avatar_default_black);
				// URLs carrying "@!checking" also show the state label; resizeUrl has already
				// rewritten them into blurred image requests.
				if (mPhotoUrls.get(position).contains("@!checking")) {
					layoutState.setVisibility(View.VISIBLE);
				} else {
					layoutState.setVisibility(View.GONE);
				}
			}
		} else {
			Logger.i(TAG, "instantiateItem :: set default image ");
			mImgView.setImageResource(R.drawable.mi_img_avatar_default_black);
		}
		mImgView.setScaleType(ImageView.ScaleType.FIT_XY);

		mImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// position is captured when the page is built, so a page keeps reporting that
				// index until it is recreated.
				mListener.onItemClick(position);
			}
		});

		container.addView(view);

		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and re-instantiate every page on
		// notifyDataSetChanged, so a list swapped in by setData takes effect.
		return POSITION_NONE;
	}

	public interface ViewPagerItemClickListener{
		void onItemClick(int position);
	}
}
