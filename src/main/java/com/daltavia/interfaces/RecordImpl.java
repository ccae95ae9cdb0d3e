/*
 * Recorder contract: call start, then either stop to get the length or cancel.
 */
package com.daltavia.interfaces;

/**
 * 录音：stop 返回录音时长（毫秒）。
 */
public interface RecordImpl {
    void start();

    long stop();

    void cancel();
}
