/*
 * Received-gift record filled from JSON one key at a time: count is read as an integer and the
 * nested gift object is mapped to Gift with Gson, while other keys are ignored.
 */
package com.elvavik.model;

import com.google.gson.Gson;
import com.daltavia.model.live.Gift;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedGift extends BaseObject {
    public com.daltavia.model.Member member;
    public String created_at;
    public int count;
    public Gift gift;

    ReceivedGift() {
        super();
    }

    ReceivedGift(JSONObject json) {
        super();
        initWithJson(json);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key)
            throws JSONException {
        String stringValue = json.optString(key);
        boolean booleanValue = json.optBoolean(key);
        // A missing or non-numeric count becomes 0.
        int intValue = json.optInt(key);
        if ("count".equals(key)) {
            count = intValue;
        } else if ("gift".equals(key)) {
            // Only a JSON object is converted, so a missing or non-object gift value keeps the
            // previous gift, which is null on a fresh instance.
            JSONObject jsonObject = json.optJSONObject("gift");
            if (jsonObject != null) {
                Gson gson = new Gson();
                gift = gson.fromJson(jsonObject.toString(), Gift.class);
            }
        }
    }
}
