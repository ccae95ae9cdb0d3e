/*
 * A profile tag, its type and value, filled from org.json; other keys are ignored.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A profile tag: its type (e.g. 个人爱好, 性格特点, 魅力部位, 同居) and value.
 */
public class Tag extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String type;
    private String value;

    public Tag() {
    }

    public Tag(JSONObject json) {
        initWithJson(json);
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Both keys are read with optString, so a missing one gives empty text rather than null.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        if ("type".equals(key)) {
            type = json.optString(key);
        } else if ("value".equals(key)) {
            value = json.optString(key);
        }
    }
}
