/*
 * Only logs the raw reply body at info level and extracts no fields.
 */
package com.elvavik.http;

import android.util.Log;

import com.elvavik.http.volley.FreshResponse;

public class LoginCaptchaResponse extends FreshResponse {
    private final String TAG = LoginCaptchaResponse.class.getSimpleName();

    @Override
    public void parseResponseBody() {
        Log.i(TAG, getBody());
    }


}
