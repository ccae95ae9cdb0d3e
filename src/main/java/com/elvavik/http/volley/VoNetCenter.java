/*
 * Turns a FreshRequest into a Volley request. doRequest builds the full url with encoded params,
 * wraps the request with its listener and queues it through AppController. When Volley answers,
 * the wrapper creates a new instance of the request's response class, copies the tag, and fills
 * the status, body and result type. On success it also runs parseResponseBody and a stat hook
 * before calling the listener; on error it skips parsing and only classifies the failure.
 */
package com.elvavik.http.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elvavik.controller.AppController;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Runs a FreshRequest on the app's Volley queue and hands the filled FreshResponse to the
 * listener (which may be null) on the main thread.
 */
public class VoNetCenter {

    private static final String TAG = VoNetCenter.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static void doRequest(Context context, FreshRequest<?> request, VoListener listener) {
        // Only the application context is kept, so a queued request never holds an activity or
        // fragment.
        final Context appContext = context.getApplicationContext();
        String url = buildUrl(request);
        Logger.i(TAG, "doRequest :: " + url);
        VolleyRequest volleyRequest = new VolleyRequest(appContext, url, request, listener);
        // Copies the request's flag; with false, Volley neither reads nor stores a cached answer
        // for this call.
        volleyRequest.setShouldCache(request.shouldCache);
        AppController.getInstance(appContext).addToRequestQueue(volleyRequest, url);
    }

    private static String buildUrl(FreshRequest<?> request) {
        String api = request.getApi();
        // An api that begins with http, which includes https, is taken as a whole url; anything
        // else is appended to MI_API_URL.
        StringBuilder url = new StringBuilder(api.startsWith("http") ? api : VoServerConfig.MI_API_URL + api);
        // For example, api members/home.json with user_id 7 and page 2 gives MI_API_URL +
        // members/home.json?user_id=7&page=2. If the api already contains a ?, the first pair
        // starts with & instead.
        char sep = url.indexOf("?") < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, Object> e : request.getParams().entrySet()) {
                // Keys and values are form-encoded, so a space becomes + and an & inside a value
                // becomes %26.
                url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached.
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    private static FreshResponse newResponse(FreshRequest<?> request) {
        try {
            // The response class needs a public no-arg constructor; without one, delivery throws
            // IllegalStateException instead of calling the listener.
            FreshResponse response = request.getResponseClass().newInstance();
            // The caller's tag is copied onto every response, success or error.
            response.tag = request.tag;
            return response;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class VolleyRequest extends Request<NetworkResponse> {

        private final Context context;
        private final FreshRequest<?> request;
        private final VoListener listener;

        VolleyRequest(Context context, String url, FreshRequest<?> request, VoListener listener) {
            // No error listener is given because deliverError is overridden and handles every
            // failure.
            super(request.getMethod(), url, null);
            this.context = context;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Returns the request's own map; an empty map adds no extra headers.
            return request.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            // Always declares JSON, even for GET calls that send no body.
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            String body = request.getRequestBody();
            // Null sends no body; any text, even empty text, is sent as UTF-8 bytes.
            return body == null ? null : body.getBytes(UTF8);
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
            // Passes the raw response through. The cache entry follows the server's headers and is
            // used only when caching is on.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(NetworkResponse networkResponse) {
            FreshResponse response = newResponse(request);
            // Fields are filled before parsing because parseResponseBody reads getBody.
            response.statusCode = networkResponse.statusCode;
            response.body = new String(networkResponse.data, UTF8);
            // Marked as success without checking statusCode.
            response.resultType = VoListener.ResultType.SUCCESS;
            response.parseResponseBody();
            try {
                // A failing stat hook is only logged, so the listener still gets the response.
                StatUtil.statKeyResponse(context, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onRequestFinished(response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            Logger.w(TAG, "deliverError :: " + getUrl() + " :: " + error);
            FreshResponse response = newResponse(request);
            // Only no-connection and timeout errors get their own kinds; every other Volley error,
            // including an auth or parse error, counts as SERVER_ERROR.
            if (error instanceof NoConnectionError) {
                response.resultType = VoListener.ResultType.NO_NETWORK;
            } else if (error instanceof TimeoutError) {
                response.resultType = VoListener.ResultType.REQUEST_TIMEOUT;
            } else {
                response.resultType = VoListener.ResultType.SERVER_ERROR;
            }
            // When the server did answer, its code and body are kept for the listener.
            // parseResponseBody is not run on errors, so parsed fields stay empty or null.
            if (error.networkResponse != null) {
                response.statusCode = error.networkResponse.statusCode;
                if (error.networkResponse.data != null) {
                    response.body = new String(error.networkResponse.data, UTF8);
                }
            }
            // With a null listener the error is only logged.
            if (listener != null) {
                listener.onRequestFinished(response);
            }
        }
    }
}
