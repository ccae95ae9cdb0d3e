/*
 * Handler that throttles a Runnable. postFrequencyly runs it at once if its last immediate run was
 * more than frequencyTime ago and otherwise defers it, keeping at most one pending copy per
 * Runnable.
 */
package com.daltavia.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class YDHandler extends Handler {

    //记录每个runnable的最后一次的时间,方便控制时间连续触发问题
    public HashMap<Runnable, Long> timeLimitRunnable = new HashMap<>();

    public YDHandler(Looper looper) {
        super(looper);
    }


    /**
     * 设置一个控制触发时间的runnable
     *
     * @param r
     * @param frequencyTime 频率 (ms)
     */
    public void postFrequencyly(Runnable r, long frequencyTime) {
        // Dropping any pending copies first keeps at most one copy queued.
        removeCallbacks(r);
        long now = System.currentTimeMillis();
        Long last = timeLimitRunnable.get(r);
        // Only immediate posts update the timestamp; with 500 ms, a call at 0 runs now, a call at
        // 200 runs near 700, and a call at 600 cancels that one and runs now.
        if (last == null || last == 0 || (now - last) > frequencyTime) {
            timeLimitRunnable.put(r, now);
            post(r);
        } else {
            //也加入队列
            postDelayed(r, frequencyTime);
        }
    }
}
