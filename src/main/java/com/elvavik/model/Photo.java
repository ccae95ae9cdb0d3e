/*
 * One profile photo, its id and url, filled from org.json; other keys are ignored and a missing
 * key gives empty text.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String id;
    private String url;

    public Photo() {
    }

    public Photo(JSONObject json) {
        initWithJson(json);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each key is read with optString only when it matches, so the fields are never null once set.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        if ("id".equals(key)) {
            id = json.optString(key);
        } else if ("url".equals(key)) {
            url = json.optString(key);
        }
    }
}
