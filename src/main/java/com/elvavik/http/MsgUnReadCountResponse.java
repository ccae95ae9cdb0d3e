/*
 * Reads the unread count from the body as text.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {"count": n}; the count is kept as text.
 */
public class MsgUnReadCountResponse extends FreshResponse {
    private String msgUnReadCount;

    @Override
    public void parseResponseBody() {
        try {
            // A body without count gives "0"; a body that isn't JSON leaves the count null.
            msgUnReadCount = new JSONObject(getBody()).optString("count", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMsgUnReadCount() {
        return msgUnReadCount;
    }
}
