/*
 * Runs as a background Android service that listens for instant-messaging events and turns custom
 * messages into video-call and invite screens. Each start registers the message observers and asks
 * the server for the configuration, which is stored in preferences when the response carries one.
 * Incoming custom messages are routed by msgType to handler methods. Each handler checks the
 * current member against the message, then launches, forwards to, or finishes activities looked up
 * through MiApplication.getActivity. Recent-contact updates for team sessions refresh a stored
 * unread count and the main screen, and the static alive flag covers the span from onCreate until
 * onDestroy unregisters the observers.
 */
package com.elvavik.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elvavik.MiApplication;
import com.elvavik.http.GetConfigurationsRequest;
import com.elvavik.http.GetConfigurationsResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.ChatVideoInviteActivity;
import com.daltavia.activity.CupidVideoInviteActivity;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.activity.LiveVideoCallActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.activity.VideoRingActivity;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.LogUploader;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.PushUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.daltavia.R;

/**
 * Implements VoListener so the configuration request started in configInit reports back to
 * onRequestFinished on this same instance.
 */
public class DaltaviaService extends Service implements VoListener {

    /**
     * Static so other code can check whether the service exists without holding a reference; it is
     * true only between onCreate and onDestroy.
     */
    public static boolean alive = false;

    private final String TAG = DaltaviaService.class.getSimpleName();
    /**
     * Holds the service itself, set in onCreate before any start command, and used as the Context
     * by every handler and both observers.
     */
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        alive = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushUtils.initGetui(this);
        Logger.d(TAG, "onStartCommand:" + intent + "," + flags + "," + startId);
        // The register flag of observeReceiveMessage decides add or remove, so this first drops
        // any earlier registration of the same observer before adding it again on the next line.
        // Repeated start commands therefore keep one registration.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);

