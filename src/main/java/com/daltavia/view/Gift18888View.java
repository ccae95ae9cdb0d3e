/*
 * Plays a large gift animation laid out in view_super_gift8888. showEffect starts the cloud
 * slides, the castle rise and the two swinging light beams together, and uses starRunnable to
 * start the star view 1500 ms later. Setting any visibility other than VISIBLE cancels that
 * pending start, stops the stars and clears the looping beams. The slides run once and end on
 * their own; only the beams and stars loop until cleared.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.ViewSuperGift8888Binding;

/**
 * The 18888 gift: clouds drift in from both sides, the castle rises, light beams sweep and the
 * stars twinkle. Hiding the view ends it.
 */
public class Gift18888View extends RelativeLayout {
    /**
     * Inflated and attached to this layout in the constructor; every other member reaches the
     * child views through it.
     */
    private ViewSuperGift8888Binding binding;

    /**
     * One kept instance, so removeCallbacks can find and cancel a pending star start.
     */
    private Runnable starRunnable = new Runnable() {
        @Override
        public void run() {
            binding.starView.startEffect();
        }
    };

    public Gift18888View(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_super_gift8888, this, true);
    }

    public void showEffect() {
        binding.pinkCloudLayout.startAnimation(slide(-1f, 0f));
        binding.whiteCloudLayout.startAnimation(slide(1f, 0f));
        binding.castleLayout.startAnimation(slide(0f, 1f));
        binding.lightBeam1.startAnimation(sweep(-20f, 20f));
        binding.lightBeam2.startAnimation(sweep(20f, -20f));
        // Drops a star start still pending from an earlier showEffect, so repeated calls leave
        // only one scheduled.
        removeCallbacks(starRunnable);
        // The stars come when the castle has risen.
        postDelayed(starRunnable, 1500);
    }

    /**
     * Slides a view in from the given side (fractions of the screen) to its place.
     */
    private Animation slide(float fromX, float fromY) {
        // fromX -1 starts one parent width to the left and 1 one width to the right, fromY 1
        // starts one parent height below, and every slide ends at the view's own place (0).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(1500);
        return animation;
    }

    private Animation sweep(float fromDegrees, float toDegrees) {
        // The pivot is the horizontal centre of the bottom edge, so the beam swings around its
        // foot; REVERSE with INFINITE swings it back and forth, 2000 ms each way, until it is
        // cleared.
        Animation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(2000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the looping parts are stopped here; the one-shot slides have already finished or
        // end by themselves.
        if (visibility != View.VISIBLE) {
            removeCallbacks(starRunnable);
            binding.starView.stopEffect();
            binding.lightBeam1.clearAnimation();
            binding.lightBeam2.clearAnimation();
        }
    }
}
