/*
 * Floats hearts up the layout. Each addHeart call adds an ImageView at scale 0 and drives it with
 * one ValueAnimator running from 0 to 1 over 2.5 to 3.5 seconds. The update listener evaluates a
 * cubic Bézier curve from a point on the bottom edge, through two random control points, to a
 * random point on the top edge. It moves the view along that curve, fades it from opaque to
 * transparent and grows it to the requested scale. The end listener then removes the view. The
 * path is built from getWidth() and getHeight() at the moment the heart is added, so it fits the
 * layout's current size.
 */
package com.daltavia.view.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import me.daltavia.R;

/**
 * 飘心: each added image floats from the bottom to the top along a random curve, fading out,
 * and is removed at the end.
 */
public class PeriscopeLayout extends RelativeLayout {
    /**
     * One tint per default heart; init builds the drawables array with exactly one entry per
     * colour, in this order.
     */
    private static final int[] HEART_COLORS = {0xFFFF5C7A, 0xFFFFB23F, 0xFF59C3FF, 0xFFB57BFF};

    /**
     * The default hearts, one per colour.
     */
    public Drawable[] drawables;
    /**
     * Shared by every addHeart call for the start point, the control points, the end point and the
     * duration.
     */
    private Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        drawables = new Drawable[HEART_COLORS.length];
        for (int i = 0; i < HEART_COLORS.length; i++) {
            // mutate() gives each drawable its own state, so the colour filter set on one entry
            // does not tint the others loaded from the same resource.
            drawables[i] = ContextCompat.getDrawable(getContext(), R.drawable.daltavia_icon_heart_p).mutate();
            drawables[i].setColorFilter(HEART_COLORS[i], PorterDuff.Mode.SRC_IN);
        }
    }

    public void addHeart(Drawable drawable) {
        // Defaults to the drawable's own size and a start at the bottom centre.
        addHeart(drawable, 1f, 0);
    }

    /**
     * @param scale size of the image against its own size
     * @param from  0: rises from the bottom centre; otherwise from a random point of the bottom
     */
    public void addHeart(Drawable drawable, final float scale, int from) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        // Scale 0 keeps the new view invisible until the first animation frame places and sizes
        // it.
        heart.setScaleX(0);
        heart.setScaleY(0);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int width = getWidth();
        int height = getHeight();
        // A cubic Bézier curve from the bottom to a random point of the top edge.
        final PointF p0 = new PointF(from == 0 ? width / 2f : random.nextFloat() * width, height);
        // The first control point lies in the lower half (y between height/2 and height). The next
        // one lies in the upper half (y between 0 and height/2), so the curve bends as it rises.
        final PointF p1 = new PointF(random.nextFloat() * width, height * (0.5f + random.nextFloat() / 2));
        final PointF p2 = new PointF(random.nextFloat() * width, height * random.nextFloat() / 2);
        final PointF p3 = new PointF(random.nextFloat() * width, 0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // nextInt(1000) adds 0 to 999 ms, so each heart's duration is between 2500 and 3499 ms.
        animator.setDuration(2500 + random.nextInt(1000));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Bernstein form of the cubic: t=0 gives p0 and t=1 gives p3. At t=0.5 the weights
                // are 0.125, 0.375, 0.375 and 0.125.
                float x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
                float y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
                // Subtracting half the width centres the heart on the curve.
                heart.setX(x - heart.getWidth() / 2f);
                // The offset shrinks from the full height to 0. At t=0 the heart's bottom edge
                // sits on p0; at t=1 its top edge reaches p3 at y=0.
                heart.setY(y - heart.getHeight() * u);
                // Alpha falls linearly with u, from 1 at the start to 0 at the end.
                heart.setAlpha(u);
                // Grows to its full size in the first fifth of the way.
                float s = scale * Math.min(1f, 0.2f + t * 4);
                // Example: at t=0 the factor is 0.2, so the size is 0.2·scale; at t=0.2 it is
                // 0.2+0.8=1, and min keeps it at scale from then on.
                heart.setScaleX(s);
                heart.setScaleY(s);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view here keeps finished hearts from piling up as children of the
                // layout.
                removeView(heart);
            }
        });
        animator.start();
    }
}
