/*
 * Names the search path and response class only. Callers put each filter into getParams in the
 * order it should appear in the query string.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET a page of the member search; the filters come as params (id, page, location_id,
 * min/max_height, min/max_age).
 */
public class MembersSearchRequest extends FreshRequest<MembersSearchResponse> {

    @Override
    public String getApi() {
        return "members/search.json";
    }

    @Override
    public Class<MembersSearchResponse> getResponseClass() {
        return MembersSearchResponse.class;
    }
}
