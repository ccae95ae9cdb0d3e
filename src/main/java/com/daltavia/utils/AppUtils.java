/*
 * Groups small UI helpers. They check that a Context or Fragment is still usable, map the online
 * flag to a drawable and a label, and check camera and microphone permissions. When a permission
 * is missing, a dialog leads to the app's system settings. A last helper tells whether the main
 * screen is in front. hasVideoPermission relies on setVideoPermission, which uses contextExist so
 * that no dialog opens on a finishing Activity.
 */
package com.daltavia.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.daltavia.activity.MainActivity;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.elvavik.MiApplication;

import me.daltavia.R;

public class AppUtils {
    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * context 不为空，且不是正在关闭或已销毁的 Activity。
     */
    public static boolean contextExist(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed Activity counts as gone. Any context that is not an
            // Activity, such as an application context, always counts as present.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean fragmentExist(Fragment fragment) {
        // Needs the fragment to be attached and its Activity to be alive; a detached fragment
        // returns false.
        return fragment != null && fragment.isAdded() && contextExist(fragment.getActivity());
    }

    /**
     * online：1 在线，其他离线。
     */
    public static int getOnlineResId(int online) {
        return online == 1 ? R.drawable.daltavia_shape_online_1 : R.drawable.daltavia_shape_online_3;
    }

    public static String getOnlineStateStr(int online) {
        return online == 1 ? "在线" : "离线";
    }

    /**
     * 有摄像头和麦克风权限时返回 true；否则提示去设置开启，确认后回调 onDenied。
     */
    public static boolean hasVideoPermission(Context context, OnVideoViewClickListener onDenied) {
        // Stops at the first permission not granted, so both permissions must be granted for true.
        for (String permission : VIDEO_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    // A context that is not an Activity cannot host the dialog, so the caller just
                    // gets false with no prompt, and onDenied is never called.
                    setVideoPermission((Activity) context, onDenied);
                }
                return false;
            }
        }
        return true;
    }

    public static void setVideoPermission(final Activity activity, final OnVideoViewClickListener listener) {
        if (!contextExist(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("视频需要摄像头和麦克风权限，请在设置中开启")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                        // The listener runs right after the settings screen is started, not when
                        // the user comes back, and it receives a null view.
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .show();
    }

    /**
     * 应用在前台且最上层是主界面。
     */
    public static boolean mainActivityVisible(Context context) {
        if (context == null || !(context.getApplicationContext() instanceof MiApplication)) {
            return false;
        }
        MiApplication application = (MiApplication) context.getApplicationContext();
        // The top Activity comes from a reference whose get may return null. A missing holder and
        // an empty reference both lead to false.
        Activity top = application.topActivity == null ? null : application.topActivity.get();
        return application.appVisible && top instanceof MainActivity;
    }
}
