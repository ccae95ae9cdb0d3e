/*
 * Declares four playback callbacks with no behaviour of their own; times and durations arrive as
 * longs.
 */
package com.daltavia.view;

/**
 * Hears a VideoPlayBackView: prepared, progress (in ms), stopped, and the end of playback.
 */
public interface VideoPlayerCallback {
    void onPrepared(long duration);

    void onUpdated(long duration, long currentPosition);

    void onStop(boolean isFinish);

    void onChangeType();
}
