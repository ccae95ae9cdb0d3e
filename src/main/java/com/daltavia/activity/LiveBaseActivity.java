/*
 * Holds the shared lifecycle of a live room screen and leaves drawing to subclasses through
 * abstract hooks. onCreate reads the Room extra, decides whether the member is the presenter,
 * creates the AgoraManager, and registers NIM observers for chat room messages and kick-outs;
 * onDestroy undoes all of that. startLive enters the chat room first and joins the Agora channel
 * only on success, then broadcasts an enter message and fetches fresh room data. isLiveInited
 * marks that both the chat room and the channel are in place. onMessage routes incoming messages
 * for this room to addMsg and the show* and refresh* hooks, and the member-count and live-end
 * runnables are exposed for subclasses to post on handler.
 */
package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.LiveManager;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.VipBarrageView;
import com.daltavia.view.adapter.LiveDynamicMsgAdapter;
import com.daltavia.view.adapter.LiveHeaderAudienceAdapter;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 语音直播间的基础：绑定 activity_live，读取 NimLiveUtils.startLive 传来的房间（"room"），进入聊天室和音频频道，
 * 把聊天室消息分发给子类的 show* 方法。
 */
public abstract class LiveBaseActivity extends BaseActivity {
    /**
     * Built from the runtime class, so each subclass gets its own simple name as the log tag
     * passed to AgoraEventHandler.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected ActivityLiveBinding self;
    protected Room room;
    /**
     * True only when the room has a presenter whose member_id equals the current member's id; set
     * once in onCreate.
     */
    protected boolean isMePresenter;
    protected AgoraManager agoraManager;
    protected CurrentMember me;
    protected YDHandler handler;
    /**
     * Set when entering the chat room succeeds and cleared by stopLive or a kick-out. onDestroy
     * and stopLive check it to decide whether to leave and broadcast an exit.
     */
    protected boolean isLiveInited;

    protected LiveHeaderAudienceAdapter audienceHorAdapter;
    /**
     * Rebuilt as a copy of audienceList on each full member fetch.
     */
    protected List<ChatRoomMember> contributionList = new ArrayList<>();
    protected List<ChatRoomMember> audienceList = new ArrayList<>();
    /**
     * Messages shown in the dynamic list, appended by addMsg.
     */
    protected List<ChatRoomMessage> msgList = new ArrayList<>();
    protected LiveDynamicMsgAdapter dynamicMsgAdapter;
    protected List<CustomMsg> sendRoseMsgs = new ArrayList<>();

    /** 在线人数 */
    protected Runnable onlineNumberRunnable = new Runnable() {
        @Override
        public void run() {
            fetchMembers(false);
        }
    };

    /** 观众列表（台上的人除外） */
    protected Runnable onlineMembersRunnable = new Runnable() {
        @Override
        public void run() {
            fetchMembers(true);
        }
    };

    /** 主持人离开后到时结束直播 */
    protected Runnable liveEndRunnable = new Runnable() {
        @Override
        public void run() {
            afterLiveEnd();
        }
    };

