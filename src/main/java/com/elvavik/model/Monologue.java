/*
 * A self-introduction text and its review status, both filled from org.json through the BaseObject
 * parsing hook.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's self-introduction; status "0" means it passed review.
 */
public class Monologue extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String declaration;
    private String status;

    public Monologue() {
    }

    public Monologue(JSONObject json) {
        initWithJson(json);
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        // Each key is read only when it matches, and with optString, so a missing value becomes
        // empty text and unknown keys are ignored.
        if ("declaration".equals(key)) {
            declaration = json.optString(key);
        } else if ("status".equals(key)) {
            status = json.optString(key);
        }
    }
}
