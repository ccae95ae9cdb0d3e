/*
 * Carries the reason a member was kicked from a room. Its static helpers store and check a
 * per-room kick time in preferences under "kicked_out_time_" plus the room id.
 */
package com.daltavia.model.events;

import android.content.Context;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import java.io.Serializable;

/**
 * 在被管理员从房间踢出时， 更新被踢时间到SP，用于在4个小时内禁止进入该房间
 */
public class KickoutEvent implements Serializable {
    private static final String TAG = KickoutEvent.class.getSimpleName();
    private static long KICKED_TIME_LIMIT  = 4 * 60 * 60 * 1000L; //4个小时

    private String reason; //被踢出的理由

    public KickoutEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public static void setKickoutTime(Context context, String roomId, String reason) {
        Logger.writeLog(TAG, "被管理员踢出房间:" + roomId + ",原因:" + reason);
        PrefUtils.putLong(context, "kicked_out_time_" + roomId, System.currentTimeMillis());
    }

    /**
     * Checks the time since the stored kick against the 4-hour limit of 14,400,000 ms. Kicked at T
     * and checked at T plus 3 hours gives 10,800,000, which is under the limit, so the result is
     * true.
     */
    public static boolean isMeKickedOut(Context context, String roomId) {
        long kickedOutTime = PrefUtils.getLong(context, "kicked_out_time_" + roomId);
        long dif = System.currentTimeMillis() - kickedOutTime;
        return dif < KICKED_TIME_LIMIT;
    }
}
