/*
 * Names the unread-count path and response class; BaseFragment.apiGetMgsUnRead sets user_id and a
 * member_id header.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET the number of unread private messages of a member (param user_id).
 */
public class MsgUnReadCountRequest extends FreshRequest<MsgUnReadCountResponse> {

    @Override
    public String getApi() {
        return "private_msgs/unread_count.json";
    }

    @Override
    public Class<MsgUnReadCountResponse> getResponseClass() {
        return MsgUnReadCountResponse.class;
    }
}
