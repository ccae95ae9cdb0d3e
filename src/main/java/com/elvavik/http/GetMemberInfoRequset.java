/*
 * Fetches one member's details, using the id given to setId as the path segment.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class GetMemberInfoRequset extends FreshRequest<GetMemberInfoResponse> {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // Example: id "7" gives members/7.json. If setId was never called, the path becomes
        // members/null.json.
        return "members/" + this.id + ".json";
    }

    @Override
    public Class<GetMemberInfoResponse> getResponseClass() {
        return GetMemberInfoResponse.class;
    }

}
