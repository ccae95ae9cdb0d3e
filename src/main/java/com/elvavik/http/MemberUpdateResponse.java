/*
 * Reads the whole body as one member object.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The updated member: the same body as GetMemberInfoResponse.
 */
public class MemberUpdateResponse extends FreshResponse {
    private Member member;

    @Override
    public void parseResponseBody() {
        try {
            // member stays null when the body isn't a JSON object, so callers must check the
            // result of getMember.
            member = new Member(new JSONObject(getBody()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Member getMember() {
        return member;
    }
}
