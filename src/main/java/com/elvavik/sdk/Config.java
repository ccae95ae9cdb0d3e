/*
 * Resolves the app key and WeChat settings, preferring manifest meta-data read through
 * DeviceUtils.getMetaValue and falling back to built-in constants when isEmpty rejects the value.
 * ZX settings are a two-step lookup: the MI_WX_APP_ID meta value selects a ZX app id from one
 * table, and that ZX id selects the secret from a second table. An unlisted WeChat id therefore
 * gives null at both steps.
 */
package com.elvavik.sdk;

import android.content.Context;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PackageUtils;

import java.util.HashMap;

public class Config {

    private static final String TAG = Config.class.getSimpleName();

    private static final String API_KEY = "YOUR_API_KEY";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID_3";

    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private Config() {
    }

    public static String getMiApiKey(Context context) {
        String miApiKey = DeviceUtils.getMetaValue(context, "MI_API_KEY");
        // Any meta value that isEmpty rejects falls back to the built-in API_KEY.
        if (TextUtils.isEmpty(miApiKey)) {
            miApiKey = API_KEY;
        }
        return miApiKey;
    }

    public static String getMiWxAppId(Context context) {
        String miWxAppId = DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
        if (TextUtils.isEmpty(miWxAppId)) {
            miWxAppId = WX_APP_ID;
        }
        return miWxAppId;
    }

    public static String getWxPayAppId(Context context) {
        String wxPayAppId = DeviceUtils.getMetaValue(context, "WX_PAY_APP_ID");
        if (TextUtils.isEmpty(wxPayAppId)) {
            // Falls back to the same WX_APP_ID default as getMiWxAppId, so the pay id and the app
            // id agree unless WX_PAY_APP_ID is set.
            wxPayAppId = WX_APP_ID;
        }
        return wxPayAppId;
    }

    public static String getMiWxAppSecret(Context context) {
        String miWxAppSecret = DeviceUtils.getMetaValue(context, "MI_WX_APP_SECRET");
        if (TextUtils.isEmpty(miWxAppSecret)) {
            miWxAppSecret = WX_APP_SECRET;
        }
        return miWxAppSecret;
    }

    public static boolean isSupportWx(Context context) {
        // Reads the raw meta value without the WX_APP_ID default, so WeChat counts as supported
        // only when the manifest sets MI_WX_APP_ID and the com.tencent.mm package is installed.
        String miWxAppId = DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
        boolean installed = PackageUtils.installed(context, "com.tencent.mm");
        Logger.d(TAG, "isSupportWx :: miWxAppId = " + miWxAppId + "," + installed);
        return !TextUtils.isEmpty(miWxAppId) && installed;
    }

    public static boolean isSupportZxWx(Context context) {
        return !TextUtils.isEmpty(getMiZxAppID(context));
    }

    /**
     * Builds a new map on each call, keyed by WeChat app id; its values are the keys used by
     * getZxAppSecrets.
     */
    private static HashMap<String, String> getZxAppIds() {
        HashMap<String, String> ids = new HashMap<String, String>();
        ids.put("YOUR_WX_APP_ID_1", "YOUR_ZX_APP_ID_1");
        ids.put("YOUR_WX_APP_ID_2", "YOUR_ZX_APP_ID_2");
        ids.put("YOUR_WX_APP_ID_3", "YOUR_ZX_APP_ID_3");
        ids.put("YOUR_WX_APP_ID_4", "YOUR_ZX_APP_ID_4");
        ids.put("YOUR_WX_APP_ID_5", "YOUR_ZX_APP_ID_5");
        ids.put("YOUR_WX_APP_ID_6", "YOUR_ZX_APP_ID_6");
        ids.put("YOUR_WX_APP_ID_7", "YOUR_ZX_APP_ID_7");
        return ids;
    }


    private static HashMap<String, String> getZxAppSecrets() {
        HashMap<String, String> ids = new HashMap<String, String>();
        ids.put("YOUR_ZX_APP_ID_1", "YOUR_ZX_APP_SECRET_1");
        ids.put("YOUR_ZX_APP_ID_2", "YOUR_ZX_APP_SECRET_2");
        ids.put("YOUR_ZX_APP_ID_3", "YOUR_ZX_APP_SECRET_3");
        ids.put("YOUR_ZX_APP_ID_4", "YOUR_ZX_APP_SECRET_4");
        ids.put("YOUR_ZX_APP_ID_5", "YOUR_ZX_APP_SECRET_5");
        ids.put("YOUR_ZX_APP_ID_6", "YOUR_ZX_APP_SECRET_6");
        ids.put("YOUR_ZX_APP_ID_7", "YOUR_ZX_APP_SECRET_7");
        return ids;
    }

    public static String getMiZxWxAppId(Context context) {
        return DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
    }


    public static String getMiZxAppID(Context context){
        // Uses the raw meta value, not getMiWxAppId's defaulted one, so a missing or unlisted id
        // yields null.
        return getZxAppIds().get(getMiZxWxAppId(context));
    }

    public static String getMiZxAppSecret(Context context){
        // Example: YOUR_WX_APP_ID_2 maps to YOUR_ZX_APP_ID_2, which maps to YOUR_ZX_APP_SECRET_2.
        return getZxAppSecrets().get(getMiZxAppID(context));
    }


}
