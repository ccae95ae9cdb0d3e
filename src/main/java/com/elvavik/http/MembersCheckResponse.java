/*
 * Reads the members/check reply: a danger flag, city and province ids, and an optional address
 * inside a nested bs object. When the body is empty or cannot be parsed, the fields keep their
 * defaults, so a failed parse reads as danger false, ids 0 and address null.
 */
package com.elvavik.http;

import android.util.Log;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;

import org.json.JSONObject;

public class MembersCheckResponse extends FreshResponse {
    private static final String TAG = MembersCheckResponse.class.getSimpleName();
    private boolean danger = false;
    private String address;
    private int cityId;
    private int provinceId;

    public MembersCheckResponse() {
    }

    @Override
    public void parseResponseBody() {
        if (TextUtils.isEmpty(getBody())) {
            Logger.w(TAG, "parseResponseBody :: body is empty");
        } else {
            String result = getBody();
            Log.d(TAG, "data response::" + result);
            try {
                JSONObject rootJsonObject = new JSONObject(result);
                // The opt getters return false or 0 for a missing or mistyped key instead of
                // throwing, so a partial reply still fills the fields that are present.
                danger = rootJsonObject.optBoolean("danger");
                cityId = rootJsonObject.optInt("city_id");
                provinceId = rootJsonObject.optInt("province_id");
                // address stays null when bs is absent or is not an object. If bs exists but has
                // no address key, optString yields an empty string instead.
                JSONObject bs = rootJsonObject.optJSONObject("bs");
                if (bs != null)
                    address = bs.optString("address");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDanger() {
        return danger;
    }
}
