// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
}
