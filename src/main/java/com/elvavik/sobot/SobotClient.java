package com.elvavik.sobot;

import android.content.Context;
import android.content.Intent;

/**
 * Sdk入口
 */
public class SobotClient {
    private static volatile SobotClient instance;

    public SobotClient() {
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field keeps
     * other threads from seeing a half-built object. The public constructor still allows separate
     * instances.
     */
    public static SobotClient getInstance() {
        if (instance == null) {
            synchronized (SobotClient.class) {
                if (instance == null) {
                    instance = new SobotClient();
                }
            }
        }
        return instance;
    }

    /**
     * 进入在线客服页面
     */
    public  void startSobotMainActivity(Context context,String address) {
        Intent intent = new Intent(context, SobotMainActivity.class);
        intent.putExtra("address",address);
        // NEW_TASK lets a non-Activity context, such as the application, start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
