// Stand-in for the widget library's web view: a WebView with JavaScript and DOM storage on, as
// the app's pages need, and synCookies to keep the cookies the pages set.
package com.tianliani.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class MiWebView extends WebView {
    public MiWebView(Context context) {
        this(context, null);
    }

    public MiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /** Accepts the cookies of url's pages and writes them to storage. */
    public void synCookies(Context context, String url) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.flush();
    }
}
