// Stand-in for the Getui push service's receiving side: no push service runs here, so only an
// intent sent to the service (extra "cid": a client id; "payload": a message) reaches the app.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.hasExtra("cid")) {
            onReceiveClientId(this, intent.getStringExtra("cid"));
        } else if (intent.hasExtra("payload")) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
        }
    }
}
