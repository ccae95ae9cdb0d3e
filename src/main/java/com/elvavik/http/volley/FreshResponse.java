/*
 * Carries the outcome of a call. Its fields are package-visible so only VoNetCenter fills them,
 * and subclasses read the body through getBody inside parseResponseBody.
 */
package com.elvavik.http.volley;

/**
 * The answer to a FreshRequest. VoNetCenter makes it (public no-arg constructor), fills body,
 * status and result, and calls parseResponseBody on success.
 */
public abstract class FreshResponse {

    String body;
    /**
     * Stays 0 when an error arrived without any server response; in that case body also stays
     * null.
     */
    int statusCode;
    VoListener.ResultType resultType;
    Object tag;

    public abstract void parseResponseBody();

    public String getBody() {
        return body;
    }

    public VoListener.ResultType getResultType() {
        return resultType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getTag() {
        return tag;
    }
}
