/*
 * Turns a login reply body into a Login model through Gson; getLogin returns it once
 * parseResponseBody has run.
 */
package com.elvavik.http;

import com.google.gson.Gson;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Login;
import com.elvavik.notification.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponse extends FreshResponse {

    private Login login;

    public Login getLogin() {
        return login;
    }

    @Override
    public void parseResponseBody() {
        if (!TextUtils.isEmpty(getBody())) {
            try {
                // Parsing to a JSONObject first rejects malformed or non-object bodies with a
                // caught JSONException, so login stays null, as it does for an empty body.
                JSONObject json = new JSONObject(getBody());
                Gson gson = new Gson();
                login = gson.fromJson(json.toString(), Login.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
