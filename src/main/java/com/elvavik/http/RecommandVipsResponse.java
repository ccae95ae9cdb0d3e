/*
 * Reads a members array into Member objects through parseMembers, which MembersSearchResponse
 * reuses for its own body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {"members": [...]}, each member as in GetMemberInfoResponse.
 */
public class RecommandVipsResponse extends FreshResponse {
    private List<Member> members = new ArrayList<Member>();

    @Override
    public void parseResponseBody() {
        // Replaces the list with the parser's result, so the field never holds null after parsing.
        members = parseMembers(getBody());
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * The "members" array of a body; empty when the body has none.
     */
    static List<Member> parseMembers(String body) {
        List<Member> members = new ArrayList<Member>();
        try {
            // Stops at the first failure but keeps the entries read before it. For example, if the
            // third entry isn't an object, the first two are returned.
            JSONArray array = new JSONObject(body).getJSONArray("members");
            for (int i = 0; i < array.length(); i++) {
                members.add(new Member(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }
}
