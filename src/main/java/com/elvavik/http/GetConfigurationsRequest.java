/*
 * Requests the app configuration from configurations.json and passes the reply to
 * GetConfigurationsResponse. Method and body come from the FreshRequest defaults because neither
 * is overridden.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class GetConfigurationsRequest extends FreshRequest<GetConfigurationsResponse> {
    private static final String TAG = GetConfigurationsRequest.class.getSimpleName();

    public GetConfigurationsRequest() {
    }

    @Override
    public String getApi() {
        return "configurations.json";
    }

    @Override
    public Class<GetConfigurationsResponse> getResponseClass() {
        return GetConfigurationsResponse.class;
    }
}
