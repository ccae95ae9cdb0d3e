/*
 * Binds a list of Photo objects to grid or list cells, using one of two layouts depending on the
 * type string given to the constructor. For "user" each photo's URL is loaded unchanged. For any
 * other type the URL is rewritten to a square thumbnail, or to a blurred one with a status label
 * when the photo carries "@!checking". Views are recycled through a MyPhotoItem holder stored in
 * the view's tag. Images load through ImageDownloader, bound to the Fragment when one was
 * supplied.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.item.MyPhotoItem;
import com.elvavik.model.Photo;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class MyPhotoAdapter extends BaseAdapter {

	private static final String TAG = MyPhotoAdapter.class.getSimpleName();
	private Context context;
	private Fragment fragment;
	private List<Photo> photoList = new ArrayList<Photo>();
	/**
	 * Set only in the constructor, so a recycled convertView always has the layout that matches
	 * the branch taken when binding.
	 */
	private String member;

	public MyPhotoAdapter(Context context, Fragment fragment, String type, List<Photo> list) {
		this.context = context;
		this.fragment = fragment;
		this.photoList = list;
		this.member = type;
	}

	public void setData(List<Photo> list){
		this.photoList = list;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list counts as zero rows rather than failing.
		if (photoList != null) {
			count = photoList.size();
		}

		Logger.i(TAG, "getCount :: count = " + count);

		return count;
	}

	@Override
	public Object getItem(int position) {
		Logger.i(TAG, "getItem :: photos = " + photoList.get(position).toString());

		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		Logger.i(TAG, "getItemId :: position = " + position);

		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyPhotoItem myPhotItem;

		// Inflates and tags a holder only for new views; recycled views reuse the MyPhotoItem
		// stored in their tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if ("user".equals(member)) {
				convertView = mInflater.inflate(R.layout.mi_item_user_photos, null);
			}else{
				convertView = mInflater.inflate(R.layout.mi_item_me_photos, null);
			}
			myPhotItem = new MyPhotoItem(convertView);
			convertView.setTag(myPhotItem);
		} else {
			myPhotItem = (MyPhotoItem)convertView.getTag();
		}


		Photo photo = photoList.get(position);
		Logger.i(TAG, "getView :: photo = " + photo.getUrl());

		if ("user".equals(member)) {
			// With a Fragment the load is bound to that Fragment rather than the Context.
			if (fragment == null) {
				ImageDownloader.getInstance().load(context, myPhotItem.myPhoto, photo.getUrl(), R.drawable.mi_upload_photos);
			} else {
				ImageDownloader.getInstance().load(fragment, myPhotItem.myPhoto, photo.getUrl(), R.drawable.mi_upload_photos);
			}
		} else {
			int width = context.getResources().getDimensionPixelSize(R.dimen.mi_me_upload_photo_size);
			// Drops everything after the first "@" and requests a square crop: "p.jpg@x" with
			// width 120 becomes "p.jpg@1c_1e_120w_120h".
			String url = photo.getUrl().split("@")[0] + "@1c_1e_" + width + "w_" + width + "h";

			// Reset to GONE first because a recycled cell may still show the label from a photo
			// that was under review.
			myPhotItem.mTextStatus.setVisibility(View.GONE);
			if (photo.getUrl().contains("@!checking")) {
				myPhotItem.mTextStatus.setVisibility(View.VISIBLE);
				// For a "@!checking" photo this replaces the thumbnail URL with a query that blurs
				// and fills to the same square size.
				url = photo.getUrl().split("@")[0] + "?x-oss-process=image/blur,r_50,s_50,image/resize,m_fill,h_" + width + ",w_" + width + ",limit_0";
			}

			Logger.i(TAG, "myPhoto:" + url);
			if (fragment == null) {
				ImageDownloader.getInstance().load(context, myPhotItem.myPhoto, url, R.drawable.mi_upload_photos);
			} else {
				ImageDownloader.getInstance().load(fragment, myPhotItem.myPhoto, url, R.drawable.mi_upload_photos);
			}
		}

		return convertView;
	}

}
