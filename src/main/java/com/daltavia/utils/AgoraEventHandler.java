/*
 * Base class for video engine callbacks that only logs each event under the tag given at
 * construction. Join success, errors and connection loss go through Logger.writeLog, while user
 * join and offline go through Logger.i.
 */
package com.daltavia.utils;

import com.elvavik.utils.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 视频引擎的事件回调，各事件以 tag 记日志；页面覆盖需要处理的事件。
 */
public abstract class AgoraEventHandler extends IRtcEngineEventHandler {
    private final String tag;

    public AgoraEventHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.writeLog(tag, "onJoinChannelSuccess :: channel = " + channel + ", uid = " + uid);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.i(tag, "onUserJoined :: uid = " + uid);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.i(tag, "onUserOffline :: uid = " + uid + ", reason = " + reason);
    }

    @Override
    public void onError(int err) {
        Logger.writeLog(tag, "onError :: err = " + err);
    }

    @Override
    public void onConnectionLost() {
        Logger.writeLog(tag, "onConnectionLost");
    }
}
