/*
 * Push entry point. The client id goes to preferences. Each payload then takes two paths: it is
 * always sent to PushNotifyService with action show_getui_push as a PushMsg extra, and only while
 * MiApplication.appVisible is true, its content is parsed a second time and posted on the bus.
 */
package com.elvavik.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.daltavia.model.Follow;
import com.daltavia.model.Msg;
import com.daltavia.utils.AppBus;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.PushMsg;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push service's client id (kept as "getui_cid" for the server) and its messages,
 * which PushNotifyService shows; while the app is visible, a "msg" or "follow" push also goes to
 * the open screens on AppBus.
 */
public class GetuiIntentService extends GTIntentService {
    private static final String TAG = GetuiIntentService.class.getSimpleName();

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.d(TAG, "onReceiveClientId :: " + clientid);
        PrefUtils.putString(context, "getui_cid", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset.
        String data = new String(msg.getPayload());
        Logger.d(TAG, "onReceiveMessageData :: " + data);
        PushMsg pushMsg = new Gson().fromJson(data, PushMsg.class);
        Intent intent = new Intent(context, PushNotifyService.class);
        intent.setAction("show_getui_push");
        // Accepted as a Serializable extra because PushMsg extends BaseModel.
        intent.putExtra("push_msg", pushMsg);
        context.startService(intent);
        // The notification service is started in every case; this check only adds delivery to open
        // screens.
        if (((MiApplication) getApplication()).appVisible) {
            postToScreens(pushMsg);
        }
    }

    /** A "msg" push as a Msg, a "follow" push as a Follow, on the main thread (AppBus is Otto's). */
    private void postToScreens(PushMsg pushMsg) {
        // Any type other than msg or follow gives null, and nothing is posted.
        Class<?> type = "msg".equals(pushMsg.getType()) ? Msg.class : "follow".equals(pushMsg.getType()) ? Follow.class : null;
        if (type == null) {
            return;
        }
        // content holds the event's own JSON; a null result skips the post.
        final Object event = CommonUtils.gson().fromJson(pushMsg.getContent(), type);
        if (event != null) {
            // The receiving callback may run off the main thread, so the post goes through a
            // main-looper Handler; event is final so the Runnable can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppBus.getInstance().post(event);
                }
            });
        }
    }
}
