/*
 * Builds a Configuration model from the configurations reply, treating the whole body as one JSON
 * object and logging the raw text at debug level first.
 */
package com.elvavik.http;

import android.util.Log;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Configuration;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;

import org.json.JSONObject;

public class GetConfigurationsResponse extends FreshResponse {
    private static final String TAG = GetConfigurationsResponse.class.getSimpleName();
    private Configuration configuration;

    @Override
    public void parseResponseBody() {
        // An empty body only logs a warning. configuration stays null in that case, and also when
        // parsing or building the Configuration throws, because the catch covers any Exception.
        if (TextUtils.isEmpty(getBody())) {
            Logger.w(TAG, "parseResponseBody :: body is empty");
        } else {
            String result = getBody();
            Log.d(TAG, "data response::" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                configuration = new Configuration(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Configuration getConfiguration() {
        return configuration;
    }

}
