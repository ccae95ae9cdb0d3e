/*
 * WeChat and notification helpers. shareImageToWX builds an image message with a scaled thumbnail
 * and sends it through an API that initWxApi creates and registers anew on each call. The
 * notification pair checks the app-wide setting and opens the app's settings page.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.elvavik.sdk.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ApplicationUtils {

    /**
     * The WeChat API, registered under the app's WeChat app id.
     */
    public static IWXAPI initWxApi(Context context) {
        String appId = Config.getMiWxAppId(context);
        // The third argument asks the SDK to check the WeChat app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * Shares an image to a WeChat chat (scene 0) or to Moments (scene 1).
     */
    public static void shareImageToWX(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // Width 120, height keeping the aspect: a 1080x1920 bitmap gives 120*1920/1080 = 213 after
        // integer division. Multiplying first keeps that precision.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current time makes each send's transaction text distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        initWxApi(context).sendReq(req);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reports the app-wide switch, not any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's page in the system settings, where notifications are switched on.
     */
    public static void requestNotificationPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because context may not be an Activity, and starting an activity from outside one
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
