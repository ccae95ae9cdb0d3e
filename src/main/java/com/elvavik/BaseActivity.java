/*
 * Base activity that resolves the signed-in member's id and token, first from preferences and then
 * from WebView cookies, and writes any value found in a cookie back to preferences. Both lookups
 * use the context captured in onCreate, so they only work after onCreate has run. The stats and
 * request-finished hooks are empty here, which leaves subclasses to supply that behaviour.
 */
package com.elvavik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

public class BaseActivity extends Activity implements VoListener {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        context = this;
    }

    protected String getMyUserId() {
        Logger.i(TAG, "getMyUserId :: ");
        // The stored default comes from PrefUtils.getMyUserId, so the cookie fallback runs only
        // when both the preference and that default are empty.
        String user_id = PrefUtils.getString(context, "user_id", PrefUtils.getMyUserId(context));
        if (TextUtils.isEmpty(user_id)) {
            user_id = getFromCookie("user_id");
            if (user_id != null && !TextUtils.isEmpty(user_id)) {
                PrefUtils.putString(context, "user_id", user_id);
            }
        }
        return user_id;
    }

    /**
     * Returns the value of the first cookie whose name contains key as a substring, or an empty
     * string if none does. For example, with key "token", the cookie string "a=1; user_token=xy"
     * yields "xy" because " user_token" contains "token".
     */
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
            if (pair[0].contains(key)) {
                return pair.length > 1 ? pair[1] : "";
            }
        }
        return "";
    }

    protected String getMyToken() {
        Logger.i(TAG, "getMyToken :: ");
        String token = PrefUtils.getString(context, "user_token", com.elvavik.model.CurrentMember.mine(context).token);
        if (TextUtils.isEmpty(token)) {
            token = getFromCookie("token");
            if (token != null && !TextUtils.isEmpty(token)) {
                PrefUtils.putString(context, "user_token", token);
            }
        }
        return token;
    }

    protected void apiDataStat(Context context, String action_name) {
    }

    @Override
    public void onRequestFinished(FreshResponse result) {
    }


}
