/*
 * Receives a whole-second count each time the timer reports.
 */
package com.daltavia.interfaces;

/**
 * 计时回调，参数为秒数。
 */
public interface TimerCallBack {
    void progress(int seconds);
}
