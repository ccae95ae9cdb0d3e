/*
 * Photo authentication state parsed from org.json, where only the status key is read.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo authentication; status 1 or 2 counts as authenticated.
 */
public class PhotoAuth extends BaseObject {

    private static final long serialVersionUID = 1L;
    /**
     * Public and mutable, so callers read and may write it directly.
     */
    public int status;

    public PhotoAuth() {
    }

    public PhotoAuth(JSONObject json) {
        initWithJson(json);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        if ("status".equals(key)) {
            // optInt gives 0 when the key is missing or not numeric, so such a reply reads as not
            // authenticated.
            status = json.optInt(key);
        }
    }
}
