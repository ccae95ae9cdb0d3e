/*
 * Parses the whole reply body as one JSON object and builds a Member from it.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemberInfoResponse extends FreshResponse {
    private Member member;

    @Override
    public void parseResponseBody() {
        try {
            // If the body is not a valid JSON object, the catch leaves member null, so getMember
            // returns null.
            JSONObject rootJsonObject = new JSONObject(getBody());
            member = new Member(rootJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Member getMember() {
        return member;
    }
}
