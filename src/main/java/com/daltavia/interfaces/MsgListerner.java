/*
 * Callback contract for message views: a message click, an accept or reject answer to a team
 * invite, and sending new content by type.
 */
package com.daltavia.interfaces;

import com.daltavia.model.Msg;
import com.daltavia.model.TeamRequest;

import java.io.Serializable;

public interface MsgListerner<T> {
    /**
     * 处理点击消息事件
     */
    void onClickView(T msg);

    void onTeamInviteClick(TeamRequest request, boolean accept);

    void onSend(Msg.Type type, Serializable content);
}
