/*
 * Throttles clicks: a click reaches onNoDoubleClick only if it comes at least delay milliseconds
 * after the last accepted click.
 */
package com.daltavia.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * 在 delay 毫秒内的再次点击被丢弃。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final int delay;
    private long lastClickTime;

    public NoDoubleClickListener(int delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no click yet. For example, with a delay of 500, clicks at 1000, 1300
        // and 1600 ms let only the first and third through.
        if (lastClickTime == 0 || now - lastClickTime >= delay) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
