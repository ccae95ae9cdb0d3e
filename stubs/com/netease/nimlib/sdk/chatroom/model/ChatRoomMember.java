// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public interface ChatRoomMember extends Serializable {
    String getAccount();

    String getNick();

    String getAvatar();

    Map<String, Object> getExtension();

    long getEnterTime();

    boolean isOnline();
}
