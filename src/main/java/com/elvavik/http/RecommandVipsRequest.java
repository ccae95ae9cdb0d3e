/*
 * Names the recommended-members path and response class; callers put id and count into getParams.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET members to greet in one go (params id and count).
 */
public class RecommandVipsRequest extends FreshRequest<RecommandVipsResponse> {

    @Override
    public String getApi() {
        return "members/recommand_vips.json";
    }

    @Override
    public Class<RecommandVipsResponse> getResponseClass() {
        return RecommandVipsResponse.class;
    }
}
