/*
 * Reply type for StatSetCountRequest; parseResponseBody keeps nothing from the body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class StatSetCountResponse extends FreshResponse {

    @Override
    public void parseResponseBody() {

    }
}
