/*
 * A banner image that opens another screen when tapped and sets its own height to one sixth of its
 * measured width. Both constructors register a one-time layout listener for the height. Only the
 * attribute constructor reads `bannerType` and installs the click handler. Type 0 records a stat
 * and opens `ProductRosesActivity`, and type 1 opens `GuideActivity`.
 */
package com.elvavik.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.activity.GuideActivity;
import com.elvavik.model.Product;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;

import me.daltavia.R;

public class BannerView extends ImageView {

    private static final String TAG = BannerView.class.getSimpleName();
    /**
     * Set after the first resize so later global layouts, including the one caused by
     * `setLayoutParams`, leave the height alone.
     */
    private boolean resized = false;
    /**
     * Comes from the `bannerType` XML attribute, default 0. Values other than 0 and 1 make a click
     * do nothing.
     */
    private int bannerType = 0;

    /**
     * Without attributes, `init` is never called, so this banner has no click listener.
     */
    public BannerView(Context context) {
        super(context);
        resize();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        resize();
    }

    public void init(AttributeSet attrs) {
        int[] mi_attrs = new int[]{
                R.attr.bannerType
        };
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, mi_attrs);
        // A missing attribute yields 0, the product-list behaviour.
        bannerType = typedArray.getInt(0, 0);
        typedArray.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stat event is sent before the activity starts, and only for type 0.
                if (bannerType == 0) {
                    StatUtil.stat(getContext(), "click_banner@tab_home_page", null);
                    Intent intent = new Intent(getContext(), ProductRosesActivity.class);
                    intent.putExtra("product_sku_type", Product.Type.MSG);
                    getContext().startActivity(intent);
                } else if (bannerType == 1) {
                    Intent intent = new Intent(getContext(), GuideActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }


    /**
     * The listener is never removed, so it keeps firing on every layout; the `resized` flag makes
     * only the first call with a positive width take effect.
     */
    public void resize() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int width = getWidth();

                // Width is 0 before the first measure pass, so earlier layout callbacks are
                // skipped.
                if (width > 0 && !resized) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    Logger.d(TAG, "resize:" + width);
                    // Float division plus 0.1 and then truncation, e.g. width 1080 gives 180.1, so
                    // 180; width 1081 gives about 180.27, also 180.
                    layoutParams.height = (int) (width / (float) 6 + 0.1f);
                    setLayoutParams(layoutParams);
                    resized = true;
                }

            }
        });
    }
}
