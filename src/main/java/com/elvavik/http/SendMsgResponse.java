/*
 * Declares the send response with nothing to parse; callers read only the status and result type.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

/**
 * The body is ignored. Only the request outcome matters.
 */
public class SendMsgResponse extends FreshResponse {

    @Override
    public void parseResponseBody() {

    }
}
