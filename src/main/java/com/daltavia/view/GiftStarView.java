/*
 * Shows five star views from view_super_gift999_star that fade between 10% and full opacity, each
 * on its own repeating animation. startEffect shows the root and starts the stars one after
 * another. stopEffect clears every animation and hides the root again, so the two can be called in
 * turn any number of times.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.ViewSuperGift999StarBinding;

/**
 * Five stars of a big gift, hidden until startEffect() and twinkling one after another until
 * stopEffect().
 */
public class GiftStarView extends RelativeLayout {
    private ViewSuperGift999StarBinding binding;

    public GiftStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_super_gift999_star, this, true);
        // The stars stay hidden from inflation until startEffect is called.
        binding.getRoot().setVisibility(INVISIBLE);
    }

    public void startEffect() {
        binding.getRoot().setVisibility(VISIBLE);
        View[] stars = {binding.star0, binding.star1, binding.star2, binding.star3, binding.star4};
        for (int i = 0; i < stars.length; i++) {
            // A new animation is made for each star on every call, so a restart shares no state
            // with the previous run.
            Animation twinkle = new AlphaAnimation(0.1f, 1f);
            twinkle.setRepeatMode(Animation.REVERSE);
            twinkle.setRepeatCount(Animation.INFINITE);
            // With REVERSE, one twinkle is 600 ms fading up and 600 ms fading down.
            twinkle.setDuration(600);
            // The stars start 200 ms apart.
            twinkle.setStartOffset(i * 200);
            // With the offset, star4 waits 800 ms before its first fade.
            stars[i].startAnimation(twinkle);
        }
    }

    public void stopEffect() {
        binding.star0.clearAnimation();
        binding.star1.clearAnimation();
        binding.star2.clearAnimation();
        binding.star3.clearAnimation();
        binding.star4.clearAnimation();
        binding.getRoot().setVisibility(INVISIBLE);
    }
}
