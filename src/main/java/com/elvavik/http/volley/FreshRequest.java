/*
 * Describes one API call. Subclasses give the path and response class and may change the method
 * and body. Callers fill params, headers, the cache flag and the tag before VoNetCenter.doRequest
 * reads them.
 */
package com.elvavik.http.volley;

import com.android.volley.Request;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call of the old API. getApi is a path under VoServerConfig.MI_API_URL or a whole url; the
 * params go into the query string, the request body (JSON) is sent as it is.
 */
public abstract class FreshRequest<T extends FreshResponse> {

    /**
     * Insertion order is kept, so the query string lists params in the order they were put. Values
     * become text through String.valueOf, so null becomes "null".
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * getHeaders returns this map itself, and it is handed to Volley as it is.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Package-visible so VoNetCenter can read it; it stays true unless a caller turns it off.
     */
    boolean shouldCache = true;
    Object tag;

    public abstract String getApi();

    public abstract Class<T> getResponseClass();

    /**
     * Volley's Request.Method: GET, POST or PUT.
     */
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * The JSON body; null sends none.
     */
    public String getRequestBody() {
        return null;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * Handed back on the response (FreshResponse.getTag).
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
