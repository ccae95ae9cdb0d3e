/*
 * Requests private messages from private_msgs/get_by_member.json, adding no body or parameters of
 * its own; ChatMsgListResponse parses the reply.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class ChatMsgListRequest extends FreshRequest<ChatMsgListResponse> {
    private static final String TAG = ChatMsgListRequest.class.getSimpleName();

    @Override
    public String getApi() {
        return "private_msgs/get_by_member.json";
    }

    @Override
    public Class<ChatMsgListResponse> getResponseClass() {
        return ChatMsgListResponse.class;
    }

}
