/*
 * Thin static wrappers over android.util.Log for each level. writeLog also saves each line as a
 * TempLog record. showToast pops a toast only in debug builds.
 */
package com.elvavik.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltavia.model.TempLog;

import me.daltavia.BuildConfig;

public class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null on to
        // Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs and keeps the line in the local database (TempLog), which the log upload sends along.
     */
    public static void writeLog(String tag, String msg) {
        i(tag, msg);
        // The record text is "tag: msg", so tag "Sync" and msg "done" save "Sync: done". Logcat is
        // written first, so that line exists even if save throws.
        new TempLog(tag + ": " + msg).save();
    }

    /**
     * A developer toast: shown in debug builds only.
     */
    public static void showToast(Context context, String msg) {
        if (BuildConfig.DEBUG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
