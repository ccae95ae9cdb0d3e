/*
 * Keeps the creation time of every live ring in waves and draws each frame from the clock, so a
 * ring's age divided by DURATION gives both its radius and its fade. While running, onDraw itself
 * adds a ring once speed ms have passed since the last one, so no timer is needed. Frames keep
 * coming until the view is stopped and every ring has faded; stop removes all rings at once
 * instead of letting them fade.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that spread from the centre and fade out: after start() a new ring begins every
 * `speed` ms until stop().
 */
public class WaveView extends View {
    /**
     * 每个波纹从出现到消失的时间
     */
    private static final long DURATION = 2000;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Interval in ms between new rings; with 500 and a DURATION of 2000, up to four rings show at
     * once.
     */
    private int speed = 500;
    private boolean running;
    private long lastCreateTime;
    /**
     * Creation times in ms, oldest first.
     */
    private List<Long> waves = new ArrayList<>();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        // A second start while running is ignored, so rings are not doubled.
        if (!running) {
            running = true;
            newWave();
        }
    }

    public void stop() {
        running = false;
        waves.clear();
        invalidate();
    }

    private void newWave() {
        lastCreateTime = System.currentTimeMillis();
        waves.add(lastCreateTime);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // A ring is added on the first frame at or after speed ms, so the real interval can run
        // slightly longer.
        if (running && now - lastCreateTime >= speed) {
            newWave();
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Rings start at half the view's radius, under the avatar or button the view sits behind.
        float initialRadius = maxRadius / 2f;
        // The colour's own alpha is the starting opacity; each ring scales it down, and it is
        // restored after the loop.
        int alpha = paint.getAlpha();
        Iterator<Long> iterator = waves.iterator();
        while (iterator.hasNext()) {
            // A ring 1000 ms old has fraction 0.5: on a 200 px square view it is drawn at radius
            // 50 + 50 × 0.5 = 75 with half the base alpha.
            float fraction = (now - iterator.next()) / (float) DURATION;
            if (fraction >= 1) {
                // Rings at or past DURATION are removed here, which is what lets the frame loop
                // end after stop or once rings stop coming.
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint);
        }
        paint.setAlpha(alpha);
        if (running || !waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
