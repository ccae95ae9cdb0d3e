/*
 * Hides MainActivity's whole reward layout when the animation it listens to ends, after clearing
 * the rose image's animation, and does nothing on start or repeat.
 */
package com.daltavia.activity;

import android.view.View;
import android.view.animation.Animation;

class RoseAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    RoseAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.yImgRose.clearAnimation();
        activity.yLayoutRewward.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
