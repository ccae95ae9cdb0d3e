/*
 * A title bar inflated from a layout. Its fluent setters each change one child view through
 * binding and return this, so calls can be chained. Text setters hide their view (with cleared
 * text) for null and show it for any other value, including an empty string. Image setters skip a
 * resource id of 0, which keeps the current image, but they still apply the visibility.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTitleBarBinding;

/**
 * 如UI样式要修改，则需对应修改代码了
 */
public class TitleBar extends RelativeLayout {

    /**
     * Public, so callers can also reach child views that have no setter here.
     */
    public DaltaviaViewTitleBarBinding binding;

    public TitleBar(Context context) {
        super(context);
        init();
    }


    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_title_bar, this, true);
    }

    /**
     * Android uses resource id 0 for "no resource", so 0 leaves the current image in place. The
     * image is still made VISIBLE whatever the id.
     */
    public TitleBar setLeftImg(int imgResId) {
        if (imgResId != 0) {
            binding.leftImg.setImageResource(imgResId);
        }
        binding.leftImg.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Same as setLeftImg, but the caller picks the visibility. For example, (0, View.GONE) hides
     * the image without changing it.
     */
    public TitleBar setLeftImgWithVisibility(int imgResId, int visibility) {
        if (imgResId !=0) {
            binding.leftImg.setImageResource(imgResId);
        }
        binding.leftImg.setVisibility(visibility);
        return this;
    }

    public TitleBar setLeftText(@Nullable CharSequence text) {

        // null clears the text and sets GONE. An empty string also sets empty text but keeps the
        // view VISIBLE, so callers wanting it hidden must pass null.
        binding.leftText.setText(null == text ? "" : text);
        binding.leftText.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBar setLeftMainTitleText(@Nullable CharSequence text) {

        binding.leftMainTitleText.setText(null == text ? "" : text);
        binding.leftMainTitleText.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBar setLeftMainTitleSecondText(@Nullable CharSequence text) {

        binding.leftMainTitleSecondText.setText(null == text ? "" : text);
        binding.leftMainTitleSecondText.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }


    public TitleBar setLeftSubtitleText(@Nullable CharSequence text) {

        binding.leftSubtitleText.setText(null == text ? "" : text);
        binding.leftSubtitleText.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Follows the same null-to-GONE rule as the left-side text setters.
     */
    public TitleBar setMiddleTitle(@Nullable CharSequence text) {

        binding.middleTitle.setText(null == text ? "" : text);
        binding.middleTitle.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBar setRightText(@Nullable CharSequence text) {
        binding.rightText.setText(null == text ? "" : text);
        binding.rightText.setVisibility(null == text ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Same id-0 rule as setLeftImg, applied to the right image.
     */
    public TitleBar setRightImg(int imgResId) {
        if (imgResId != 0) {
            binding.rightImg.setImageResource(imgResId);
        }
        binding.rightImg.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setRightImgWithVisibility(int imgResId, int visibility) {
        if (imgResId != 0) {
            binding.rightImg.setImageResource(imgResId);
        }
        binding.rightImg.setVisibility(visibility);
        return this;
    }

    /**
     * The visibility constant is passed through unchanged. Callers give View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public TitleBar setBottomDivideWithVisibility(int visibility) {

        binding.bottomDivide.setVisibility(visibility);
        return this;
    }
}
