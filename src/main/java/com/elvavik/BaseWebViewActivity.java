/*
 * Base for WebView screens: onCreate fills a header map that subclasses can send with page loads,
 * starts the push SDK and captures the context used by the user-id lookup. The user id comes from
 * preferences or, failing that, from cookies, and a value found in a cookie is written back to
 * preferences. onDestroy destroys whatever web view a subclass stored in mCurrentWebView.
 */
package com.elvavik;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.ProgressBar;

import com.igexin.sdk.PushManager;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.sdk.Config;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.tianliani.widget.MiWebView;

import java.util.HashMap;

public class BaseWebViewActivity extends FragmentActivity implements VoListener {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();

    protected Context context;

    protected ProgressBar mTopProgressBar;

    protected ProgressBar mLoadingProgressBar;

    /**
     * 网页地址
     */
    protected String url;

    protected MiWebView mCurrentWebView;

    /**
     * This map is filled once in onCreate, so it is only complete after that call; a later put
     * with the same key overwrites the earlier value.
     */
    protected HashMap<String, String> additionalHttpHeaders = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
        context = this;

        String mUniqueId = PrefUtils.getString(context, "unique_id");
        additionalHttpHeaders.put("unique_id", mUniqueId);
        additionalHttpHeaders.put("ApiKey", Config.getMiApiKey(context));
        additionalHttpHeaders.put("supportWx", String.valueOf(Config.isSupportWx(context)));
        additionalHttpHeaders.put("app_versionCode", "132");

        // Uses the application context rather than the activity, whose lifetime ends at onDestroy.
        PushManager.getInstance().initialize(this.getApplicationContext());

        Logger.i(TAG, "onCreate :: PushManager initialize");
    }

    protected String getMyUserId() {
        Logger.i(TAG, "getMyUserId :: ");
        // Unlike BaseActivity, the default here is an empty string, so a missing preference always
        // leads to the cookie lookup.
        String user_id = PrefUtils.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            user_id = getFromCookie("user_id");
            if (user_id != null && !TextUtils.isEmpty(user_id)) {
                PrefUtils.putString(context, "user_id", user_id);
            }
        }
        return user_id;
    }

    private String getFromCookie(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        CookieManager cm = CookieManager.getInstance();
        String CookisStr = cm.getCookie("http://m.app.example/members/home");
        if (CookisStr == null || TextUtils.isEmpty(CookisStr)) {
            return "";
        }
        String[] temp = CookisStr.split(";");
        for (String cookie : temp) {
            String[] pair = cookie.split("=", 2);
            // Matching is by substring on the raw name, which keeps the leading space after each
            // semicolon, and the value is returned untrimmed.
            if (pair[0].contains(key)) {
                return pair.length > 1 ? pair[1] : "";
            }
        }
        return "";
    }

    protected void apiDataStat(Context context , String action_name) {
    }

    @Override
    public void onRequestFinished(FreshResponse result) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy :: mCurrentWebView = " + mCurrentWebView);
        super.onDestroy();
        // The web view is destroyed after super.onDestroy, and the field is cleared so that a
        // second call does nothing.
        if (mCurrentWebView != null) {
            mCurrentWebView.destroy();
        }
        mCurrentWebView = null;
    }

}
