/*
 * Keeps one Volley RequestQueue bound to the application context. getInstance creates it lazily.
 * It replaces it, after stopping the old queue, when the given context's application context is
 * not the stored one. addToRequestQueue tags each request before adding it.
 */
package com.elvavik.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class AppController {

    /**
     * Guarded by getInstance's synchronized lock, so concurrent first calls create one instance.
     */
    private static AppController instance;
    /**
     * Always the application context, compared by identity in getInstance.
     */
    private final Context context;
    private final RequestQueue requestQueue;

    private AppController(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    /** The queue of this application; a new start of the app (a new Application) gets a new one. */
    public static synchronized AppController getInstance(Context context) {
        // Storing the application context and not the caller's context keeps activities from being
        // held by the singleton.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                // Stopping the old queue ends its dispatchers before it is dropped.
                instance.requestQueue.stop();
            }
            instance = new AppController(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Tags each request, so all requests sharing a tag can later be found or cancelled by that
        // tag.
        request.setTag(tag);
        requestQueue.add(request);
    }
}
