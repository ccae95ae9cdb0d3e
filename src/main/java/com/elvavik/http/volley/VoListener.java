/*
 * Callback for finished requests, with the four outcome kinds that VoNetCenter assigns.
 */
package com.elvavik.http.volley;

public interface VoListener {

    void onRequestFinished(FreshResponse response);

    enum ResultType {
        SUCCESS, NO_NETWORK, REQUEST_TIMEOUT, SERVER_ERROR
    }
}
