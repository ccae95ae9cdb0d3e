/*
 * Classifies WebView URLs against fixed lists of tab page addresses and checks login state from
 * cookies. Both static lists are filled once when the class loads, and nothing here changes them
 * afterwards. tabUrlListContainsHost holds the five tab pages of tabUrlListWithoutHost plus the
 * site root and a bare host entry. Callers use exact equality or substring matching against these
 * lists to decide whether a URL is a tab page. canGoHome combines isLogin with exact-match
 * exclusions for three member pages.
 */
package com.elvavik.utils;

import android.webkit.CookieManager;

import com.elvavik.notification.utils.TextUtils;

import java.util.ArrayList;

public class TabsUrlUtils {

    private static final String TAG = TabsUrlUtils.class.getSimpleName();
    private static ArrayList<String> tabUrlListContainsHost = new ArrayList<>();
    private static ArrayList<String> tabUrlListWithoutHost;

    static {
        tabUrlListContainsHost.add("http://.host.example/");
        // This host entry has no scheme, so containsTabUrlContainsHost matches any URL containing
        // this host anywhere.
        tabUrlListContainsHost.add("api.host.example");
        tabUrlListContainsHost.add("http://.host.example/members/home");
        tabUrlListContainsHost.add("http://.host.example/members/search");
        tabUrlListContainsHost.add("http://.host.example/message/index");
        tabUrlListContainsHost.add("http://.host.example/members/neighbour");
        tabUrlListContainsHost.add("http://.host.example/members/me");
    }

    static  {
        tabUrlListWithoutHost = new ArrayList<>();
        tabUrlListWithoutHost.add("http://.host.example/members/home");
        tabUrlListWithoutHost.add("http://.host.example/members/search");
        tabUrlListWithoutHost.add("http://.host.example/message/index");
        tabUrlListWithoutHost.add("http://.host.example/members/neighbour");
        tabUrlListWithoutHost.add("http://.host.example/members/me");
    }

    private TabsUrlUtils() {
        /* cannot be instantiated */
    }

    /**
     * filters an url belonging to {@link TabsUrlUtils#tabUrlListContainsHost} or not
     * @param url
     * @return true if url equals an entry of {@link TabsUrlUtils#tabUrlListContainsHost}
     */
    public static boolean equalsTabUrlContainsHost(String url) {
        // Exact match only. url must not be null, since equals is called on it.
        for (String tmp : TabsUrlUtils.tabUrlListContainsHost) {
            if (url.equals(tmp)) {
                return true;
            }
        }

        return false;
    }


    /**
     * filters an url that contains an entry of {@link TabsUrlUtils#tabUrlListContainsHost}
     * @param url
     * @return
     */
    public static boolean containsTabUrlContainsHost(String url) {

        for (String tmp : tabUrlListContainsHost) {
            // Substring match, so a query string or extra path segments after a listed URL still
            // match.
            if (url.contains(tmp)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsTabUrlWithoutHost(String url) {

        for (String tmp : tabUrlListWithoutHost) {
            if (url.contains(tmp)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsTabMsgUrl(String url) {

        return url.contains("http://.host.example/message/index");
    }

    public static boolean containsTabMeUrl(String url) {

        return url.contains("http://.host.example/members/me");
    }

    /**
     * 判断校验信息是否存在
     * @param url
     * @return
     */
    public static boolean isLogin(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // getCookie returns the cookie text stored for the URL. A null or empty result means not
        // logged in.
        String cookiesString = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookiesString)) {
            return false;
        }
        // Plain substring test over the whole cookie text. Any cookie name or value containing
        // token or user_id counts; for example, access_token=... passes.
        if (cookiesString.contains("token") || cookiesString.contains("user_id")) {
            return true;
        }

        return false;
    }
    /**
     * 用于页面跳转前的验证
     * @return
     */
    public static boolean canGoHome(String tabUrl) {
        // Requires the cookie check to pass and the URL to be none of the three listed pages. The
        // comparison is exact, so one of those pages with a query string appended passes.
        if (TabsUrlUtils.isLogin(tabUrl)
                && !tabUrl.equals("http://.host.example/members/age")
                && !tabUrl.equals("http://.host.example/members/qa")
                && !tabUrl.equals("http://.host.example/members/register")) {
            return true;
        }
        return false;
    }
}
