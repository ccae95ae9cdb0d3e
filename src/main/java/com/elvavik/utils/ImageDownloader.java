/*
 * Loads remote images into ImageView instances through Glide, optionally cropping them to a
 * circle, rounding their corners or blurring them. Each method first asks AppUtils whether the
 * given fragment or context still exists. If it does not, the method does nothing, so a call from
 * a torn-down screen leaves the view untouched. If the check passes, the request is built from the
 * same object that was checked and given a placeholder drawable or colour to show while loading.
 * Glide then writes the result into the view asynchronously. The class keeps no state besides its
 * single shared instance.
 */
package com.elvavik.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltavia.utils.AppUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.daltavia.R;

public class ImageDownloader {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ImageDownloader ourInstance = new ImageDownloader();

    public static ImageDownloader getInstance() {
        return ourInstance;
    }

    private ImageDownloader() {
    }

    /**
     * Binding the request to the fragment lets Glide follow that fragment's lifecycle. The
     * placeholder is a drawable resource id that stays in the view until the image arrives.
     */
    public void load(Fragment fragment, ImageView iv, String url, int default_drawable_resource_id) {
        if(AppUtils.fragmentExist(fragment)){
            Glide.with(fragment).load(url).placeholder(default_drawable_resource_id).into(iv);
        }
    }

    public void load(Context context, ImageView iv, String url, int default_drawable_resource_id) {
        if(AppUtils.contextExist(context)){
            Glide.with(context).load(url).placeholder(default_drawable_resource_id).into(iv);
        }
    }
    /**
     * This is the only blur overload that lets the caller pick the placeholder. The other two
     * always use the R.color.mi_msg_white colour resource.
     */
    public void loadWithBlur(Context context, ImageView iv, String url, int default_drawable_resource_id) {
        if(AppUtils.contextExist(context)){
            Glide.with(context).load(url)
                    .centerCrop()
                    .bitmapTransform(new BlurTransformation(context))
                    .placeholder(default_drawable_resource_id).into(iv);
        }
    }

    public void loadWithBlur(Fragment fragment, ImageView iv, String url) {
        if(AppUtils.fragmentExist(fragment)){
            Glide.with(fragment).load(url)
                    .centerCrop()
                    .bitmapTransform(new BlurTransformation(fragment.getActivity()))
                    .placeholder(R.color.mi_msg_white).into(iv);
        }
    }

    public void loadWithBlur(Context context, ImageView iv, String url) {
        if(AppUtils.contextExist(context)){
            Glide.with(context).load(url)
                    .centerCrop()
                    .bitmapTransform(new BlurTransformation(context))
                    .placeholder(R.color.mi_msg_white).into(iv);
        }
    }

    public void loadCirCle(Fragment fragment, ImageView iv, String url, int default_drawable_resource_id) {
        if(AppUtils.fragmentExist(fragment)){
            Glide.with(fragment).load(url)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(fragment.getActivity()))
                    .placeholder(default_drawable_resource_id).into(iv);
        }

    }

    public void loadCirCle(Context context, ImageView iv, String url, int default_drawable_resource_id) {
        if(AppUtils.contextExist(context)){
            Glide.with(context).load(url)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(default_drawable_resource_id).into(iv);
        }
    }

    public void loadCirCle(ImageView iv, String url, int default_drawable_resource_id) {
        // The context comes from the view itself, so the existence check, the request and the
        // transformation all use the view's context.
        if(AppUtils.contextExist(iv.getContext())) {
            Glide.with(iv.getContext()).load(url)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(iv.getContext()))
                    .placeholder(default_drawable_resource_id).into(iv);
        }
    }

    public void loadWithCorner(Fragment fragment, ImageView iv, String url, int cornorRadius) {
        if(AppUtils.fragmentExist(fragment)) {
            Glide.with(fragment).load(url)
                    .centerCrop()
                    .bitmapTransform(new RoundedCornersTransformation(fragment.getActivity(), cornorRadius, 0))
                    .placeholder(R.color.mi_msg_white).into(iv);
        }
    }

    public void loadWithCorner(Context context, ImageView iv, String url, int cornorRadius) {
        if(AppUtils.contextExist(context)) {
            Glide.with(context).load(url)
                    .centerCrop()
                    .bitmapTransform(new RoundedCornersTransformation(context, cornorRadius, 0))
                    .placeholder(R.color.mi_msg_white).into(iv);
        }
    }

    public void loadWithTopCorner(Fragment fragment, ImageView iv, String url, int cornorRadius) {
        if(AppUtils.fragmentExist(fragment)) {
            Glide.with(fragment).load(url)
                    .centerCrop()
                    .bitmapTransform(new RoundedCornersTransformation(fragment.getActivity(), cornorRadius, 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.color.mi_msg_white).into(iv);
        }
    }
}