        // Fetches configuration on every start command, not only on creation.
        configInit();
        return super.onStartCommand(intent, flags, startId);
    }


    private void configInit() {
        GetConfigurationsRequest request = new GetConfigurationsRequest();
        // The request is asynchronous and its result arrives later in onRequestFinished, because
        // this service is passed as the listener.
        VoNetCenter.doRequest(context, request, this);
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // Other response types reach this listener too and are ignored. The raw body string is
        // stored rather than the parsed object, and a response without a configuration leaves the
        // previously stored value in place.
        if (response instanceof GetConfigurationsResponse) {
            GetConfigurationsResponse r = (GetConfigurationsResponse) response;
            if (r.getConfiguration() != null) {
                PrefUtils.putString(context, "configuration", r.getBody());
            }
        }
    }

    /**
     * Handles each received batch; a null batch is dropped and non-custom messages are skipped.
     * Custom messages that NimLiveUtils cannot convert come back as null and are skipped, as are
     * msgType values not listed below.
     */
    private Observer<List<IMMessage>> imMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages == null) {
                return;
            }
            for (IMMessage message : imMessages) {
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(message);
                    if (customMsg == null) {
                        continue;
                    }
                    Logger.i(TAG, "imMessageObserver :: onEvent :: customMsg = " + customMsg.toJson(false));
                    if (customMsg.msgType == CustomMsgType.CM_VIDEO_INVITE) {
                        doVideoInviteMsg(customMsg);
                        // Invites are both handled here and posted on AppBus, so other subscribers
                        // see the same message after the local handling has run.
                        AppBus.getInstance().post(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.CM_UPLOAD_LOG) {
                        // The upload result is ignored, so a failed upload produces no retry or
                        // user notice.
                        LogUploader.getInstance().doUploadLog(DaltaviaService.this, new LogUploader.UploadCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                // no-op
                            }
                        });
                    } else if (customMsg.msgType == CustomMsgType.VIDEO_CALL) {
                        doVideoCallMsg(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.VIDEO_BLIND_DATE_REQUEST) {
                        doVideoBlindDataRequestMsg(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.IN_VIDEO_ROOM) {
                        doCupidVideoInviteMsg(customMsg);
                    }
                }
            }
        }
    };

    /**
     * Only Team sessions are acted on; other session types are only logged. The unread count is
     * saved first, so it is kept even when MainActivity is not open to be refreshed.
     */
    Observer<List<RecentContact>> messageObserver =
            new Observer<List<RecentContact>>() {

                @Override
                public void onEvent(List<RecentContact> messages) {
                    if (messages != null) {
                        for (RecentContact message : messages) {
                            Logger.i(TAG, "messageObserver :: "
                                    + "contactId = " + message.getContactId()
                                    + ", sessionType = " + message.getSessionType().getValue()
                                    + ", fromNick = " + message.getFromNick()
                                    + ", unreadCount = " + message.getUnreadCount());
                            if (message.getSessionType() == SessionTypeEnum.Team) {
                                NimLiveUtils.saveTeamUnreadCount(context, message.getContactId(), message.getUnreadCount());
                                MainActivity mainActivity = ((MiApplication) context.getApplicationContext()).getActivity(MainActivity.class);
                                if (mainActivity != null) {
                                    mainActivity.refreshTeamFragmentUnreadCount(message.getContactId(), message.getUnreadCount());
                                }
                            }
                        }
                    }
                }

            };

    /**
     * Acts only when the invite carries room and invite data, the member's sex equals inviteSex,
     * and the ids map is present. The map's values are scanned for the member's id, and the first
     * match ends the loop. For example, with ids {"a":"42","b":"7"} and member id "7", the match
     * comes at key "b". A timed-out invite never matches any key.
     */
    private void doVideoInviteMsg(CustomMsg customMsg) {
        if (customMsg.videoRoomMsg == null || customMsg.videoRoomMsg.videoInviteMsg == null) {
            return;
        }
        int inviteSex = customMsg.videoRoomMsg.videoInviteMsg.inviteSex;
        Logger.i(TAG, "videoLiveMsgObserver :: onEvent :: VIDEO_INVITE :: inviteSex = " + inviteSex);
        CurrentMember currentMember = CurrentMember.mine(context);
        if (currentMember.sex == inviteSex) {
            HashMap<String, String> ids = customMsg.videoRoomMsg.videoInviteMsg.ids;
            if (ids == null) {
                return;
            }
            Logger.i(TAG, "videoLiveMsgObserver :: onEvent :: VIDEO_INVITE :: ids size = " + ids.size());
            Iterator<String> iterator = ids.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Logger.i(TAG, "videoLiveMsgObserver :: onEvent :: VIDEO_INVITE :: " + "key = " + key + ", value = " + ids.get(key));
                if (currentMember.id != null && currentMember.id.equals(ids.get(key))
                        && !customMsg.videoRoomMsg.videoInviteMsg.isTimeout()) {
                    LiveVideoActivity liveVideoActivity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity.class);
                    // When the live screen is open, the invite is handed to it as a "video_invite"
                    // action rather than opening a second screen.
                    if (liveVideoActivity != null && !liveVideoActivity.isFinishing()) {
                        Intent intent = new Intent(context, LiveVideoActivity.class);
                        // Starting an activity from a Service context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("video_invite");
                        intent.putExtra("videoRoomMsg", customMsg.videoRoomMsg);
                        startActivity(intent);
                    } else if (!NimLiveUtils.liveOn(this) && !PrefUtils.getBoolean(context, "close_video_invite")) {
                        Intent intent = new Intent(context, LiveVideoCallActivity.class);
                        // NO_HISTORY keeps the invite screen off the back stack once the user
                        // leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setAction("video_invite");
                        intent.putExtra("videoRoomMsg", customMsg.videoRoomMsg);
                        startActivity(intent);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Ignores calls that are missing or for which inVideoCall finds no entry for the member's id.
     */
    private void doVideoCallMsg(CustomMsg customMsg) {
        CurrentMember currentMember = CurrentMember.mine(context);
        VideoCall videoCall = customMsg.videoCall;
        if (videoCall == null || videoCall.inVideoCall(currentMember.id) == null) {
            return;
        }
        // Despite the name, this holds seconds, and videoCall.timestamp is compared in that same
        // unit. A waiting call stamped 1000 still rings at 1059 (59 < 60) but not at 1060.
        long curMillis = System.currentTimeMillis() / 1000;

        if (VideoCall.Status.WAITING == videoCall.status && (curMillis - videoCall.timestamp < 60)) { // 收到发送方的视频请求
            if (!NimLiveUtils.liveOn(this)) { // 不直播的时候才给出提醒
                Intent intent = new Intent(context, VideoRingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("videoCallMode", VideoCallMode.RECEIVE_CALL);
                intent.putExtra("videoCall", videoCall);
                startActivity(intent);
                Logger.i(TAG, "doVideoCallMsg :: RECEIVE_CALL = " + intent.getSerializableExtra("videoCallMode"));
            }
        } else if (VideoCall.Status.ACCEPT == videoCall.status) { // 发送方已接受视频请求
            // On acceptance, the call screen opens only if a ring or call screen is already
            // showing, so a stray ACCEPT with nothing on screen does nothing.
            VideoRingActivity videoRingActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoRingActivity.class);
            VideoCallActivity videoCallActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoCallActivity.class);
            if ((videoRingActivity != null && !videoRingActivity.isFinishing())
                    || (videoCallActivity != null && !videoCallActivity.isFinishing())) {
                Intent intent = new Intent(context, VideoCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("videoCall", videoCall);
                startActivity(intent);
                // The ring screen is finished after the call screen is started, so there is no gap
                // with no screen showing.
                if (videoRingActivity != null && !videoRingActivity.isFinishing()) {
                    videoRingActivity.finish();
                }
            }

        } else if (VideoCall.Status.REFUSE == videoCall.status
                || VideoCall.Status.CANCEL == videoCall.status) { // 发送方已拒绝或取消视频请求
            VideoRingActivity videoRingActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoRingActivity.class);
            // The ring screen is closed only when its call_id matches, so a refusal or cancel for
            // another call leaves the current ring alone. The toast text is chosen by status.
            if (videoRingActivity != null && !videoRingActivity.isFinishing()
                    && videoCall.call_id.equals(videoRingActivity.getVideoCall().call_id)) {
                videoRingActivity.finish();
                Toast.makeText(context, (VideoCall.Status.REFUSE == videoCall.status ? getString(R.string.video_call_refuse_invite)
                        : getString(R.string.video_call_cancel_invite)), Toast.LENGTH_SHORT).show();
            }
        } else if (VideoCall.Status.HANG_UP == videoCall.status
                && !currentMember.id.equals(customMsg.account)) { // 发送方已挂断视频
            VideoCallActivity videoCallActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoCallActivity.class);
            if (videoCallActivity != null && !videoCallActivity.isFinishing()) {
                VideoCall oldVideoCall = videoCallActivity.getVideoCall();
                if (oldVideoCall == null || VideoCall.Status.HANG_UP != oldVideoCall.status) { // 第一次接收到挂断消息，提醒发送方已经挂断视频
                    // The activity's call is replaced with the HANG_UP call before stopping, so a
                    // repeated hang-up message fails the check above and shows no second toast.
                    // The screen is finished only when stopVideo returns true, but the toast is
                    // shown either way.
                    videoCallActivity.setVideoCall(videoCall);
                    if (videoCallActivity.stopVideo()) {
                        videoCallActivity.finish();
                    }
                    Toast.makeText(context, R.string.video_call_hang_up, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (VideoCall.Status.BUSY == videoCall.status) { // 接收方繁忙
            // A busy reply shows a toast only while the ring screen is open and leaves that screen
            // open.
            VideoRingActivity videoRingActivity = ((MiApplication) context.getApplicationContext()).getActivity(VideoRingActivity.class);
            if (videoRingActivity != null && !videoRingActivity.isFinishing()) {
                Toast.makeText(context, R.string.video_call_busy_invite, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ignores requests that are missing or for which inVideoBlindData finds no entry for the
     * member's id.
     */
    private void doVideoBlindDataRequestMsg(CustomMsg customMsg) {
        CurrentMember currentMember = CurrentMember.mine(context);
        VideoBlindDateRequest videoBlindDateRequest = customMsg.videoBlindDateRequest;
        if (videoBlindDateRequest == null || videoBlindDateRequest.inVideoBlindData(currentMember.id) == null) {
            return;
        }
        if (VideoBlindDateRequest.Status.WAITING == videoBlindDateRequest.status) { // 收到发送方的请求
            // A waiting request opens the invite screen only when chat video invites are not
            // prohibited and the request has not timed out.
            if (!NimLiveUtils.isProhibitChatVideoInvite(this, false, null)
                    && !videoBlindDateRequest.isTimeout()) {
                Intent intent = new Intent(context, ChatVideoInviteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("video_blind_data_request", videoBlindDateRequest);
                startActivity(intent);
            }
        } else if (VideoBlindDateRequest.Status.ACCEPT == videoBlindDateRequest.status) { // 发送方已接受邀请
            ChatVideoInviteActivity chatVideoInviteActivity = ((MiApplication) context.getApplicationContext()).getActivity(ChatVideoInviteActivity.class);
            if (chatVideoInviteActivity != null && !chatVideoInviteActivity.isFinishing()) {
                // Leaves the channel for the request's video_room before closing the invite
                // screen.
                NimLiveUtils.leaveChannelWithChatVideoInvite(this, videoBlindDateRequest.video_room);
                chatVideoInviteActivity.finish();
            }
        } else if (VideoBlindDateRequest.Status.REFUSE == videoBlindDateRequest.status
                || VideoBlindDateRequest.Status.CANCEL == videoBlindDateRequest.status) { // 发送方已拒绝或取消邀请
            ChatVideoInviteActivity chatVideoInviteActivity = ((MiApplication) context.getApplicationContext()).getActivity(ChatVideoInviteActivity.class);
            if (chatVideoInviteActivity != null && !chatVideoInviteActivity.isFinishing()) {
                chatVideoInviteActivity.finish();
                // The toast is skipped only when the status is CANCEL and the member is the
                // initiator; a refusal always shows it. A cancel made by the other party shows the
                // cancel text.
                if (VideoBlindDateRequest.Status.CANCEL != videoBlindDateRequest.status
                        || !videoBlindDateRequest.isInitiator(currentMember.id)) {
                    Toast.makeText(context, (VideoBlindDateRequest.Status.REFUSE == videoBlindDateRequest.status ? getString(R.string.video_call_refuse_invite)
                            : getString(R.string.video_call_cancel_invite)), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (VideoBlindDateRequest.Status.CUPID_REST == videoBlindDateRequest.status) { // 丘比特休息
            // When the cupid is resting, the open invite screen is closed and the member is told
            // why.
            ChatVideoInviteActivity chatVideoInviteActivity = ((MiApplication) context.getApplicationContext()).getActivity(ChatVideoInviteActivity.class);
            if (chatVideoInviteActivity != null && !chatVideoInviteActivity.isFinishing()) {
                chatVideoInviteActivity.finish();
                Toast.makeText(context, R.string.chat_video_invite_cupid_rest, Toast.LENGTH_SHORT).show();
            }
        } else if (VideoBlindDateRequest.Status.ROSE_NO_ENOUGH == videoBlindDateRequest.status) { // 玫瑰不足

        }
    }

    private void doCupidVideoInviteMsg(CustomMsg customMsg) {
        CurrentMember currentMember = CurrentMember.mine(context);
        // Any failing condition ends the method: the member must be an ordinary male, the room
        // must have an invite_female, cupid invites must not be prohibited for the room, and the
        // "close_video_invite" preference must be off.
        if (!currentMember.isOrdinaryMale()
                || customMsg.getVideoRoom() == null
                || customMsg.getVideoRoom().invite_female == null
                || NimLiveUtils.isProhibitCupidVideoInvite(context, customMsg.getVideoRoom())
                || PrefUtils.getBoolean(context, "close_video_invite")) {
            return;
        }
        Intent intent = new Intent(context, CupidVideoInviteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("videoRoom", customMsg.videoRoomMsg.videoRoom);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Passing false removes both observers, so the SDK stops delivering events to this
        // destroyed service. alive is cleared before the superclass teardown.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, false);
        alive = false;
        super.onDestroy();
    }
}
