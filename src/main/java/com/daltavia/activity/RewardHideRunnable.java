/*
 * Hides the reward overlay's background, left star, the two right stars, title, two white stars
 * and amount text on MainActivity, then starts the supplied animation on the rose image. The rose
 * is the only reward image this runnable leaves visible.
 */
package com.daltavia.activity;

import android.view.View;
import android.view.animation.Animation;

class RewardHideRunnable implements Runnable {
    final MainActivity activity;
    final Animation roseAnimation;

    RewardHideRunnable(MainActivity activity, Animation roseAnimation) {
        this.activity = activity;
        this.roseAnimation = roseAnimation;
    }

    @Override
    public void run() {
        // Stops any animation still running on the background before hiding it, so it does not
        // keep drawing once it is gone.
        activity.yImgRewardBg.clearAnimation();
        activity.yImgRewardBg.setVisibility(View.GONE);
        activity.yImgLeftStar.setVisibility(View.GONE);
        activity.yImgRightStar1.setVisibility(View.GONE);
        activity.yImgRightStar2.setVisibility(View.GONE);
        activity.yTextTitle.setVisibility(View.GONE);
        activity.yImgWhiteStar1.setVisibility(View.GONE);
        activity.yImgWhiteStar2.setVisibility(View.GONE);
        activity.yTextAmount.setVisibility(View.GONE);

        activity.yImgRose.startAnimation(roseAnimation);
    }
}
