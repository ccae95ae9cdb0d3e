/*
 * Callbacks a chat-detail view fires: answer taps pass the answer, item taps pass nothing, and
 * location taps pass the chat entry.
 */
package com.elvavik.interfaces;

import com.elvavik.model.MsgDetailChat;
import com.elvavik.model.MsgDetailsAnswers;

public interface CallBackListener {

    /**
     * 点击问题回调
     */
    void onAnswerClick(MsgDetailsAnswers answer);

    /**
     * item 点击事件回调
     */
    void onItemClick();
    /**
     * 地址栏点击事件回调
     */
    void onLocationClick(MsgDetailChat msgDetailChat);
}
