/*
 * Requests the agreements list from configurations/agreements.json and has the reply parsed into
 * an AgreementsResponse.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class AgreementsRequest extends FreshRequest<AgreementsResponse> {

    @Override
    public String getApi() {
        return "configurations/agreements.json";
    }

    @Override
    public Class<AgreementsResponse> getResponseClass() {
        return AgreementsResponse.class;
    }

}
