/*
 * Opens a woman's profile with her id and an idList of two ids, greets her, moves to the next
 * member and greets that one. Each greeting is checked on the server through OldRoutes.greeted.
 */
package com.elvavik;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.OldRoutes;

public class SayHiTest extends AppTest {

    @Test
    public void theOldProfilesSayHiReachesTheServer() {
        String me = "13912000021", her = "13912000022", next = "13912000023";
        String herId = SERVER.seed(her, 1), nextId = SERVER.seed(next, 1);
        signIn(me, false);
        MemberDetailActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class)
                .putExtra("target_id", herId).putExtra("idList", new String[]{herId, nextId})); // as the search list opens it
        TextView sayHi = (TextView) profile.findViewById(R.id.mi_sayhi_text);
        // The say-hi layout gets its listener only once the profile has loaded, so a click before
        // that would do nothing.
        waitUntil(() -> profile.findViewById(R.id.mi_sayhi_layout).hasOnClickListeners());
        profile.findViewById(R.id.mi_sayhi_layout).performClick();
        waitUntil(() -> OldRoutes.greeted(SERVER, me, her) && "已打招呼".contentEquals(sayHi.getText()));
        profile.findViewById(R.id.mi_next_member_layout).performClick();
        // After next, the label shows the not-yet-greeted text again, meaning the second member is
        // loaded.
        waitUntil(() -> "打招呼".contentEquals(sayHi.getText()));
        profile.findViewById(R.id.mi_sayhi_layout).performClick();
        waitUntil(() -> OldRoutes.greeted(SERVER, me, next)); // say hi after next greets the second member
    }
}
