// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(""), image("[图片]"), audio("[语音]"), custom("[自定义消息]"), notification("[通知消息]"), tip("[提醒消息]");

    private final String sendMessageTip;

    MsgTypeEnum(String sendMessageTip) {
        this.sendMessageTip = sendMessageTip;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }
}
