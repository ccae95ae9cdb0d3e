/*
 * Checks that an outgoing phone call ends a live room in progress. The signed-in user logs into
 * live, fills in and submits CreateLiveActivity, and waits until LiveBaseActivity's private
 * isLiveInited flag turns true on the resulting LiveActivity. It then broadcasts
 * ACTION_NEW_OUTGOING_CALL and waits until the flag drops back to false.
 */
package com.elvavik.receiver;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.daltavia.activity.CreateLiveActivity;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.LiveBaseActivity;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.AppTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import me.daltavia.R;

public class PhoneReceiverTest extends AppTest {

    @Test
    public void anOutgoingCallStopsTheRunningLiveRoom() throws Exception {
        signIn("13912000041", true);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication());
        waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        CreateLiveActivity create = start(new Intent(RuntimeEnvironment.getApplication(), CreateLiveActivity.class));
        ((RadioGroup) create.findViewById(R.id.radio_group)).check(R.id.live);
        ((EditText) create.findViewById(R.id.daltavia_live_create_edit)).setText("周末相亲");
        create.findViewById(R.id.daltavia_live_create_button).performClick();
        LiveActivity live = next(create);
        // isLiveInited is private, so it is read by reflection. The Field is taken from
        // LiveBaseActivity, which declares it, because getDeclaredField does not search
        // superclasses.
        Field inited = LiveBaseActivity.class.getDeclaredField("isLiveInited");
        inited.setAccessible(true);
        waitUntil(() -> {
            // The main looper is advanced 300 ms on each poll, so delayed main-thread work of the
            // live setup gets to run between checks.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return inited.getBoolean(live);
        });

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
        waitUntil(() -> !inited.getBoolean(live));
    }
}
