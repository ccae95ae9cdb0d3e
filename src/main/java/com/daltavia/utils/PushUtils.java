/*
 * Initializes the push SDK's PushManager, passing the application context instead of the context
 * it was given.
 */
package com.daltavia.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class PushUtils {

    /**
     * 初始化个推。
     */
    public static void initGetui(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
    }
}
