/*
 * Applies the same throttle as NoDoubleClickListener to a clickable span in text, and leaves
 * drawing to the subclass.
 */
package com.daltavia.interfaces;

import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字，delay 毫秒内的再次点击被丢弃；样式由 updateDraw 设置。
 */
public abstract class PreventRepeatClickableSpan extends ClickableSpan {
    private final int delay;
    private long lastClickTime;

    public PreventRepeatClickableSpan(int delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View widget) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not affected by wall-clock changes. lastClickTime moves only on
        // accepted clicks, so with a delay of 800 a click 500 ms after an accepted one is dropped.
        if (lastClickTime == 0 || now - lastClickTime >= delay) {
            lastClickTime = now;
            onNoDoubleClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The subclass sets all styling. super is not called, so ClickableSpan's default link
        // colour and underline are not applied.
        updateDraw(ds);
    }

    public abstract void onNoDoubleClick(View widget);

    public abstract void updateDraw(TextPaint ds);
}
