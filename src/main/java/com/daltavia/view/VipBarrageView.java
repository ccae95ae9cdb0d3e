/*
 * A LinearLayout that inflates a VIP chat item through data binding and plays the
 * daltavia_translate_left_anim animation on its chatLayout. The layout is visible only while the
 * animation runs. Callers fill the public binding with content and then call showBarrageAnimation.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemVipChatBinding;

public class VipBarrageView extends LinearLayout {
    public DaltaviaItemVipChatBinding binding;

    public VipBarrageView(Context context) {
        super(context);
        init();
    }

    public VipBarrageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_vip_chat, this, true);
    }

    /**
     * vip弹幕广播动画
     */
    public void showBarrageAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_translate_left_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.chatLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the layout's space, so the view's size does not
                // change between broadcasts.
                binding.chatLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clearing the previous animation first makes a repeated call restart from the beginning
        // instead of running alongside a running animation.
        binding.chatLayout.clearAnimation();
        binding.chatLayout.startAnimation(animation);
    }
}
