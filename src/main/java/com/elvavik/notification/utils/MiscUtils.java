/*
 * Thin wrappers: a connectivity check and two pass-throughs to DeviceUtils.
 */
package com.elvavik.notification.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvavik.utils.DeviceUtils;

public class MiscUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give null, so both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkConnected, under a second name.
     */
    public static boolean checkNet(Context context) {
        return isNetworkConnected(context);
    }

    public static String getIMEI(Context context) {
        return DeviceUtils.getIMEI(context);
    }

    public static String getMetaValue(Context context, String metaKey) {
        return DeviceUtils.getMetaValue(context, metaKey);
    }
}
