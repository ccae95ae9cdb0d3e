/*
 * Draws BAR_COUNT bars standing on the bottom edge, each given a new random height on every frame.
 * While the view is visible, onDraw schedules the next frame itself every 150 ms, so no timer is
 * needed; setPaintColor recolours the bars.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 音乐律动: bars that jump to random heights while the view is shown.
 */
public class FrequencyView extends View {
    private static final int BAR_COUNT = 4;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random random = new Random();

    public FrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and gaps share the width equally.
        float barWidth = getWidth() / (BAR_COUNT * 2f - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            // With 4 bars the width is split into 7 equal slots, and bar i starts at slot 2i: on a
            // 140 px view the bars cover 0–20, 40–60, 80–100 and 120–140.
            float left = i * barWidth * 2;
            // The top falls between 10% and 90% of the height, so a bar is at least a tenth of the
            // height and never fills it.
            float top = getHeight() * (0.1f + random.nextFloat() * 0.8f);
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
        // A hidden or gone view schedules no further frame, so the loop ends until something draws
        // the view again.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(150);
        }
    }
}
