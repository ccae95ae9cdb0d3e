/*
 * Sets up tab pages that show a web page. initView builds the header map, lets subclasses bind the
 * web view and progress bars, binds the shared navigation and unread views, then reloads the page.
 * The header map is shared with the web view client, which sends it only with links on the same
 * host as the tab's first page. The web view client drives the loading bar and the chrome client
 * drives the top bar; both skip a bar that is null.
 */
package com.elvavik.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvavik.sdk.Config;
import com.elvavik.utils.PrefUtils;
import com.tianliani.widget.MiWebView;

import java.util.HashMap;

/**
 * Base of the tab pages that show a web page: the web view, its two progress bars and the
 * headers every page request carries.
 */
public class TabBaseFragment extends BaseFragment {

    protected MiWebView mCurrentWebView;
    protected HashMap<String, String> additionalHttpHeaders = new HashMap<String, String>();
    protected ProgressBar mTopProgressBar;
    protected ProgressBar mLoadingProgressBar;

    /**
     * The page binds its web view and bars after calling super; then the page is loaded.
     */
    @Override
    protected void initView(View view) {
        // Replaces the base order instead of calling super. Headers come first so the final reload
        // has them, and the reload does nothing while mCurrentWebView is still null.
        initWebView(view);
        initProgressBar(view);
        initNaviBar(view);
        initUnreadMsg(view);
        reloadWebView();
    }

    protected void initWebView(View view) {
        // put overwrites by key, so calling this again refreshes the four headers instead of
        // adding more.
        additionalHttpHeaders.put("unique_id", PrefUtils.getString(context, "unique_id"));
        additionalHttpHeaders.put("ApiKey", Config.getMiApiKey(context));
        additionalHttpHeaders.put("supportWx", String.valueOf(Config.isSupportWx(context)));
        // The version header is fixed text, not read from the installed package.
        additionalHttpHeaders.put("app_versionCode", "132");
    }

    /**
     * Empty hook where subclasses bind their two bars; a bar left unbound stays null and is
     * skipped.
     */
    protected void initProgressBar(View view) {
    }

    public void reloadWebView() {
        if (mCurrentWebView != null) {
            mCurrentWebView.reload();
        }
    }

    class TabBaseWebAppInterface {
        protected Context context;

        TabBaseWebAppInterface(Context context) {
            this.context = context;
        }
    }

    /**
     * Keeps links in the tab, with the extra headers only for the tab's own host, and shows the
     * loading bar meanwhile.
     */
    class TabBaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only same-host links carry the app headers, so these headers are not sent to other
            // sites.
            if (isTabHost(view, url)) {
                view.loadUrl(url, additionalHttpHeaders);
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the web view the load was handled here, so it doesn't load the
            // url a second time without headers.
            return true;
        }

        private boolean isTabHost(WebView view, String url) {
            WebBackForwardList history = view.copyBackForwardList();
            // The oldest history entry is the tab's own page; when the history is empty, the
            // current url is used.
            String first = history.getSize() > 0 ? history.getItemAtIndex(0).getUrl() : view.getUrl();
            if (first == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            // Hosts compare ignoring case, so Example and example match. A url without a host,
            // such as a relative path or about:blank, gives false.
            return host != null && host.equalsIgnoreCase(Uri.parse(first).getHost());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mLoadingProgressBar != null) {
                mLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadingProgressBar != null) {
                mLoadingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the page's load progress on the top bar.
     */
    class TabBaseWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mTopProgressBar != null) {
                mTopProgressBar.setProgress(newProgress);
                // Visible while loading, hidden once progress reaches 100.
                mTopProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
