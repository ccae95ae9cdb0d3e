/*
 * POSTs a single key to the stat server's absolute set_count URL; setKey should run first, since
 * getRequestBody reads the field only when building the body.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

public class StatSetCountRequest extends FreshRequest<StatSetCountResponse> {

    private String key;

    @Override
    public String getApi() {
        return "http://stat.appserver.example/api/set_count";
    }

    @Override
    public String getRequestBody() {
        String params = "";
        try {
            JSONObject json = new JSONObject();
            // The single field is sent under the plural name keys; a null key leaves the entry
            // out, giving {}.
            json.put("keys", key);
            params = json.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }


    @Override
    public Class<StatSetCountResponse> getResponseClass() {
        return StatSetCountResponse.class;
    }
}
