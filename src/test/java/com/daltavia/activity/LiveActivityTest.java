/*
 * Drives the audio live room with two members taking turns on one Robolectric device. Each member
 * is signed in once so the saved member string can be recorded. Later that member is made current
 * again by writing the string back and logging the IM client into the same account. A presenter
 * creates a room through CreateLiveActivity and a guest enters by the deep link. The tests then
 * poll room state, chat messages, server rose balances, dialogs and toasts. Both activities stay
 * open throughout, so as(...) must run before any action meant to come from that member.
 */
package com.daltavia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.daltavia.model.live.custom.CustomMsgType;
import com.elvavik.AppTest;
import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.elvavik.view.VideoFloatView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.ChatRoutes;
import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The audio live room, two members on one device taking turns (the app's member and the IM account). */
public class LiveActivityTest extends AppTest {
    /**
     * The application context, shared by the helpers for preferences, intents, the package manager
     * and string resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs the main looper, its clock moving on, until done holds. */
    private static void until(Callable<Boolean> done) {
        // Each poll first advances the main looper by 300 ms, so work the UI has posted, including
        // delayed work, runs before the condition is checked again.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return done.call();
        });
    }

    /** Signs the member in afresh; returns the member the app saved. */
    private String member(String phone, boolean female) {
        // Clearing the saved member first ensures the value read afterwards is the one this
        // sign-in wrote, not an earlier member's.
        PrefUtils.putString(app, "current_member", "");
        signIn(phone, female);
        return PrefUtils.getString(app, "current_member");
    }

    /** The member acts now: the app's member and the IM's current account. */
    private void as(String member) {
        // Writing the saved string back switches the app's member. CurrentMember.mine then reads
        // that member's id and token for the IM login.
        PrefUtils.putString(app, "current_member", member);
        CurrentMember m = CurrentMember.mine(app);
        NIMClient.getService(AuthService.class).login(new LoginInfo(m.id, m.token));
        // Later chat room traffic is sent under this account only once the login completes, hence
        // the wait.
        until(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    /**
     * Creates a room as the presenter: it selects the live option, sets a title and submits. It
     * returns the resulting LiveActivity only after that activity reports its room set up.
     */
    private LiveActivity create(String presenter) {
        as(presenter);
        CreateLiveActivity create = start(new Intent(app, CreateLiveActivity.class));
        ((RadioGroup) create.findViewById(R.id.radio_group)).check(R.id.live);
        ((EditText) create.findViewById(R.id.daltavia_live_create_edit)).setText("周末相亲");
        create.findViewById(R.id.daltavia_live_create_button).performClick();
        LiveActivity live = next(create);
        until(() -> live.isLiveInited);
        return live;
    }

    /** The member follows the link daltavia://<package>/rooms?id= to the room. */
    private LiveActivity enter(String member, LiveActivity host) {
        as(member);
        // The room id is read from the host's room, so enter only works after create.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("daltavia://" + app.getPackageName() + "/rooms?id=" + host.getRoom().room_id));
        // The link is resolved through the package manager, as the system would route it, and made
        // explicit with that activity's class. If no filter matched, resolveActivity would give
        // null and this line would fail.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        LiveActivity live = next(start(link));
        until(() -> live.isLiveInited);
        return live;
    }

    /**
     * True if the id is in the audience list as this screen sees it. Used both for arrival and,
     * negated, for leaving.
     */
    private static boolean present(LiveActivity live, String id) {
        for (ChatRoomMember m : live.audienceList) {
            if (m.getAccount().equals(id)) return true;
        }
        return false;
    }

    @Test
    public void createdRoomShowsItsPresenterOnStage() {
        String a = member("13900100001", true);
        LiveActivity live = create(a);
        // The presenter slot is tagged with the member id once the stage is filled.
        until(() -> live.me.id.equals(live.self.stage.presenter.getTag()));
        assertEquals(View.VISIBLE, live.self.stage.presenter.layout.hostLogo.getVisibility());
    }

    @Test
    public void deepLinkOpensTheRoomAndTheAudienceSeesTheMember() {
        String a = member("13900100011", true), b = member("13900100012", false);
        LiveActivity host = create(a);
        LiveActivity guest = enter(b, host);
        assertEquals(host.getRoom().room_id, guest.getRoom().room_id);
        String bId = guest.me.id;
        // The guest's arrival reaches the host through the chat room asynchronously, so it is
        // polled.
        until(() -> present(host, bId));
    }

    @Test
    public void micRequestCostsRosesAndThePresenterTakesHimOnStage() {
        String a = member("13900100021", true), b = member("13900100022", false);
        // The guest starts with 20 roses.
        ChatRoutes.roses(SERVER, "13900100022", 20);
        LiveActivity host = create(a);
        LiveActivity guest = enter(b, host);
        guest.self.miApply.getRoot().performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        until(() -> apply.findViewById(R.id.daltavia_dialog_list_button).isShown());
        apply.findViewById(R.id.daltavia_dialog_list_button).performClick();
        // The call with 0 serves as a read of his balance here: 20 seeded minus 5 for the mic
        // request leaves 15.
        until(() -> ChatRoutes.roses(SERVER, "13900100022", 0) == 15);

        // The presenter must be the IM account again before she handles the request on the host
        // screen.
        as(a);
        host.self.miApply.getRoot().performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView requests = (RecyclerView) list.findViewById(R.id.daltavia_dialog_list_recycler);
        // Waits for the adapter to hold the one request and for the list to lay it out, since the
        // click needs an attached child view.
        until(() -> requests.getAdapter().getItemCount() == 1 && requests.getChildCount() == 1);
        requests.getChildAt(0).performClick();
        // Taking the request puts the guest in the main guest slot, which is checked on his own
        // screen.
        until(() -> guest.me.id.equals(guest.self.stage.mainGuest.getTag()));
    }

    @Test
    public void chatAndGiftReachTheOtherMemberAndRosesRunOut() {
        String a = member("13900100031", true), b = member("13900100032", false);
        // Exactly one rose: the first single-rose tap spends it, and the second finds none.
        ChatRoutes.roses(SERVER, "13900100032", 1);
        LiveActivity host = create(a);
        LiveActivity guest = enter(b, host);
        guest.self.footer.txtInput.setText("你好");
        guest.self.footer.btnSend.performClick();
        // The chat text reaches the host's message list asynchronously, so every message is
        // scanned on each poll.
        until(() -> {
            for (ChatRoomMessage m : host.msgList) if ("你好".equals(m.getContent())) return true;
            return false;
        });

        // Waits for the button to show before tapping it.
        until(() -> guest.self.footer.btnSingleRose.getVisibility() == View.VISIBLE);
        guest.self.footer.btnSingleRose.performClick();
        until(() -> !host.sendRoseMsgs.isEmpty());
        assertEquals(CustomMsgType.SEND_GIFT_ROSE, host.sendRoseMsgs.get(0).msgType);
        // The server balance drops from 1 to 0.
        assertEquals(0, ChatRoutes.roses(SERVER, "13900100032", 0));

        // With no roses left, the second tap leads to a CustomDialog showing the buy-roses text.
        guest.self.footer.btnSingleRose.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && app.getString(R.string.buy_roses_dialog_content)
                .equals(((CustomDialog) ShadowDialog.getLatestDialog()).textContent.getText().toString()));
    }

    @Test
    public void thePresenterMutesAGuestWhoseScreenTellsHim() {
        String a = member("13900100051", true), b = member("13900100052", false);
        LiveActivity host = create(a);
        LiveActivity guest = enter(b, host);
        as(a);
        // The presenter opens the guest's detail dialog directly by his id.
        host.showDetailDialog(guest.me.id);
        ShadowDialog.getLatestDialog().findViewById(R.id.daltavia_dialog_manage_chat).performClick(); // before his profile has come
        ShadowDialog.getLatestDialog().findViewById(R.id.moreManage).performClick();
        // Chooses the mute entry by its label among the options the manage menu lists.
        ChatTest.pick("禁言");
        // The guest's screen reports the mute with a toast. Both members share one device, so the
        // latest toast is the one his screen raised.
        until(() -> "您已被管理员禁言4小时".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingFromTheFloatViewEndsThePresence() {
        String a = member("13900100041", true), b = member("13900100042", false);
        LiveActivity host = create(a);
        LiveActivity guest = enter(b, host);
        String bId = guest.me.id;
        until(() -> present(host, bId));
        // Closing from the header leaves the room shown in MainActivity's float view, with the
        // type checked below, so the guest is still present.
        guest.self.header.btnClose.performClick();
        MainActivity main = ((MiApplication) app).getActivity(MainActivity.class);
        assertEquals(VideoFloatView.Type.Live, main.videoView.getType());
        main.videoView.getLayout().iconClose.performClick();
        // Only the float view's close ends the presence: the guest activity finishes and the
        // host's audience no longer lists him.
        until(() -> guest.isFinishing() && !present(host, bId));
    }
}