    private Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // Filtering by chat_room_id keeps messages for any other room out of onMessage.
                if (room != null && room.chat_room_id.equals(message.getSessionId())) {
                    onMessage(message);
                }
            }
        }
    };

    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            if (room != null && room.chat_room_id.equals(event.getRoomId())) {
                // Cleared before leaving, so onDestroy does not call stopLive and broadcast an
                // exit for a room already left.
                isLiveInited = false;
                agoraManager.leaveChannel();
                // The error overlay's click calls startLive again, so a kicked member can re-enter
                // from here.
                showErrorLayoutMsg(getString(R.string.live_error_kickout));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = DataBindingUtil.setContentView(this, R.layout.activity_live);
        me = CurrentMember.mine(this);
        // Bound to the main looper, so runnables posted on it run on the UI thread and may touch
        // views.
        handler = new YDHandler(Looper.getMainLooper());
        room = (Room) getIntent().getSerializableExtra("room");
        // The intent must carry a Room; room is read here without a null check.
        isMePresenter = room.presenter != null && me.id.equals(room.presenter.member_id);
        agoraManager = new AgoraManager(this, AgoraManager.LiveMode.VIDEO_LIVE, new AgoraEventHandler(TAG) {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                // The event handler may be called off the UI thread, so the view change is posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toggleShowMicConnect(null, false);
                    }
                });
            }
        });
        // The background-music control needs the role and the RTC engine, so it is set up only
        // after agoraManager exists.
        self.bgMusic.setRole(isMePresenter, agoraManager.getRtcEngine());
        AppBus.getInstance().register(this);
        // Passing true registers the observer; onDestroy passes false with the same observer
        // objects to unregister them.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideMinimizePlayView();
    }

    @Override
    protected void onDestroy() {
        // Leaves only a room that was entered; after a failed entry or a kick-out, stopLive is
        // skipped entirely.
        if (isLiveInited) {
            stopLive();
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, false);
        AppBus.getInstance().unregister(this);
        // Drops any runnable posted on handler, such as the member-count or live-end tasks, so
        // none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public Room getRoom() {
        return room;
    }

    protected void setRoom(Room room) {
        // A null body from the server is ignored, so a fetch never replaces the current room with
        // null.
        if (room != null) {
            this.room = room;
        }
    }

    /**
     * 进入聊天室，成功后广播进入消息并以自己的角色加入音频频道。
     */
    public void startLive() {
        self.layoutLoading.setVisibility(View.VISIBLE);
        self.progressBar.show();
        EnterChatRoomData data = new EnterChatRoomData(room.chat_room_id);
        // The extension built by LiveManager is sent with the enter request; its content is
        // decided there.
        data.setExtension(LiveManager.getInstance().genMsgExtension(context));
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                isLiveInited = true;
                self.layoutLoading.setVisibility(View.GONE);
                self.progressBar.hide();
                // The role is PRESENT for the presenter; otherwise it is MIC_SPEAKER when the room
                // lets this member speak, else AUDIENCE. For example, a non-presenter for whom
                // memberCanSpeak is true joins as MIC_SPEAKER.
                agoraManager.joinChannel(room.channel_key, room.push_url, room.channel_id, isMePresenter ? AgoraManager.AgoraRole.PRESENT
                        : room.memberCanSpeak(me.id) ? AgoraManager.AgoraRole.MIC_SPEAKER : AgoraManager.AgoraRole.AUDIENCE);
                broadCastEnterExitMsg(CustomMsgType.ENTER_CHAT_ROOM, me.id, null);
                // Passes true as joinChannel to getRoom; the reply redraws the header and stage.
                fetchRoomInfo(true);
            }

            @Override
            public void onFailed(int code) {
                // The error code is kept so the retry handler can react to 408.
                showErrorLayoutMsg(getString(R.string.live_error_init) + "\n" + NimLiveUtils.getErrorMessage(code), code);
            }

            @Override
            public void onException(Throwable exception) {
                showErrorLayoutMsg(getString(R.string.live_error_init));
            }
        });
    }

    /**
     * 广播离开消息，离开聊天室和音频频道。
     */
    public void stopLive() {
        // An exit message is broadcast only for a session that was entered; leaving the chat room
        // and the channel runs either way.
        if (isLiveInited) {
            CustomMsg exitMsg = new CustomMsg(CustomMsgType.EXIT_CHAT_ROOM);
            exitMsg.account = me.id;
            LiveManager.getInstance().sendChatRoomCustomMsg(context, room, exitMsg, false, null);
        }
        isLiveInited = false;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(room.chat_room_id);
        agoraManager.leaveChannel();
    }

    protected void fetchRoomInfo(boolean joinChannel) {
        MiApi.getInstance().getRoom(room.room_id, joinChannel).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                // isFinishing keeps a late reply from redrawing a screen that is already closing.
                if (response.isSuccessful() && !isFinishing()) {
                    setRoom(response.body());
                    refreshHeader();
                    refreshStage();
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
            }
        });
    }

    /**
     * type 0：上麦说话；1：回到观众。
     */
    protected void leaveAudioCallRoom(int type) {
        // Type 0 changes the role to mic speaker with audio unmuted; any other value changes it to
        // audience and mutes the local stream.
        agoraManager.changeRole(type == 0 ? AgoraManager.AgoraRole.MIC_SPEAKER : AgoraManager.AgoraRole.AUDIENCE);
        agoraManager.muteLocalAudioStream(type != 0);
    }

    private void onMessage(ChatRoomMessage message) {
        // Plain text goes to the list, the seat bubble and the VIP barrage; every other message is
        // treated as a custom message.
        if (message.getMsgType() == MsgTypeEnum.text) {
            addMsg(message);
            initChatBubble(message);
            initVipChat(message);
            return;
        }
        CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(message);
        // Messages that do not convert, or that have no type, are dropped without notice.
        if (customMsg == null || customMsg.msgType == null) {
            return;
        }
        switch (customMsg.msgType) {
            case ENTER_CHAT_ROOM:
                addMsg(message);
                showEnterEffect(customMsg);
                break;
            case EXIT_CHAT_ROOM:
                showExitEffect(customMsg);
                break;
            case STAGE_ON:
                showStageOnEffect(customMsg);
                break;
            case STAGE_OFF:
                showStageOffEffect(message, customMsg);
                break;
            case DATE_SUCCESS:
                showDateSuccessEffect(customMsg);
                break;
            case NO_SPEAKING:
                showNoSpeakingEffect(customMsg);
                break;
            case KICK_OUT:
                showKickOutEffect(customMsg);
                break;
            case SEND_GIFT_ROSE:
                addMsg(message);
                showRosesEffect(customMsg);
                break;
            case MIC_ON:
            case MIC_OFF:
                // Both mic messages share one hook, with isON telling them apart.
                showMicSwitchEffect(customMsg, customMsg.msgType == CustomMsgType.MIC_ON);
                break;
            case SPEAKINGS:
                showSpeakingsEffect(customMsg);
                break;
            case APPLY_MIC:
                // The second argument is 0 for an application and 1 for a cancellation.
                refreshMicApply(customMsg, 0);
                break;
            case CANCEL_APPLY:
                refreshMicApply(customMsg, 1);
                break;
            case ROOM_SYNC:
                showRoomSyncEffect(customMsg.room);
                break;
            case SET_ADMIN:
            case CANCEL_ADMIN:
                addMsg(message);
                // Only the member named in toAccount updates its own admin flag. The change is
                // saved to preferences, so it outlives this screen.
                if (me.id.equals(customMsg.toAccount)) {
                    me.is_room_admin = customMsg.msgType == CustomMsgType.SET_ADMIN;
                    CurrentMember.saveMemberToPref(context, me);
                }
                break;
            default:
                break;
        }
    }

    private void addMsg(ChatRoomMessage message) {
        msgList.add(message);
        // dynamicMsgAdapter must be set by a subclass before any message arrives, since it is used
        // here without a check.
        dynamicMsgAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    protected void scrollToBottom() {
        // Selects the last row; with 5 messages that is index 4.
        self.dynamic.msgList.setSelection(dynamicMsgAdapter.getCount() - 1);
    }

    /**
     * all 为 true 时刷新观众列表（台上的人除外），否则只刷新在线人数。
     */
    private void fetchMembers(final boolean all) {
        // Asks for GUEST members with a limit of 100 in one call, so the count and the lists
        // cannot exceed 100.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(room.chat_room_id, MemberQueryType.GUEST, 0, 100)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        // Count-only mode shows the size of the returned list; 37 members give
                        // "37人".
                        if (!all) {
                            self.header.txtAudienceNum.setText(members.size() + "人");
                            return;
                        }
                        // Members on stage are filtered out by account id, so the audience list
                        // holds only people off stage.
                        List<String> stage = room.getStageAllMemberIds();
                        audienceList.clear();
                        for (ChatRoomMember member : members) {
                            if (!stage.contains(member.getAccount())) {
                                audienceList.add(member);
                            }
                        }
                        contributionList.clear();
                        // contributionList becomes a plain copy of audienceList here.
                        contributionList.addAll(audienceList);
                        notifyAudienceListChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    protected void showErrorLayoutMsg(String msg) {
        showErrorLayoutMsg(msg, 0);
    }

    /**
     * 出错提示，点击重新进入（408 先重新登录）。
     */
    protected void showErrorLayoutMsg(String msg, final int code) {
        self.layoutLoading.setVisibility(View.VISIBLE);
        self.progressBar.hide();
        self.txtLoading.setVisibility(View.VISIBLE);
        self.txtLoading.setText(msg);
        self.layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 408 triggers a fresh live login before the retry; other codes retry
                // directly.
                if (code == 408) {
                    NimLiveUtils.doLiveLogin(context);
                }
                startLive();
            }
        });
    }

    /**
     * show 为 0 时淡出隐藏，否则显示 text 并淡入。
     */
    protected void showHideAnimation(String text, RelativeLayout layout, TextView textView, int show) {
        // Hiding a layout that is not visible does nothing, so no fade-out plays on a hidden view.
        if (show == 0 && layout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (show != 0) {
            textView.setText(text);
        }
        // Fades from 1 to 0 when hiding and from 0 to 1 when showing, over 300 ms. The visibility
        // is set at once, and the animation only plays over it.
        AlphaAnimation animation = new AlphaAnimation(show == 0 ? 1f : 0f, show == 0 ? 0f : 1f);
        animation.setDuration(300);
        layout.startAnimation(animation);
        layout.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 台上贵宾的文字消息显示在其座位的气泡里。
     */
    protected void initChatBubble(ChatRoomMessage message) {
        if (message == null || message.getMsgType() != MsgTypeEnum.text || room.current_blind_date == null
                || room.current_blind_date.vips == null) {
            return;
        }
        // The three bubble seats map by index to the first three vips; any further vips get no
        // bubble.
        RelativeLayout[] layouts = {self.stage.layoutBubble1, self.stage.layoutBubble2, self.stage.layoutBubble3};
        TextView[] texts = {self.stage.textBubble1, self.stage.textBubble2, self.stage.textBubble3};
        List<LiveMember> vips = room.current_blind_date.vips;
        for (int i = 0; i < vips.size() && i < layouts.length; i++) {
            // Null seats are skipped; a sender matching a seat's member_id fades in that seat's
            // bubble with the message text.
            if (vips.get(i) != null && vips.get(i).member_id.equals(message.getFromAccount())) {
                showHideAnimation(message.getContent(), layouts[i], texts[i], 1);
            }
        }
    }

    /**
     * VIP 的文字消息另以弹幕显示。
     */
    protected void initVipChat(ChatRoomMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        // Only messages whose remote extension has type "vip" become barrage items.
        if (extension == null || !"vip".equals(extension.get("type"))) {
            return;
        }
        VipBarrageView barrage = new VipBarrageView(context);
        TextView text = new TextView(context);
        text.setText(extension.get("nickname") + "：" + message.getContent());
        barrage.binding.chatLayout.addView(text);
        // At most three barrages are kept: once three are showing, the oldest is removed before
        // the new one is added.
        if (self.vipChat.getChildCount() >= 3) {
            self.vipChat.removeViewAt(0);
        }
        self.vipChat.addView(barrage);
        barrage.showBarrageAnimation();
    }

    /**
     * Subclasses implement the hooks from here on. The base itself calls the refresh*, show*,
     * notifyAudienceListChanged, toggleShowMicConnect, refreshMicApply, broadCastEnterExitMsg,
     * hideMinimizePlayView and afterLiveEnd hooks, while the init* and other broadCast* hooks are
     * only declared here.
     */
    protected abstract void initBg();

    protected abstract void initHeader();

    protected abstract void initStage();

    protected abstract void initDynamic();

    protected abstract void initSpecialEffect();

    protected abstract void initFooter();

    protected abstract void refreshHeader();

    protected abstract void refreshStage();

    protected abstract void toggleShowMicConnect(String memberId, boolean show);

    protected abstract void notifyAudienceListChanged();

    protected abstract void broadCastRoomSync();

    public abstract void broadCastEnterExitMsg(CustomMsgType msgType, String account, String toAccount);

    protected abstract void broadCastStageOnMsg(CustomMsg customMsg, boolean isFromApplyList);

    protected abstract void broadCastStageOffMsg(CustomMsg customMsg, int status);

    protected abstract void broadCastMicSwitchMsg(String account, int type);

    protected abstract void broadCastNoSpeaking(CustomMsg customMsg);

    protected abstract void showRoomSyncEffect(Room room);

    protected abstract void showEnterEffect(CustomMsg customMsg);

    protected abstract void showExitEffect(CustomMsg customMsg);

    protected abstract void showStageOnEffect(CustomMsg customMsg);

    protected abstract void showStageOffEffect(ChatRoomMessage message, CustomMsg customMsg);

    protected abstract void showMicSwitchEffect(CustomMsg customMsg, boolean isON);

    protected abstract void showDateSuccessEffect(CustomMsg customMsg);

    protected abstract void showNoSpeakingEffect(CustomMsg customMsg);

    protected abstract void showSpeakingsEffect(CustomMsg customMsg);

    protected abstract void showKickOutEffect(CustomMsg customMsg);

    public abstract void showRosesEffect(CustomMsg customMsg);

    public abstract void refreshMicApply(CustomMsg customMsg, int applyMic);

    protected abstract void showMinimizePlayView();

    protected abstract void hideMinimizePlayView();

    /**
     * Run by liveEndRunnable whenever a subclass posts it.
     */
    protected abstract void afterLiveEnd();
}
