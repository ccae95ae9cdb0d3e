// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    static boolean notification = true;

    /** Signs the saved account in, when there is one; a start without one signs nobody in. */
    public static void init(Context context, LoginInfo info) {
        if (info != null) {
            NimCloud.IM.login(info);
        } else {
            NimCloud.IM.logout();
        }
    }

    /** Chat-room services come from the room half of the cloud, the rest from NimCloud. */
    public static <T> T getService(Class<T> service) {
        return service.cast(service.isInstance(NimCloud.IM) ? NimCloud.IM : RoomCloud.ROOMS);
    }

    public static StatusCode getStatus() {
        return NimCloud.status(NimCloud.current);
    }

    /**
     * Only a flag is stored here, and the code shown never shows a status-bar notification,
     * whereas the NIM SDK turns its own message notifications on or off with this call.
     */
    public static void toggleNotification(boolean on) {
        notification = on;
    }
}
