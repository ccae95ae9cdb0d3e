/*
 * Avatar model filled from JSON one key at a time.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Avatar url and its review status (0 = approved).
 */
public class Avatar extends BaseObject {

    private static final long serialVersionUID = 1L;
    public String url;
    public int status;

    public Avatar() {
    }

    public Avatar(JSONObject json) {
        initWithJson(json);
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        // Only url and status are read; other keys are ignored. optString and optInt don't throw,
        // so a status that isn't a number reads as 0, the approved value.
        if ("url".equals(key)) {
            url = json.optString(key);
        } else if ("status".equals(key)) {
            status = json.optInt(key);
        }
    }
}
