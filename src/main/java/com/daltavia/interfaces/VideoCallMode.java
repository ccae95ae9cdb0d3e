/*
 * Set by the launching screen and read by the ring page to choose its text and buttons.
 */
package com.daltavia.interfaces;

/**
 * 视频通话中自己是发起方还是接听方。
 */
public enum VideoCallMode {
    SEND_CALL,
    RECEIVE_CALL
}
