/*
 * Sends calls from native code into the page shown in a WebView by loading "javascript:" URLs,
 * each naming a page-side function and, where needed, an argument. String arguments go through
 * escapeJsString before being placed between single quotes, so the page receives the text as one
 * literal. Numbers are concatenated directly. A few methods run a fixed jQuery-style snippet, or a
 * caller-supplied script, unchanged. Every method is static and stateless, except
 * uploadAndroidPushCount, which reads and clears a shared preference flag.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.tianliani.widget.MiWebView;

import java.util.HashMap;

public class JavaCallJsUtils {

    private final static String TAG = JavaCallJsUtils.class.getSimpleName();

    private JavaCallJsUtils() {
        /* cannot be instantiated */
    }

    /**
     * 给js传递当前版本号，获取失败时传空字符串
     */
    public static void passVersion2Js(Context context, WebView mWebView) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is only printed. Execution continues and the page call below
            // still runs.
            e.printStackTrace();
        }
        mWebView.loadUrl("javascript:HTTPMIVERSIONNAME('" + escapeJsString(versionName) + "')");
    }

    /**
     * 有推送消息时通知js调用 uploadAndroidPushCount，并清除推送标记
     */
    public static void uploadAndroidPushCount(Context context, final WebView mWebView) {
        boolean hasPushMessage = PrefUtils.getBoolean(context, "has_push_message");
        // The script runs only when the flag is set, and the flag is cleared right after. Repeated
        // calls therefore send at most one notification until something sets has_push_message
        // again.
        if (hasPushMessage) {
            String script = "javascript:uploadAndroidPushCount()";
            mWebView.loadUrl(script);
            PrefUtils.putBoolean(context, "has_push_message", false);
        }
    }

    /**
     * 通知js当前加载的页面
     */
    public static void androidLoadNavi(WebView mWebView, String loadUrl) {
        mWebView.loadUrl("javascript:androidLoadNavi('" + escapeJsString(loadUrl) + "')");
    }

    /**
     * 加载url
     */
    public static void loadJs(WebView mWebView, String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 通知js更新tab消息数
     */
    public static void androidTOTabMsgCount(WebView mWebView) {
        mWebView.loadUrl("javascript:androidTOTabMsgCount()");
    }

    /**
     * 通知js端更新位置
     */
    public static void androidUpdateLocation(WebView mWebView, String provinceId) {
        mWebView.loadUrl("javascript:androidUpdateLocation('" + escapeJsString(provinceId) + "')");
    }

    /**
     * 把头像图片地址传给js
     */
    public static void getAndroidAavtarBackUrl(WebView mWebView, String imgUrl) {
        mWebView.loadUrl("javascript:getAndroidAavtarBackUrl('" + escapeJsString(imgUrl) + "')");
    }

    /**
     * 把图片地址传给js
     */
    public static void getAndroidPicBackUrl(WebView mWebView, String imgUrl) {
        mWebView.loadUrl("javascript:getAndroidPicBackUrl('" + escapeJsString(imgUrl) + "')");
    }

    /**
     * 把微信用户信息传给js，不加引号，按js对象传入
     */
    public static void getAndroidOrIosWxUserinfo(WebView mWebView, String wxUserinfoMap) {
        mWebView.loadUrl("javascript:getAndroidOrIosWxUserinfo(" + wxUserinfoMap + ")");
    }

    /**
     * 通知js更新 hi 状态，并附带请求头
     */
    public static void androidUpdateHiStatus(WebView mWebView, String loadUrlString, HashMap<String, String> jumpHereHeader) {
        // The header map goes to the two-argument WebView.loadUrl overload together with the
        // script URL.
        mWebView.loadUrl("javascript:androidUpdateHiStatus('" + escapeJsString(loadUrlString) + "')", jumpHereHeader);
    }

    /**
     * 通知js刷新vip状态
     */
    public static void androidUpdateVipStatus(WebView mWebView) {
        mWebView.loadUrl("javascript:$.liani('resume')");
    }

    /**
     * 通知js点击webview页面的返回按钮
     */
    public static void paymentJsBack(WebView mWebView) {
        mWebView.loadUrl("javascript:$('#mi-nav-back').click()");
    }

    /**
     *  this method make webview do js sentence like "loadurl('javascript:$(#a).click()')".
     */
    public static void clickNaviRightJs(WebView mWebView, String naviRightJs) {
        mWebView.loadUrl(naviRightJs);
    }

    /**
     * 通知js端筛选条件的变化
     */
    public static void androidUpdateSearchCondition(MiWebView mMiWebView, int code, int value) {
        // Both ints are concatenated as number literals. For example, code 3 and value 5 give
        // "javascript:androidUpdateSearchCondition(3, 5)". No escaping is needed because an int
        // renders only digits and a minus sign.
        mMiWebView.loadUrl("javascript:androidUpdateSearchCondition(" + code + ", " + value + ")");
    }

    /**
     * 隐藏页面中默认的微信登录按钮
     */
    public static void hideWxLogin(WebView mWebView) {
        mWebView.loadUrl("javascript:$('#register-app1-weixin').hide()");
    }

    /**
     * 转义为js单引号字符串的内容
     */
    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the text "null", so callers never get an
        // exception here and the page receives that text.
        String text = String.valueOf(value);
        // The capacity is only a starting size. Each escaped character adds six characters, so the
        // builder grows past it when escapes occur.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_' || c == '/' || c == ':' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
