/*
 * Targets an absolute stat-server count URL rather than a relative path, and keeps FreshRequest's
 * default method and body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class StatRequest extends FreshRequest<StatResponse> {

    @Override
    public String getApi() {
        return "http://stat.appserver.example/api/count";
    }

    @Override
    public Class<StatResponse> getResponseClass() {
        return StatResponse.class;
    }
}
