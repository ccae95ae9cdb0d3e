/*
 * Names the inbox path and response class; callers put user_id and page into getParams.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET a page of the message inbox (params user_id and page).
 */
public class MsgListRequest extends FreshRequest<MsgListResponse> {

    @Override
    public String getApi() {
        return "private_msgs.json";
    }

    @Override
    public Class<MsgListResponse> getResponseClass() {
        return MsgListResponse.class;
    }
}
