/*
 * Colours an activity's status bar with the app's primary colour on API 21 and later; older
 * versions are left unchanged.
 */
package com.elvavik.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import me.daltavia.R;

public class StatusBarUtils {

    /**
     * Paints the status bar in the app's primary colour (Android 5 and later).
     */
    public static void initActivityStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag must be set first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.daltavia_primary_color));
        }
    }
}
