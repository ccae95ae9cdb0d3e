/*
 * Keeps the parsed pay detail JSON and reports success only when its pay_result field is exactly
 * the string "success".
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.notification.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoResponse extends FreshResponse {
    JSONObject body;

    @Override
    public void parseResponseBody() {
        // An empty body or invalid JSON leaves body null, which isSuccess treats as failure.
        if (!TextUtils.isEmpty(getBody())) {
            try {
                JSONObject rootJsonObject = new JSONObject(getBody());
                body = rootJsonObject;
            } catch (JSONException e) {
            }
        }
    }

    public boolean isSuccess() {
        boolean success = false;
        // body stays null when the response was empty or not valid JSON
        if (body == null) {
            return false;
        }
        try {
            // getString throws when pay_result is missing. The catch then leaves success false, so
            // a reply without that key counts as unsuccessful.
            success = "success".equals(body.getString("pay_result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }
}
