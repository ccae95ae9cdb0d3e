/*
 * Tests video calls, video rooms, chat video invites and video certification across several
 * simulated phones. The device runs the app for one member. Other members act either through
 * direct HTTP requests to the test server or through an extra IM login backed by its own
 * DaltaviaService. Started activities are not launched automatically. take drains the intents
 * Robolectric records into a shared pending list and hands out the first match, so an intent for
 * another phone waits there until switchTo changes the member and the test starts it. Each test
 * resets the API token, grants camera and audio permissions and stubs media info, and stopServices
 * destroys any services built for other phones.
 */
package com.daltavia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.FragMeLineItem;
import com.elvavik.AppTest;
import com.elvavik.network.MiApi;
import com.elvavik.service.DaltaviaService;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.ChatRoutes;
import backend.VideoRoutes;
import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video calls, video rooms, chat video invites and video certification, as their users reach them. */
public class VideoTest extends AppTest {
    /**
     * Service controllers built by imService(phone) for other phones, kept so stopServices can
     * destroy them after each test.
     */
    private final List<ServiceController<DaltaviaService>> services = new ArrayList<>();
    /**
     * Started intents drained from Robolectric but not yet claimed. It is static because take is
     * static, and it is cleared before each test so nothing carries over.
     */
    private static final List<Intent> pending = new ArrayList<>();

    @Before
    public void device() {
        pending.clear();
        MiApi.token = null; // each test is a new phone, with its own API session
        // Granted up front so the camera and microphone checks pass without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The ring tones cannot be decoded here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServices() {
        // Destroys only the services built for other phones. The one started through startService
        // on this device is not in the list.
        for (ServiceController<DaltaviaService> s : services) s.destroy();
    }

    @Test
    public void callFromConversationRingsHerAndIsChargedByTheMinuteUntilHangUp() {
        String him = "13911000001", her = "13911000002";
        SERVER.seed(her, 1);
        Activity main = signIn(him, false);
        // He gets 100 roses, read back as 90 after the first minute is charged.
        ChatRoutes.roses(SERVER, him, 100);
        ChatRoutes.conversation(SERVER, him, her);
        // This device's member is signed in to IM and has the message service running.
        // imService(her) then logs the IM client in as her and starts a separate service for her.
        imService();
        imService(her); // her phone is on
        openConversation(main, her).findViewById(R.id.img_start_video).performClick();
        // His phone opens his ringing screen once the server has the call (before the phones switch).
        Intent hisRing = take(VideoRingActivity.class, VideoCallMode.SEND_CALL);
        // The server already holds his call as waiting before anyone answers.
        assertEquals("waiting", VideoRoutes.callStatus(SERVER, him));

        // Her phone rings through the IM message; his phone shows his call ringing.
        switchTo(her);
        // The call mode tells her RECEIVE_CALL ring apart from his SEND_CALL ring, which also
        // waits in pending.
        VideoRingActivity ring = start(take(VideoRingActivity.class, VideoCallMode.RECEIVE_CALL));
        switchTo(him);
        VideoRingActivity ringing = start(hisRing);
        // Both ring screens must refer to the same call.
        assertEquals(ringing.getVideoCall().call_id, ring.getVideoCall().call_id);
        // She accepts: her call opens, and the accept message opens his.
        switchTo(her);
        ring.findViewById(R.id.daltavia_video_accept).performClick();
        // Accepting opens her VideoCallActivity and sets the call to accept on the server.
        VideoCallActivity herCall = opened(VideoCallActivity.class);
        assertEquals("accept", VideoRoutes.callStatus(SERVER, him));
        // The accept message opens his call (before the phones switch).
        Intent hisCallIntent = take(VideoCallActivity.class, null);

        // His phone: his call opens; both join, the first minute is charged.
        switchTo(him);
        VideoCallActivity hisCall = start(hisCallIntent);
        // 100 roses minus 10 for the first minute gives 90.
        waitUntil(() -> ChatRoutes.roses(SERVER, him, 0) == 90);
        // Once the minute is charged, her money on the server reads 500.
        assertEquals(500, SERVER.member(her).get("money").getAsInt());
        assertTrue(!herCall.isFinishing() && !hisCall.isFinishing());

        // A poor network asks for three taps; he leaves the channel, and her call hangs up on the server.
        for (int i = 0; i < 3; i++) hisCall.findViewById(R.id.closeChat).performClick();
        // After the third tap, the server marks the call hung_up and his call activity finishes.
        waitUntil(() -> "hung_up".equals(VideoRoutes.callStatus(SERVER, him)) && hisCall.isFinishing());
    }

