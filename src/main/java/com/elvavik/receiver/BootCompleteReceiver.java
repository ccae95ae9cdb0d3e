/*
 * Starts DaltaviaService whenever this receiver gets a broadcast, after logging a boot message;
 * onReceive never checks the intent's action, so any broadcast delivered here starts the service.
 */
package com.elvavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavik.service.GetuiIntentService;
import com.elvavik.service.DaltaviaService;
import com.elvavik.utils.Logger;

/**
 * 接收一些系统消息的广播
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    private static final String TAG = GetuiIntentService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

    	Logger.d(TAG, "boot complete");
        Intent miIntent = new Intent(context, DaltaviaService.class);
        context.startService(miIntent);
    }


}
