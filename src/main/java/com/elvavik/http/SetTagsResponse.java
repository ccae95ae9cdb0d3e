/*
 * Reply type for SetTagsRequest; parseResponseBody keeps nothing from the body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class SetTagsResponse extends FreshResponse {

    @Override
    public void parseResponseBody() {

    }
}
