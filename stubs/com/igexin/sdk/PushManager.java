// Stand-in for the Getui push service (the push cloud cannot be had here). initialize hands the
// app's push service (the one declared with the action below) a client id; push delivers a
// message to it as the cloud would. Server side: pushTo sends a message to the device that holds
// the client id (this one, once initialized), on the main looper.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private Context device;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        device = context.getApplicationContext();
        deliver(context, new Intent(ACTION).putExtra("cid", clientId));
    }

    /** The push cloud sending a transparent message to this device. */
    public void push(Context context, String payload) {
        deliver(context, new Intent(ACTION).putExtra("payload", payload.getBytes()));
    }

    /** The push cloud sending a transparent message to the device with this client id. */
    public void pushTo(String clientId, final String payload) {
        final Context to = device;
        if (to != null && clientId.equals(this.clientId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    push(to, payload);
                }
            });
        }
    }

    private void deliver(Context context, Intent intent) {
        context.startService(intent.setPackage(context.getPackageName()));
    }
}
