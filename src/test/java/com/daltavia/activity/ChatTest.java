/*
 * Drives the chat screens end to end under Robolectric. Each test seeds members, conversations,
 * teams and roses on the test server through SERVER and ChatRoutes, signs in, moves through the
 * tabs by tapping visible text, and waits for the outcome on screen or on the server. await pumps
 * the main looper, text searches the view tree, tap and tapRow build on both, and as and
 * joinedChat bring a member to a known signed-in state. State shared between steps lives in the
 * static MiApi.token and the daltavia shared preferences, both of which as resets before switching
 * member.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavik.AppTest;
import com.elvavik.MemberDetailActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import backend.ChatRoutes;
import backend.VideoRoutes;
import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat jobs, reached from the messages and groups tabs. */
public class ChatTest extends AppTest {

    /** The API session outlives a test (a static): each test signs in afresh. */
    @Before
    public void signOut() {
        MiApi.token = null;
    }

    /** Runs the main looper (and its clock, for layout passes and delays) until done holds. */
    static void await(java.util.concurrent.Callable<Boolean> done) {
        waitUntil(() -> {
            // Each poll advances the looper clock by 100 ms and runs whatever fell due, so posted
            // delays and layout passes happen before done is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }

    /** The shown TextView under root whose text contains s, or null. */
    static TextView text(View root, String s) {
        return text(root, s, View.NO_ID);
    }

    /** The same, only views with this id (NO_ID: any). */
    static TextView text(View root, String s, int id) {
        // A match must be a TextView that is shown (it and all its ancestors visible), whose text
        // contains s and whose id fits; the root itself is tested before its children.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(s)
                && (id == View.NO_ID || root.getId() == id)) {
            return (TextView) root;
        }
        // Searches depth-first in child order and returns the first hit; the instanceof test in
        // the loop condition makes leaves skip the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), s, id);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits, as a user waits for a screen to load, until its requests are answered and shown. */
    static void loaded() {
        // A one-element array because the lambda cannot assign a local; it counts consecutive
        // polls on which the server was idle.
        int[] quiet = {0};
        // Any busy poll resets the count, so it takes three idle polls in a row, at least 300 ms
        // of looper time: idle, idle, busy, idle, idle, idle counts 1, 2, 0, 1, 2, 3 and stops.
        await(() -> (quiet[0] = SERVER.idle() ? quiet[0] + 1 : 0) >= 3);
    }

    static View root(Activity a) {
        // The decor view is the window's top view, so searches also include views outside the
        // content area.
        return a.getWindow().getDecorView();
    }

    /** Waits for the text under the activity and taps the row holding it. */
    static void tap(Activity a, String s) {
        await(() -> text(root(a), s) != null);
        // Found again because await keeps no result. The climb that follows stops at the nearest
        // ancestor with a click listener, so the text must lie inside something clickable.
        View v = text(root(a), s);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** List rows are laid out flat: the row's click target (id) is a sibling of its texts. */
    static void tapRow(Activity a, String s, int id) {
        await(() -> text(root(a), s) != null);
        // findViewById also checks the view itself, so the climb stops at the first ancestor whose
        // subtree holds the id, which is the row holding both the text and its target.
        View row = text(root(a), s);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    static String nick(String phone) {
        // Nicknames come from the server's record, so tests match on whatever name the seed gave
        // the member.
        return SERVER.member(phone).get("nickname").getAsString();
    }

    /** Signs the app out and the member (registered before) in again, as another phone would. */
    static MainActivity as(String phone) {
        // Clearing and committing these preferences synchronously makes the app drop the member
        // who was signed in before.
        RuntimeEnvironment.getApplication().getSharedPreferences("daltavia", 0).edit().clear().commit();
        MiApi.token = null;
        MainActivity main = (MainActivity) phoneLogin(phone);
        MiApi.token = null; // the screens left open may have signed the other member in again meanwhile
        return main;
    }

    static MainActivity tab(MainActivity main, String tag) {
        // The tags used here are msg and team; switching tabs changes the visible list before any
        // rows are searched.
        main.mTabHost.setCurrentTabByTag(tag);
        return main;
    }

    /** She signs in, opens her conversation with him from the messages tab and joins it. */
    static ConversationActivity joinedChat(String her, String him) {
        // He must exist before the conversation is made, and the conversation must exist before
        // the messages tab loads, or her list would not show his row.
        SERVER.seed(him, 0);
        MainActivity main = (MainActivity) signIn(her, true);
        ChatRoutes.conversation(SERVER, her, him);
        tab(main, "msg");
        tapRow(main, nick(him), R.id.conversation_item);
        ConversationActivity chat = next(main);
        // Waits for the conversation's requests to settle so the join button reflects the server's
        // state before it is clicked.
        loaded();
        chat.findViewById(R.id.conversation_btn_join).performClick();
        // The input field shows only once joining has taken effect, which marks the chat as ready
        // for sending.
        await(() -> chat.findViewById(R.id.input_edit_text).isShown());
        return chat;
    }

    @Test
    public void hisMessageShowsInTheOpenChat() throws Exception {
        String her = "13900000701", him = "13900000702";
        Application app = RuntimeEnvironment.getApplication();
        // the app's start: its service starts the push service, which hands the device its push id
        waitUntil(() -> {
            startServices();
            // startServices is called again on each round until the push id preference is
            // non-empty.
            return !PrefUtils.getString(app, "getui_cid").isEmpty();
        });
        ConversationActivity chat = joinedChat(her, him);
        // His message is posted only after the push id is uploaded, so the device is registered
        // first.
        await(() -> PrefUtils.getBoolean(app, "getui_cid_uploaded", false));

        // he sends from his phone
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "v2/conversations/"
                + ChatRoutes.conversation(SERVER, her, him) + "/msgs").openConnection();
        // A form POST signed with his session, carrying a text message whose content is
        // URL-encoded as UTF-8, as his phone would send it.
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", VideoRoutes.session(SERVER, him));
        c.setDoOutput(true);
        c.getOutputStream().write(("meta_type=text&meta%5Bcontent%5D=" + URLEncoder.encode("今晚有空吗", "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());
        await(() -> {
            // startServices runs on every poll so the app's services can take in the push and show
            // the message.
            startServices();
            return text(root(chat), "今晚有空吗") != null;
        });
    }

    @Test
    public void textReachesHimWithUnreadCount() {
        ConversationActivity chat = joinedChat("13900000101", "13900000102");
        ((EditText) chat.findViewById(R.id.input_edit_text)).setText("周末一起看电影吗");
        chat.findViewById(R.id.input_send_button).performClick();
        await(() -> text(root(chat), "周末一起看电影吗") != null);

        MainActivity his = tab(as("13900000102"), "msg");
        // her row counts two unread: the join hint and the text
        await(() -> {
            TextView row = text(root(his), nick("13900000101"), R.id.conversation_item_nickname);
            // The unread badge sits under the nickname's parent, beside the nickname, and must
            // read exactly 2.
            return row != null && "2".equals(((TextView) ((View) row.getParent()).findViewById(R.id.conversation_item_unread)).getText().toString());
        });
        // His side opens her conversation and must show her text there as well.
        tapRow(his, nick("13900000101"), R.id.conversation_item);
        ConversationActivity mine = next(his);
        await(() -> text(root(mine), "周末一起看电影吗") != null);
    }

    @Test
    public void imageAndAudioGoOutAndShow() throws Exception {
        ConversationActivity chat = joinedChat("13900000201", "13900000202");
        // Set before the camera option is tapped, so the photo flow sees mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.input_btn_camera_option).performClick();
        // Kept so the photo screen's result can later be handed back to the chat under this same
        // intent.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        SendPhotoActivity photo = Robolectric.buildActivity(SendPhotoActivity.class, pick).setup().get();
        photo.findViewById(R.id.daltavia_btn_choose_local).performClick();
        File jpg = new File(chat.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A 40 by 40 JPEG written to the cache becomes the picked image, and its file Uri is
            // returned as the picker's result.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpg)));
        // Order matters: the photo screen must have its own result first, because its result
        // intent is what the chat receives.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // The image row may not exist yet, so null is checked before isShown.
        await(() -> chat.findViewById(R.id.msg_item_image) != null && chat.findViewById(R.id.msg_item_image).isShown());

        chat.findViewById(R.id.input_btn_audio_option).performClick();
        View rec = chat.findViewById(R.id.input_audio_button);
        rec.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // After the press, the app's voice_path preference names the recording file, which is then
        // filled with 2048 zero bytes.
        try (FileOutputStream out = new FileOutputStream(PrefUtils.getString(chat, "voice_path"))) {
            out.write(new byte[2048]); // what the microphone recorded
        }
        // Two seconds of looper time pass between press and release, matching the up event's time
        // of 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] at = new int[2];
        rec.findViewById(R.id.audio_btn).getLocationOnScreen(at);
        // Released at the button's own screen position, so the lift falls on the button.
        rec.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, at[0], at[1], 0));
        await(() -> chat.findViewById(R.id.msg_item_audio).isShown());
    }

    @Test
    public void giftTakesRosesAndShortOpensBuying() {
        String him = "13900000302";
        SERVER.seed("13900000301", 1);
        MainActivity main = (MainActivity) signIn(him, false);
        ChatRoutes.conversation(SERVER, him, "13900000301");
        ChatRoutes.roses(SERVER, him, 11);
        tab(main, "msg");
        tapRow(main, nick("13900000301"), R.id.conversation_item);
        ConversationActivity chat = next(main);
        loaded();
        tap(chat, chat.getString(R.string.daltavia_dialog_manage_chat)); // opens the chat for 1 rose
        await(() -> chat.findViewById(R.id.btn_gift).isShown());
        chat.findViewById(R.id.btn_gift).performClick();
        tapRow(chat, "棒棒糖", R.id.daltavia_item_gift_layout);
        chat.findViewById(R.id.btnSendGift).performClick();
        await(() -> ChatRoutes.roses(SERVER, him, 0) == 0);

        chat.findViewById(R.id.btn_gift).performClick();
        await(() -> "X0".equals(((TextView) chat.findViewById(R.id.daltavia_item_gift_amount)).getText().toString()));
        tapRow(chat, "棒棒糖", R.id.daltavia_item_gift_layout);
        chat.findViewById(R.id.btnSendGift).performClick();
        // Sending again starts another activity; peeking waits without consuming it, so the assert
        // can take it and check that it is ProductRosesActivity.
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(ProductRosesActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedMembersConversationGoes() {
        ConversationActivity chat = joinedChat("13900000401", "13900000402");
        chat.findViewById(R.id.daltavia_navi_defriend).performClick();
        // Confirms the dialog that the defriend button opened; the chat then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_btn_positive).performClick();
        await(chat::isFinishing);
        MainActivity main = tab(as("13900000401"), "msg");
        // Signing in again reloads her list, which must show the empty-state text.
        await(() -> text(root(main), "暂无消息") != null);
        // Restricted to the nickname id, so his name elsewhere on the screen does not count as his
        // row.
        assertNull(text(root(main), nick("13900000402"), R.id.conversation_item_nickname));
    }

    @Test
    public void teamMessageReachesTheMembers() {
        String owner = "13900000501", member = "13900000502";
        MainActivity main = (MainActivity) signIn(owner, true);
        // The returned team id is kept for the role check at the end.
        String tid = ChatRoutes.team(SERVER, owner, "周末爬山群");
        tab(main, "team");
        tapRow(main, "周末爬山群", R.id.layout_team);
        TeamConversationActivity ownerChat = next(main);

        SERVER.seed(member, 0);
        ChatRoutes.roses(SERVER, member, 10);
        MainActivity his = tab(as(member), "team");
        tapRow(his, "周末爬山群", R.id.layout_team);
        TeamDescribeActivity about = next(his);
        // The member applies from the team's description screen and lands straight in its chat.
        tap(about, "申请加入");
        TeamConversationActivity memberChat = next(about);
        ((EditText) memberChat.findViewById(R.id.input_edit_text)).setText("大家好");
        memberChat.findViewById(R.id.input_send_button).performClick();
        // His text must reach the owner's chat screen, which is still open from before he signed
        // in.
        await(() -> text(root(ownerChat), "大家好") != null);
        assertEquals(0, ChatRoutes.roses(SERVER, member, 0)); // men join for join_team_gift roses

        // The owner opens his card from the member list and makes him a manager.
        MainActivity mine = tab(as(owner), "team");
        tapRow(mine, "周末爬山群", R.id.layout_team);
        TeamConversationActivity chat = next(mine);
        chat.findViewById(R.id.rightImg).performClick();
        TeamDescribeActivity team = next(chat);
        // The member-count row reads 2 once he has joined alongside the owner.
        tap(team, "群成员2人");
        TeamMemberActivity members = next(team);
        // manageButton is the row's click target and opens his card as a dialog.
        tapRow(members, nick(member), R.id.manageButton);
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.daltavia_dialog_manage_chat).performClick(); // before his profile has come
        await(() -> text(card.getWindow().getDecorView(), nick(member), R.id.daltavia_dialog_manage_name) != null);
        card.findViewById(R.id.moreManage).performClick();
        pick("设置管理");
        await(() -> "manager".equals(ChatRoutes.role(SERVER, tid, member)));
    }

    /** Picks the item with this title in the popup menu shown last. */
    static void pick(String title) {
        // The popup's content view is searched for its ListView, since the list may be wrapped in
        // other views.
        ListView menu = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getCount(); i++) {
            // Every item whose title matches is clicked, with no break, and a title that matches
            // nothing clicks nothing.
            if (title.equals(String.valueOf(((MenuItem) menu.getItemAtPosition(i)).getTitle()))) {
                menu.performItemClick(null, i, menu.getItemIdAtPosition(i));
            }
        }
    }

    static ListView list(View v) {
        // Stops descending once v is a ListView and returns it; otherwise returns the first
        // ListView found depth-first, or null.
        for (int i = 0; !(v instanceof ListView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    @Test
    public void messageCentreListsTheSecretarysMessagesAndHerAskForPhotos() {
        String him = "13900000601", her = "13900000602";
        // seed returns his member id, which the profile screen is opened with.
        String himId = SERVER.seed(him, 0);
        SERVER.seed(her, 1);
        SERVER.avatar(her);
        phoneLogin(her);
        MemberDetailActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class)
                .putExtra("target_id", himId));
        // Waits until her avatar status is stored and his profile shows his nickname before she
        // asks for photos.
        await(() -> PrefUtils.getBoolean(profile, "myself_avatar_status") && text(root(profile), nick(him)) != null);
        profile.findViewById(R.id.mi_earge_photo).performClick();
        await(() -> "索要照片成功!".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity main = tab(as(him), "msg");
        // The secretary message is seeded after he signs in and before the secretary row is
        // tapped.
        ChatRoutes.secretary(SERVER, him, "欢迎来到这里，祝你早日找到另一半");
        tap(main, "小秘书");
        MsgCenterActivity centre = next(main);
        // Because text matches with contains, the start of the seeded message is enough to find
        // it; the entry for her earlier request must also appear.
        await(() -> text(root(centre), "欢迎来到这里") != null && text(root(centre), "向您索要照片") != null);
    }
}
