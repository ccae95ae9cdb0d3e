/*
 * Reply type for StatRequest; parseResponseBody keeps nothing from the body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class StatResponse extends FreshResponse {

    @Override
    public void parseResponseBody() {

    }
}
