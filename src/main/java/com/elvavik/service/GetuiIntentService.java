package com.elvavik.service;

import android.content.Context;
import android.content.Intent;

import com.elvavik.model.PushMsg;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push service's client id (kept as "getui_cid" for the server) and its messages,
 * which PushNotifyService shows.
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
        String data = new String(msg.getPayload());
        Logger.d(TAG, "onReceiveMessageData :: " + data);
        Intent intent = new Intent(context, PushNotifyService.class);
        intent.setAction("show_getui_push");
        intent.putExtra("push_msg", new Gson().fromJson(data, PushMsg.class));
        context.startService(intent);
    }
}
