/*
 * Reads the members list with the same parser that RecommandVipsResponse uses.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * {"members": [...]}, each member as in GetMemberInfoResponse.
 */
public class MembersSearchResponse extends FreshResponse {
    private List<Member> members = new ArrayList<Member>();

    @Override
    public void parseResponseBody() {
        // Replaces the list with a fresh one, which is empty when the body has no members array.
        members = RecommandVipsResponse.parseMembers(getBody());
    }

    public List<Member> getMembers() {
        return members;
    }
}
