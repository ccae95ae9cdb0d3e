/*
 * Callback for sending a private message: it receives the sent result or error text.
 */
package com.elvavik.interfaces;

import com.elvavik.model.PrivateMsgSend;

public interface PrivateMsgsSendListener {
    void onDataInitSuccess(PrivateMsgSend privateMsgSend);

    void onDataInitError(String errorMsg);
}
