/*
 * Checks that a boot-completed broadcast starts DaltaviaService and that a video call then rings
 * the signed-in callee. A caller (sex 0) is seeded and the callee is signed in. The test drains
 * Robolectric's queue of started services until the DaltaviaService intent appears, runs that
 * service by hand and waits for the live login to reach LOGINED. It then posts a call with the
 * caller's session and drains the started activities until VideoRingActivity shows up.
 */
package com.elvavik.receiver;

import android.app.Application;
import android.content.Intent;

import com.daltavia.activity.VideoRingActivity;
import com.daltavia.model.live.VideoCall;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.AppTest;
import com.elvavik.service.DaltaviaService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.ChatRoutes;
import backend.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BootCompleteReceiverTest extends AppTest {

    @Test
    public void bootStartsTheImServiceAndACallRingsHer() throws Exception {
        String him = "13912000001", her = "13912000002";
        SERVER.seed(him, 0);
        ChatRoutes.roses(SERVER, him, 100);
        signIn(her, true);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // getNextStartedService removes each intent it returns, so every poll drains the
            // queue. Intents for other services are dropped, and an intent with no component is
            // skipped before getClassName is reached.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(DaltaviaService.class.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // Robolectric does not run a started service by itself, so the captured intent is used
        // here to build, create and start DaltaviaService, with flags 0 and start id 1.
        Robolectric.buildService(DaltaviaService.class, found[0]).create().startCommand(0, 1);
        NimLiveUtils.doLiveLogin(app);
        waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);

        String herId = SERVER.member(her).get("id").getAsString();
        // The app is signed in as the callee, so the caller's request goes straight to the backend
        // over HttpURLConnection, with his session in Authorization.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "v2/video_calls/call.json?receiver_id=" + herId).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", VideoRoutes.session(SERVER, him));
        c.setDoOutput(true);
        // Opening and closing the output stream sends an empty POST body; getResponseCode then
        // carries out the request.
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
        Intent[] ring = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(VideoRingActivity.class.getName())) ring[0] = i;
            }
            return ring[0] != null;
        });
        // The ring screen must carry the VideoCall whose receiver is the callee, matched against
        // her id as the backend renders it.
        assertEquals(herId, ((VideoCall) ring[0].getSerializableExtra("videoCall")).receiver.member_id);
    }
}
