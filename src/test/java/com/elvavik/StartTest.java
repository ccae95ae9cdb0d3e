package com.elvavik;

import android.app.Activity;
import android.widget.EditText;

import com.daltavia.activity.MainActivity;
import com.daltavia.activity.NewBaseInfosActivity;
import com.daltavia.model.Member;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import me.daltavia.R;
import retrofit2.Response;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void phoneLoginOfNewPhoneGoesToRegistration() {
        assertTrue(phoneLogin("13800000001") instanceof NewBaseInfosActivity);
    }

    @Test
    public void phoneLoginOfFinishedProfileReachesMain() {
        assertTrue(signIn("13800000002", false) instanceof MainActivity);
    }

    @Test
    public void wrongCaptchaShowsTheErrorAndStays() {
        Activity guide = launch();
        guide.findViewById(R.id.phoneLogin).performClick();
        Activity login = next(guide);
        ((EditText) login.findViewById(R.id.daltavia_phone_number)).setText("13800000003");
        login.findViewById(R.id.daltavia_btn_captcha).performClick();
        waitUntil(() -> SERVER.lastCaptcha("13800000003") != null);
        ((EditText) login.findViewById(R.id.daltavia_edit_captcha)).setText("wrong");
        login.findViewById(R.id.daltavia_btn_register).performClick();
        String error = login.getString(R.string.mi_toast_captcha_error);
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredTokenLogsInAgainAndTheCallSucceeds() throws Exception {
        Activity main = signIn("13800000004", true);
        String id = CurrentMember.mine(main).id;
        SERVER.expireSessions();
        String before = MiApi.token;
        Response<Member> response = MiApi.getInstance().apiGetMyInfo(id, new HashMap<>()).execute();
        assertTrue(response.isSuccessful());
        assertNotEquals(before, MiApi.token);
    }
}
