/*
 * Red-envelope panel with three display modes applied to one inflated data-binding layout: a
 * before-opening state with an open button, an after-opening state showing amount and bottom text,
 * and a setUp state using a second button. Each mode method only sets visibility, text and
 * listeners, so it can be called again to switch modes on the same view. The open button can spin
 * once around the Y axis before calling the caller's listener.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.utils.CustomRotateAnimation;

import me.daltavia.R;
import me.daltavia.databinding.LayoutSharePopupFemaleBinding;

public class RedEnvelopeView extends RelativeLayout {

    private LayoutSharePopupFemaleBinding binding;

    public RedEnvelopeView(Context context) {
        super(context);
        init();
    }

    public RedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true makes the layout a child of this view; both constructors run this, so
        // binding is set before any mode method is called.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_female, this, true);
    }

    /**
     * 拆红包之前
     */
    public void setOpenBeforeView(final CharSequence titleText, final CharSequence contentText, final boolean needOpenAnimatin, final OnVideoViewClickListener listener) {
        // An empty amount hides the money row, still writes "0" into the amount text, and swaps
        // the open button's image.
        binding.moneyLayout.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        binding.bottomText.setVisibility(View.GONE);
        binding.btnFemaleOpen.setVisibility(View.VISIBLE);
        binding.title.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        binding.txtMoney.setText(TextUtils.isEmpty(contentText) ? "0" : contentText);
        binding.btnFemaleOpen.setImageResource(TextUtils.isEmpty(contentText) ? R.drawable.daltavia_img_open_red_envelopes : R.drawable.share_popup_female_open);
        binding.btnFemaleOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // needOpenAnimatin picks the path: with it, the listener fires only after the spin
                // ends and receives null as its view; without it, the listener receives the tapped
                // button at once.
                if (needOpenAnimatin)
                    setOpenAnimation(listener);
                else {
                    if (listener != null)
                        listener.onClick(view);
                }
            }
        });
    }

    private void setOpenAnimation(final OnVideoViewClickListener listener) {
        // The pivot is read at tap time, after layout, so the size is real; a 120 by 80 pixel
        // button spins about (60, 40).
        float cX = binding.btnFemaleOpen.getWidth() / 2.0f;
        float cY = binding.btnFemaleOpen.getHeight() / 2.0f;
        float depthZ = 0f;
        final float fromDegrees = 0f;
        final float toDegrees = 360f;
        final CustomRotateAnimation customRotateAnimation = new CustomRotateAnimation(fromDegrees, toDegrees, cX, cY, depthZ, CustomRotateAnimation.ROTATE_Y_AXIS, true);
        customRotateAnimation.setDuration(1000L);
        customRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once, after the full 1000 ms turn; the button is hidden before the listener
                // is told, matching the after-opening state where it is also gone.
                binding.btnFemaleOpen.clearAnimation();
                customRotateAnimation.relese();
                binding.btnFemaleOpen.setVisibility(View.GONE);
                if (listener != null)
                    listener.onClick(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.btnFemaleOpen.startAnimation(customRotateAnimation);
    }

    /**
     * 拆红包之后
     */
    public void setOpenAfterView(final CharSequence titleText, final CharSequence contentText, final CharSequence bottomText) {
        // Unlike the before state, the money row is always shown, so an empty amount displays "0".
        binding.moneyLayout.setVisibility(View.VISIBLE);
        binding.bottomText.setVisibility(View.VISIBLE);
        binding.btnFemaleOpen.setVisibility(View.GONE);
        binding.title.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        binding.txtMoney.setText(TextUtils.isEmpty(contentText) ? "0" : contentText);
        binding.bottomText.setText(TextUtils.isEmpty(bottomText) ? "" : bottomText);
    }

    public void setUp(final OnVideoViewClickListener listener) {
        // setMargins takes pixels, so the 70 top margin is not scaled by screen density; the text
        // sizes below are in sp, the unit of one-argument setTextSize.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,70,0,0);
        binding.title.setLayoutParams(params);
        binding.title.setText("接通视频");
        binding.txtMoney.setVisibility(View.GONE);
        binding.txtDesc.setVisibility(View.INVISIBLE);
        binding.txtDesc.setTextSize(4);
        binding.txtSharePopupDesc.setText("获得随机现金红包");
        binding.txtSharePopupDesc.setTextSize(16);
        binding.btnFemaleOpen.setVisibility(View.GONE);
        // Only the second button is wired here; the first is hidden, so the animated open path is
        // not reachable in this mode.
        binding.btnFemaleOpen2.setVisibility(View.VISIBLE);
        binding.btnFemaleOpen2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClick(view);
            }
        });
    }
}
