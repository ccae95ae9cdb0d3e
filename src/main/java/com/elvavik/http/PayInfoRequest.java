/*
 * Requests pay details. Unlike the other requests here, getApi returns an absolute URL rather than
 * a relative path.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class PayInfoRequest extends FreshRequest<PayInfoResponse> {

    @Override
    public String getApi() {
        return "https://api.app.example/v1/pays/detail";
    }

    @Override
    public Class<PayInfoResponse> getResponseClass() {
        return PayInfoResponse.class;
    }
}
