/*
 * Drives login and registration from the launcher against the server and checks the screen that
 * follows or what the server then holds. Some tests change server state through SERVER, such as a
 * published version or expired sessions. The version test undoes its change in finally, so later
 * tests don't get the update dialog. The registration tests click info rows by index and confirm
 * each CustomDialog, so they depend on the list's row order.
 */
package com.elvavik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.activity.MainActivity;
import com.daltavia.activity.NewBaseInfosActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.model.Member;
import com.elvavik.model.CurrentMember;
import com.elvavik.view.BlockListView;
import com.elvavik.view.CustomDialog;
import com.elvavik.network.MiApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.daltavia.BuildConfig;
import me.daltavia.R;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void phoneLoginOfNewPhoneGoesToRegistration() {
        // phoneLogin seeds nothing, so the server has no member for this number and login leads to
        // the first registration page.
        assertTrue(phoneLogin("13800000001") instanceof NewBaseInfosActivity);
    }

    @Test
    public void phoneLoginOfFinishedProfileReachesMain() {
        // A version one above the build's, so the app finds an update once it reaches main;
        // finally clears url and text again.
        SERVER.publishVersion(BuildConfig.VERSION_CODE + 1, SERVER.url() + "files/daltavia.apk", "修复了已知问题", 0);
        try {
            assertTrue(signIn("13800000002", false) instanceof MainActivity);
            // The update dialog can come after main has shown, so it is polled for.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_text_header);
            TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_text_scroll);
            assertTrue(title.isShown() && "发现新版本".contentEquals(title.getText())
                    && desc.isShown() && "修复了已知问题".contentEquals(desc.getText()));
        } finally {
            SERVER.publishVersion(BuildConfig.VERSION_CODE + 1, null, null, 0);
        }
    }

    @Test
    public void registrationSavesTheProfileOnTheServer() {
        Activity infos = phoneLogin("13800000005");
        BlockListView rows = (BlockListView) infos.findViewById(R.id.daltavia_infos_block_list);
        // Moves the looper clock one second, past that delay; waitUntil's idle runs only tasks
        // already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page asks for the configuration after 800 ms
        waitUntil(() -> rows.getChildCount() > 2);
        // Picks male before filling the rows.
        infos.findViewById(R.id.daltavia_infos_male_layout).performClick();
        rows.getChildAt(1).performClick(); // 昵称 (child 0 is the header)
        CustomDialog name = (CustomDialog) ShadowDialog.getLatestDialog();
        name.editTextContent.setText("小明");
        name.btnPositive.performClick();
        rows.getChildAt(2).performClick(); // 年龄
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        // Age is confirmed with the dialog's preset value. Saving then opens UploadAvatarActivity,
        // and the server holds the nickname.
        infos.findViewById(R.id.daltavia_infos_btn_save).performClick();
        assertTrue(next(infos) instanceof UploadAvatarActivity);
        assertEquals("小明", SERVER.member("13800000005").get("nickname").getAsString());
    }

    /** The view's rect on the screen lies inside its window's decor view. */
    private static void assertInWindow(View view) {
        // Both rects are in screen coordinates. For example, a 100×50 view at (20, 1900) in a
        // 1080×1920 window ends at 1950 and fails; an empty rect fails too.
        View decor = view.getRootView();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        decor.getLocationOnScreen(at);
        Rect window = new Rect(at[0], at[1], at[0] + decor.getWidth(), at[1] + decor.getHeight());
        assertTrue(rect + " in " + window, !rect.isEmpty() && window.contains(rect));
    }

    @Test
    public void guidePhoneLoginAndLoginPhoneFieldLieInsideTheWindow() {
        Activity guide = launch();
        assertInWindow(guide.findViewById(R.id.phoneLogin));
        guide.findViewById(R.id.phoneLogin).performClick();
        Activity login = next(guide);
        assertInWindow(login.findViewById(R.id.daltavia_phone_number));
    }

    @Test
    public void restartAtTheAvatarStepGoesOnToTheTags() throws Exception {
        Activity infos = phoneLogin("13800000006");
        BlockListView rows = (BlockListView) infos.findViewById(R.id.daltavia_infos_block_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page asks for the configuration after 800 ms
        // The header plus rows up to index 6, the last one clicked below.
        waitUntil(() -> rows.getChildCount() > 6);
        infos.findViewById(R.id.daltavia_infos_female_layout).performClick();
        rows.getChildAt(1).performClick(); // 昵称
        CustomDialog name = (CustomDialog) ShadowDialog.getLatestDialog();
        name.editTextContent.setText("小红");
        name.btnPositive.performClick();
        for (int row : new int[]{2, 3, 5, 6}) { // 年龄, 身高, 收入, 所在地
            rows.getChildAt(row).performClick();
            ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        }
        infos.findViewById(R.id.daltavia_infos_btn_save).performClick();
        // Only waits for the avatar step to start; the activity built here is not used.
        next(infos); // the avatar step

        // Launching again with the saved session goes straight to avatar upload, the step the
        // profile stopped at.
        Activity upload = launch(); // the app is started again
        // Set before the tap, so the app sees external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        upload.findViewById(R.id.mi_btn_local_upload).performClick();
        File photo = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8×8 JPEG, so the file the picker returns decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent pick = shadowOf(upload).getNextStartedActivity(); // the picture picker
        // Answers the picker with the file's Uri; the upload then leads to TagsInfosActivity.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TagsInfosActivity tags = next(upload);
        ListView characters = tags.findViewById(R.id.daltavia_tags_character_list), hobbies = tags.findViewById(R.id.daltavia_tags_hobby_list);
        // Both tag lists need rows before the first tag of each is chosen.
        waitUntil(() -> characters.getChildCount() > 0 && hobbies.getChildCount() > 0);
        characters.getChildAt(0).findViewById(R.id.daltavia_tags_item_text_1).performClick();
        hobbies.getChildAt(0).findViewById(R.id.daltavia_tags_item_text_1).performClick();
        tags.findViewById(R.id.daltavia_tags_btn_save).performClick();
        tags.findViewById(R.id.daltavia_tags_btn_save).performClick(); // tapped twice: one save, both tag types
        // The page finishing and the server's tags holding both groups show that one save carried
        // both tag types.
        waitUntil(tags::isFinishing);
        String saved = SERVER.member("13800000006").get("tags").toString();
        assertTrue(saved, saved.contains("性格特点") && saved.contains("个人爱好"));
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
        // The expected toast text comes from the app's string resource.
        String error = login.getString(R.string.mi_toast_captcha_error);
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, so login stays on screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredTokenLogsInAgainAndTheCallSucceeds() throws Exception {
        Activity main = signIn("13800000004", true);
        // The signed-in member's id, read from the app's stored current member.
        String id = CurrentMember.mine(main).id;
        // Every server session is invalidated, so the token the app holds is refused on the next
        // call.
        SERVER.expireSessions();
        String before = MiApi.token;
        // A synchronous Retrofit call on the test thread; it must still succeed, with the client
        // logging in again and storing a different token in MiApi.token.
        Response<Member> response = MiApi.getInstance().apiGetMyInfo(id, new HashMap<>()).execute();
        assertTrue(response.isSuccessful());
        assertNotEquals(before, MiApi.token);
    }
}
