/*
 * Reply type for SetMsgReadRequest; parseResponseBody keeps nothing from the body.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class SetMsgReadResponse extends FreshResponse {

    @Override
    public void parseResponseBody() {

    }
}
