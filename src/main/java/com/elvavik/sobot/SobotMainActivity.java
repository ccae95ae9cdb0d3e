/*
 * A full-screen WebView built in code, with no layout, that loads the address extra once in
 * onCreate.
 */
package com.elvavik.sobot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在线客服页面：在应用内打开客服的 H5 地址（extra "address"）。
 */
public class SobotMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript is switched on for the H5 page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("address"));
    }
}
