/*
 * Follows one push payload through to a shown notification and the screen it opens. The payload is
 * pushed, and the GetuiIntentService intent that carries it is run. The show_getui_push intent
 * that follows is run through PushNotifyService. The test then checks the posted notification's
 * text, its content intent's flags and the text of the activity that intent opens. The service
 * helper drains Robolectric's queue of started services until it finds one that matches.
 */
package com.elvavik.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elvavik.AppTest;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushNotifyServiceTest extends AppTest {

    @Test
    public void aPushBecomesANotificationThatOpensItsScreen() {
        signIn("13912000011", true);
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().push(app, "{\"action\":\"notification\",\"title\":\"系统消息\",\"content\":\"欢迎回来\"}");
        Robolectric.buildService(GetuiIntentService.class, service(app, i -> i.hasExtra("payload"))).create().startCommand(0, 1);
        Intent show = service(app, i -> "show_getui_push".equals(i.getAction()));
        Robolectric.buildService(PushNotifyService.class, show).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must be posted under the id NOTIFY_SECRECT; otherwise nothing is found
        // here and the checks after this line fail.
        Notification n = shadowOf(nm).getNotification(PushNotifyService.NOTIFY_SECRECT);
        assertEquals("欢迎回来", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // The content intent is started from outside an activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity center = start(open);
        // The message centre must show the title and the content joined by a full-width colon.
        assertEquals("系统消息：欢迎回来", ((TextView) center.findViewById(R.id.msg_center_push)).getText().toString());
    }

    /**
     * Returns the first started-service intent that matches p, polling through waitUntil. Any
     * non-matching intents queued before it are consumed and lost.
     */
    static Intent service(Application app, Predicate<Intent> p) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // found[0] is tested before the next intent is taken, so the drain stops at a match
            // and later intents stay queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (p.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
