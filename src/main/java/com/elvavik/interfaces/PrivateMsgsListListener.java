/*
 * Callback for loading a chat's messages: it receives the list on success and error text
 * otherwise.
 */
package com.elvavik.interfaces;

import com.elvavik.model.MsgDetailChat;

import java.util.List;

public interface PrivateMsgsListListener {
    void onDataInitSuccess(List<MsgDetailChat> msgDetailChatList);

    void onDataInitError(String errorMsg);
}
