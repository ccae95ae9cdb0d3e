/*
 * Parses the reply body as a top-level JSON array and exposes that array unchanged to callers.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

import org.json.JSONArray;
import org.json.JSONException;

public class AgreementsResponse extends FreshResponse {
    private JSONArray jsonArray;

    public AgreementsResponse() {

    }

    @Override
    public void parseResponseBody() {
        try {
            // A body that is not a JSON array leaves jsonArray null, so getAgreements returns
            // null.
            jsonArray = new JSONArray(getBody());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONArray getAgreements() {
        return jsonArray;
    }

}
