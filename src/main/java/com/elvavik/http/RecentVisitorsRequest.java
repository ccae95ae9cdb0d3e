/*
 * Builds the visitors path from the member id instead of from a query param.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET the recent visitors of a member's profile.
 */
public class RecentVisitorsRequest extends FreshRequest<RecentVisitorsResponse> {
    private String myId;

    public void setMyId(String myId) {
        this.myId = myId;
    }

    @Override
    public String getApi() {
        // Call setMyId first; otherwise the path contains the text "null".
        return "members/" + myId + "/visitors.json";
    }

    @Override
    public Class<RecentVisitorsResponse> getResponseClass() {
        return RecentVisitorsResponse.class;
    }
}
