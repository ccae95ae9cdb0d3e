/*
 * Draws STAR_COUNT copies of one star drawable at random places, sizes and phases, and redraws on
 * every animation frame while stars exist. showEffect picks new stars and records the start time.
 * stopEffect drops them, after which onDraw draws nothing and schedules no more frames. Each
 * star's alpha follows the absolute sine of the elapsed time, so it fades in and out once per
 * PERIOD ms.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import me.daltavia.R;

/**
 * Stars that twinkle at random points of the whole view, from showEffect() to stopEffect().
 */
public class RectStarsView extends View {
    private static final int STAR_COUNT = 30;
    private static final long PERIOD = 1200;

    private Drawable star;
    private Random random = new Random();
    private float[][] stars;
    private long startTime;

    public RectStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() gives this view its own drawable state, so the alpha set in onDraw does not
        // reach other users of the same resource.
        star = ContextCompat.getDrawable(context, R.drawable.super_gift_star).mutate();
    }

    public void showEffect() {
        // Each star: x and y as fractions of the view, size as a fraction of the star image,
        // and the phase of its twinkle.
        stars = new float[STAR_COUNT][4];
        for (float[] s : stars) {
            s[0] = random.nextFloat();
            s[1] = random.nextFloat();
            s[2] = 0.4f + random.nextFloat() * 0.6f;
            s[3] = random.nextFloat();
        }
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopEffect() {
        stars = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stars == null) {
            return;
        }
        // Elapsed time counted in periods: 600 ms after showEffect gives 0.5.
        float time = (System.currentTimeMillis() - startTime) / (float) PERIOD;
        for (float[] s : stars) {
            int half = (int) (star.getIntrinsicWidth() * s[2] / 2);
            int x = (int) (s[0] * getWidth());
            int y = (int) (s[1] * getHeight());
            star.setBounds(x - half, y - half, x + half, y + half);
            // A star with phase 0 at time 0.5 gets sin(π/2) = 1, full alpha 255, and is back to 0
            // at time 1; the phase moves each star to a different point of the cycle.
            star.setAlpha((int) (255 * Math.abs(Math.sin(Math.PI * (time + s[3])))));
            star.draw(canvas);
        }
        // Resets the shared drawable to opaque after the loop.
        star.setAlpha(255);
        // Reached only while stars is non-null, so stopEffect ends the frame loop.
        postInvalidateOnAnimation();
    }
}
