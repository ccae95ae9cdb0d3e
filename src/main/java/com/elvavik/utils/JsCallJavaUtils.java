/*
 * Carries out requests from the web page on the native side: opening a chat in an external app,
 * starting a phone call, and saving the page's province to preferences. The first two build a URI
 * and start an ACTION_VIEW or ACTION_CALL activity with the given context. Both do nothing when
 * their input fails the checks.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.elvavik.notification.utils.TextUtils;

import java.io.UnsupportedEncodingException;

public class JsCallJavaUtils {

    private final static String TAG = JsCallJavaUtils.class.getSimpleName();

    private JsCallJavaUtils() {
        /* cannot be instantiated */
    }

    /**
     * js调用现成的qq会话
     */
    public static void makeQQTempConversation(Context context, String QQnum, String content) {
        Logger.i(TAG, "openQQConversation :: QQnum  = " + QQnum + " content = " + content);
        // QQnum must be non-empty and contain digits only, so it can go into the URL without
        // encoding.
        if (!TextUtils.isEmpty(QQnum) && android.text.TextUtils.isDigitsOnly(QQnum)) {
            String encodedContent = "";
            if (!TextUtils.isEmpty(content)) {
                try {
                    // NO_WRAP keeps the Base64 text on one line, so no newline enters the query.
                    // Empty or null content leaves attach_content empty.
                    encodedContent = Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s&attach_content=%2$s", QQnum, encodedContent);
            Logger.i(TAG, "QQConversation :: url = " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    public static void makePhoneCall(Context context, String phoneNum) {
        Logger.i(TAG, "openPhoneCall :: phoneNum = " + phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            // Only emptiness is checked; the number is appended after "tel:" as given.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            context.startActivity(intent);
        }
    }

    /**
     * 监听记录了位置信息给android原生
     */
    public static void updateAndroidLocation(Context context, String province) {
        // 把地区存储到缓存
        PrefUtils.putString(context, "province", province);
    }
}