    @Test
    public void callToMemberInAnotherCallAnswersBusy() throws Exception {
        String him = "13911000011", her = "13911000012", other = "13911000013";
        // seed returns the new member's id, which the raw API routes take as receiver_id.
        String herId = SERVER.seed(her, 1);
        SERVER.seed(other, 0);
        ChatRoutes.roses(SERVER, other, 100);
        // Another member calls her through the API, and she acts on that call through the
        // operation route, so the server holds her in a call before he dials.
        JsonObject call = http(other, "POST", "v2/video_calls/call.json?receiver_id=" + herId);
        http(her, "POST", "v2/video_calls/" + call.get("id").getAsString() + "/operation.json?type=0");
        Activity main = signIn(him, false);
        ChatRoutes.roses(SERVER, him, 100);
        ChatRoutes.conversation(SERVER, him, her);
        imService();
        openConversation(main, her).findViewById(R.id.img_start_video).performClick();
        // The app answers with the expected busy toast instead of opening a ring screen.
        waitUntil(() -> "对方正在视频中，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No call record exists for him, so the busy answer came before any call was created.
        assertNull(VideoRoutes.callStatus(SERVER, him));
    }

    @Test
    public void memberAppliesForTheMicAndTheMatchmakersInvitePutsThePairOnStage() throws Exception {
        String cupid = "13911000021", her = "13911000022", him = "13911000023";
        SERVER.seed(cupid, 1);
        String herId = SERVER.seed(her, 1);
        // matchmaker sets up a room for the cupid and returns its id, used below for the queue and
        // stage routes.
        String room = VideoRoutes.matchmaker(SERVER, cupid);
        http(cupid, "GET", "v2/video_rooms.json?name="); // he takes his room from rest, as his live screen does
        Activity main = signIn(him, false);
        // The live tab lists the matchmaker's live room.
        ChatTest.tab((MainActivity) main, "live");
        // Polls until the live tab shows the room titled with the cupid's nickname.
        ChatTest.await(() -> ChatTest.text(ChatTest.root(main), ChatTest.nick(cupid) + "的相亲房间") != null);
        ChatRoutes.roses(SERVER, him, 100);
        imService();

        // She goes on stage: the room is recommended to him.
        JsonObject invite = http(cupid, "POST", "v2/video_rooms/invite.json?invite_ids[]=" + herId + "&is_free_invite=false");
        // The invite route must report success before she answers it.
        assertEquals("success", invite.get("result").getAsString());
        // She answers the most recent invite the server stored for her.
        http(her, "POST", "v2/video_rooms/invite_after.json?status=1&video_invite_id=" + VideoRoutes.lastInvite(SERVER, her));
        // Her going on stage makes his app open the invite screen, and its join button starts
        // LiveVideoActivity.
        opened(CupidVideoInviteActivity.class).findViewById(R.id.joinLiveBtn).performClick();
        // Built through an ActivityController instead of start, so a later intent can be delivered
        // to this same activity with newIntent.
        ActivityController<LiveVideoActivity> c = Robolectric.buildActivity(LiveVideoActivity.class, take(LiveVideoActivity.class, null)).setup();
        LiveVideoActivity live = c.get();
        // Waits until the room is loaded, a female guest is present and the apply button has a
        // listener, so the tap below is not lost.
        waitUntil(() -> live.getVideoRoom() != null && live.getVideoRoom().getFemale() != null
                && live.self.bottomView.binding.applyLiveBtn.hasOnClickListeners());

        live.self.bottomView.binding.applyLiveBtn.performClick();
        // Applying puts him in the room's queue and costs 10 roses: 100 to 90.
        waitUntil(() -> live.getVideoRoom().isInQueue(live));
        assertEquals(90, ChatRoutes.roses(SERVER, him, 0));

        // The matchmaker invites the queued pair; he accepts in the room.
        http(cupid, "POST", "v2/video_rooms/" + room + "/queue.json?queue_id=" + live.getVideoRoom().queues.get(0).queue_id);
        // The matchmaker's invite arrives as another LiveVideoActivity intent, handed to the open
        // activity rather than starting a new one.
        c.newIntent(take(LiveVideoActivity.class, null));
        // His acceptance is asked through a dialog that appears once the new intent is handled.
        waitUntil(() -> live.getCustomDialog() != null && live.getCustomDialog().isShowing());
        live.getCustomDialog().btnPositive.performClick();
        waitUntil(() -> live.getVideoRoom().getMale() != null);
        // He becomes the male guest, and the stage holds exactly two members, her among them.
        assertEquals(SERVER.member(him).get("id").getAsString(), live.getVideoRoom().getMale().member_id);
        assertTrue(VideoRoutes.stage(SERVER, room).contains(herId));
        assertEquals(2, VideoRoutes.stage(SERVER, room).size());
    }

    @Test
    public void chatVideoInviteAcceptedOpensTheRoomWithThePairOnStage() throws Exception {
        String cupid = "13911000031", him = "13911000032", her = "13911000033";
        SERVER.seed(cupid, 1);
        // His id is kept to check that he is the male guest of the room she joins.
        String himId = SERVER.seed(him, 0);
        ChatRoutes.roses(SERVER, him, 100);
        String room = VideoRoutes.matchmaker(SERVER, cupid);
        http(cupid, "GET", "v2/video_rooms.json?name=");
        signIn(her, true);
        imService();
        // He sends her a video request through the API. She is the member on this device, so her
        // app opens ChatVideoInviteActivity.
        http(him, "POST", "v2/video_bd_requests.json?scene_type=default&target_id=" + SERVER.member(her).get("id").getAsString());

        opened(ChatVideoInviteActivity.class).findViewById(R.id.videoInviteAccept).performClick();
        LiveVideoActivity live = opened(LiveVideoActivity.class);
        // Accepting opens the cupid's room with him as male guest. The stage holds two members,
        // and he has paid 10 roses: 100 to 90.
        waitUntil(() -> live.getVideoRoom() != null && live.getVideoRoom().getMale() != null);
        assertEquals(room, live.getVideoRoom().room_id);
        assertEquals(himId, live.getVideoRoom().getMale().member_id);
        assertEquals(2, VideoRoutes.stage(SERVER, room).size());
        assertEquals(90, ChatRoutes.roses(SERVER, him, 0));
    }

    @Test
    public void videoCertificationUploadFromTheMePageMakesItChecking() throws Exception {
        String phone = "13911000041";
        Activity main = signIn(phone, false);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        // The Me page item is usable only once its click intent is set, so the test polls for it.
        waitUntil(() -> main.findViewById(R.id.pic_auth_item) != null
                && ((FragMeLineItem) main.findViewById(R.id.pic_auth_item)).clickIntent != null);
        main.findViewById(R.id.pic_auth_item).performClick();
        VideoCertificationActivity cert = opened(VideoCertificationActivity.class);
        // The commit tap starts a picker for a result, which is answered below.
        cert.findViewById(R.id.btn_commit).performClick();

        // A temporary file with a short byte header stands for the picked video.
        File video = File.createTempFile("auth", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The picker's request is answered with RESULT_OK and the temp file's uri, as if the
        // member had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
        shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The upload leaves a video_auth record on the server, with status checking.
        waitUntil(() -> SERVER.member(phone).has("video_auth"));
        assertEquals("checking", SERVER.member(phone).getAsJsonObject("video_auth").get("status").getAsString());
        // The certification screen relabels its commit button once the upload is accepted.
        waitUntil(() -> "审核中".contentEquals(((TextView) cert.findViewById(R.id.btn_commit)).getText()));

        // Back on the Me page, which the system paused under the certification and resumes now: reopened, it is checking.
        cert.findViewById(R.id.mi_navi_left_img).performClick();
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        // Polls until the Me item's refreshed intent carries a videoAuth extra, which the reopened
        // certification screen shows as checking.
        waitUntil(() -> ((FragMeLineItem) main.findViewById(R.id.pic_auth_item)).clickIntent.getSerializableExtra("videoAuth") != null);
        main.findViewById(R.id.pic_auth_item).performClick();
        assertEquals("审核中", ((TextView) opened(VideoCertificationActivity.class).findViewById(R.id.btn_commit)).getText().toString());
    }

    // ---- the devices of the test

    static Application app() {
        // The Robolectric application that stands for every phone in these tests.
        return RuntimeEnvironment.getApplication();
    }

    /** The IM sign-in and the message service of the member signed in on this device (started again). */
    void imService() {
        // Signs this device's member in to IM, starts the message service and runs it through
        // startServices, then waits for the IM login.
        NimLiveUtils.doLiveLogin(app());
        app().startService(new Intent(app(), DaltaviaService.class));
        startServices();
        waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    /** The IM sign-in and the message service of the member's other phone. */
    void imService(String phone) {
        // Logs the IM client in as the other phone's member id and builds a separate service for
        // it, kept for teardown.
        NIMClient.getService(AuthService.class).login(new LoginInfo(SERVER.member(phone).get("id").getAsString(), ""));
        services.add(Robolectric.buildService(DaltaviaService.class).create().startCommand(0, 1));
    }

    /** The member signs in on this phone instead (as the member's own phone would be). */
    static void switchTo(String phone) {
        // Draining first moves every recorded intent into pending, so intents raised before the
        // switch are kept. With a null class, take returns after one drain.
        take(null, null);
        // The configuration is read before the switch and written back after it, so the new
        // member's session keeps it.
        String configuration = PrefUtils.getString(app(), "configuration"); // fetched by the message service
        ChatTest.as(phone);
        PrefUtils.putString(app(), "configuration", configuration);
    }

    /** The first started intent for the activity class, and the call mode if given (the others stay). */
    static Intent take(Class<? extends Activity> c, VideoCallMode mode) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Every poll drains all newly recorded intents into pending, in start order.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) pending.add(i);
            // Scans pending in start order and removes the first intent that matches the class
            // name and, if given, the videoCallMode extra; the others stay. A null class scans
            // nothing.
            for (Intent i : c == null ? new ArrayList<Intent>() : pending) {
                if (i.getComponent().getClassName().equals(c.getName())
                        && (mode == null || mode == i.getSerializableExtra("videoCallMode"))) {
                    pending.remove(found[0] = i);
                    return true;
                }
            }
            // With a class and no match, polling goes on; with a null class, one drain ends it.
            return c == null;
        });
        return found[0];
    }

    static <T extends Activity> T opened(Class<T> c) {
        // Claims the next intent for the class and starts that activity.
        return start(take(c, null));
    }

    /** Taps the conversation with the member in the message tab. */
    static ConversationActivity openConversation(Activity main, String phone) {
        ChatTest.tab((MainActivity) main, "msg");
        // Waits until a shown row carries the member's nickname.
        ChatTest.await(() -> row(main.getWindow().getDecorView(), ChatTest.nick(phone)) != null);
        ((View) row(main.getWindow().getDecorView(), ChatTest.nick(phone)).getParent()).findViewById(R.id.conversation_item).performClick();
        // Tapping the row's conversation item starts ConversationActivity, which is then claimed
        // and started.
        return opened(ConversationActivity.class);
    }

    static View row(View v, String nickname) {
        // A depth-first search that returns the first shown nickname view, in child order, whose
        // text matches, or null.
        if (v.getId() == R.id.conversation_item_nickname && v.isShown() && nickname.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), nickname);
            if (found != null) return found;
        }
        return null;
    }

    /** A request of the member's other device, through the server's routes; the JSON answer. */
    static JsonObject http(String phone, String method, String path) throws Exception {
        // member_id and caller_id are appended with '&', so the path passed in must already hold a
        // '?' query.
        String id = SERVER.member(phone).get("id").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + path + "&member_id=" + id + "&caller_id=" + id).openConnection();
        c.setRequestMethod(method);
        // Each request carries the member's server session, as that member's own phone would.
        c.setRequestProperty("Authorization", VideoRoutes.session(SERVER, phone));
        if ("POST".equals(method)) {
            // A POST with an empty body: opening and closing the output stream sends no bytes.
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // Responses of 400 and above are read from the error stream, so their JSON body is still
        // returned instead of an exception being thrown.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The \A delimiter reads the whole body as one token, which must parse as a JSON
            // object.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
