/*
 * Runs a live video room with a presenter seat and male and female guest seats, joining an RTC
 * channel for video and audio and an IM chat room for room control messages. onCreate reads the
 * room from the intent, then fetchRoomInfo loads it from the server. startLive enters the chat
 * room and registers the IM observers, and joinVideoLiveRoom joins the RTC channel with a role
 * that depends on whether the user is presenter, invited guest or viewer. RTC callbacks and custom
 * IM messages then replace the shared videoRoom through setVideoRoom and repaint the screen
 * through refreshStageVideoView and refreshData. The first-frame flags decide when collectFees
 * starts billing. stopLive tears down the channel, the chat room and the seat views, and finish,
 * onDestroy, room switches and key renewal all call it.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.squareup.otto.Subscribe;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.AddChatModule;
import com.daltavia.activity.module.OnVideoViewClickListenerImpl;
import com.daltavia.activity.module.VideoInfoButtonModule;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.activity.module.VideoRecordModule;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.TimerCallBack;
import com.daltavia.model.Grade;
import com.daltavia.model.Msg;
import com.daltavia.model.Reward;
import com.daltavia.model.TempLog;
import com.daltavia.model.events.KickoutEvent;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.model.live.custom.VideoRoomMsg;
import com.daltavia.preprocessing.VideoPreProcessing;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraErrorMsgUtils;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.EmptyLiveMonitor;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveRewardDialog;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.TextureVideoView;
import com.daltavia.view.VideoAudienceView;
import com.daltavia.view.VideoCallScoreDialog;
import com.daltavia.view.VideoPlayerDialog;
import com.daltavia.view.VideoPlayerView;
import com.daltavia.view.YDSnackbar;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveVideoBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频直播
 */

public class LiveVideoActivity extends AgoraBaseActivity {

    /**
     * Data-binding root for activity_live_video, created in onCreate. Every view in this screen is
     * reached through it, so RTC and IM callbacks assume onCreate has already run.
     */
    public ActivityLiveVideoBinding self;
    /**
     * Set to this in onCreate. consumeRoseNotice and rewardNotice skip their toasts while it is
     * null.
     */
    private Context context;

    private final String TAG = LiveVideoActivity.class.getSimpleName();
    /**
     * Current room snapshot. Most updates go through setVideoRoom, which ignores a room with a
     * different room_id; onNewIntent and acceptOrRejectInvite assign it directly when they switch
     * rooms.
     */
    private VideoRoom videoRoom;
    private CurrentMember currentMember;
    private CustomDialog customDialog;
    private CustomDialog exitDialog;
    /**
     * Recomputed by setVideoRoom: true only when the room's member id equals the current member's
     * id.
     */
    private boolean isMePresenter;//我是否是主持人
    private AgoraManager agoraManager;
    /**
     * Created in onCreate before acceptOrRejectInvite and fetchRoomInfo run, because both use it
     * at once. It owns the error overlay, the rose timer, the handler and the room API calls.
     */
    private VideoLiveRequestModule videoMsgSendModule;//收到消息并执行过程
    private LiveRewardDialog liveRewardDialog;
    /**
     * Set to LIVING when the presenter's uid joins the channel, or from beLive() in startLive for
     * non-presenters. refreshData plays the recorded video only while this is REST.
     */
    private AgoraManager.LiveStatus liveStatus;
    private AddChatModule addChatModule;//添加护花标签
    /**
     * Sent to getVideoRoom when no room came with the intent. It is an empty string when the
     * intent extra is absent.
     */
    private String name;//请求匹配数据时的用户名
    private VideoInfoButtonModule videoInfoButtonModule;
    private VideoRecordModule videoRecordModule;
    private VideoRoomMsg videoRoomMsg;
    private GiftResponse mGiftResponse;
    /**
     * Started in onCreate and restarted by touches and back presses. refreshData tells it whether
     * the room has no invites, and stopLive stops it.
     */
    private EmptyLiveMonitor emptyLiveMonitor;
    /**
     * Set from the room's isFreeInvite in onCreate and from an accepted invite. collectFees only
     * logs it and decides free billing from the invite's pay_fee instead.
     */
    private boolean isFreeInvite;//当前用户是否免费
    /**
     * These three flags record that a first video frame has arrived. Together with
     * getPayInviteMale they gate billing and the presenter's countdown. refreshStageVideoView
     * clears them when a seat empties, so the next occupant must deliver fresh frames.
     */
    private boolean getLocalVideoFrame;//本地视频界面是否已经显示
    private boolean getFemaleRemoteVideoFrame;//女方远程视频界面是否已经显示
    private boolean getMaleRemoteVideoFrame;//男方远程视频界面是否已经显示
    private boolean isShowedInviteDialog = false;

    /**
     * Engine callbacks arrive off the main thread, so each override that touches views posts its
     * work through runOnUiThread. onNetworkQuality and onAudioQuality filter first and post only
     * the reports they keep.
     */
    private AgoraEventHandler rtcEngineEventHandler = new AgoraEventHandler(TAG) {

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设置耳机
                    if (agoraManager != null) {
                        // The headset is reset only after the join succeeds, and only if the
                        // manager exists.
                        agoraManager.resetHeadSet();
                    }
                    Logger.i(TAG, "客户端登录成功-onJoinChannelSuccess :: uid = " + uid);
                    // The network indicator becomes visible on join and is hidden again in
                    // onLeaveChannel.
                    self.bottomView.binding.txtNetwork.setVisibility(View.VISIBLE);
                    videoMsgSendModule.hideErrorMsgLayout(LiveVideoActivity.this);
                    // The seats can only get their surfaces now, because setVideoLayout needs the
                    // live manager for the joined channel.
                    refreshStageVideoView();
                    // Without a paying male invite, billing starts as soon as the join succeeds,
                    // using the user's own uid. With one, billing waits for both first frames in
                    // onFirstLocalVideoFrame and onFirstRemoteVideoFrame. collectFees itself does
                    // nothing unless the caller is the non-presenter male invitee.
                    if(videoRoom.getPayInviteMale() == null)
                    {
                        Logger.i(TAG, "客户端登录成功-onJoinChannelSuccess :: free invite go pay");
                        collectFees(uid);
                    }
                }
            });
        }


        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoMsgSendModule != null) {
                        videoMsgSendModule.hideErrorMsgLayout(LiveVideoActivity.this);
                    }
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "有主播加入了频道-onUserJoined :: uid = " + uid);
                    // The engine reports numeric uids, but room member ids are stored in
                    // AES-encrypted form. The uid is encrypted with the MEMBER key so it can be
                    // compared with those ids. A join by the presenter's uid marks the room as
                    // living.
                    String account = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
                    if (videoRoom.member.member_id.equals(account)) {
                        liveStatus = AgoraManager.LiveStatus.LIVING;
                    }
                    refreshStageVideoView();
                    // 刷新房间信息
                    if (isMePresenter) {
                        fetchRoomInfo(videoRoom, false);
                    } else {
                        //判断加入成员是否在舞台上
                        String memberAccount = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
                        List<String> stageAllMemberIds = videoRoom.getStageAllMemberIds();
                        if (!stageAllMemberIds.contains(memberAccount)) {
                            fetchRoomInfo(videoRoom, false);
                        }
                    }
                }
            });
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.writeLog(TAG, "本地视频第一帧已显示-onFirstLocalVideoFrame ::");
                    // Hides the loading text of whichever seat shows the current member, if any.
                    setLoadingVisibility(View.GONE, currentMember.id);
                    getLocalVideoFrame = true;
                    // In the paid case both the local frame and the female's remote frame must
                    // have arrived. Whichever callback comes second starts billing: if the local
                    // frame arrives first, nothing happens here until the female's frame sets its
                    // flag in onFirstRemoteVideoFrame.
                    if (getFemaleRemoteVideoFrame && (videoRoom.getPayInviteMale() != null)) {
                        //如果当前是付费的开始计费
                        Logger.i(TAG, "双方视频第一帧已显示-onFirstLocalVideoFrame :: not free invite go pay");
                        collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same uid-to-member-id mapping as in onUserJoined, so the seat lookup in
                    // setLoadingVisibility can match stored ids.
                    String memberId = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
                    setLoadingVisibility(View.GONE, memberId);
                    LiveMember female = videoRoom.getFemale();
                    if (female != null && female.member_id.equals(memberId)) {
                        getFemaleRemoteVideoFrame = true;
                        Logger.writeLog(TAG, "女用户远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = " + uid);
                        if (getLocalVideoFrame && (videoRoom.getPayInviteMale() != null)) {
                            //如果当前是付费的开始计费
                            Logger.i(TAG, "双方视频第一帧已显示-onFirstRemoteVideoFrame :: not free invite go pay");
                            collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                        }
                    } else if (isMePresenter && videoRoom.invite_male != null && videoRoom.invite_male.member.member_id.equals(memberId)) {
                        getMaleRemoteVideoFrame = true;
                        Logger.writeLog(TAG, "男用户远程视频第一帧已显示-onFirstRemoteVideoFrame :: uid = " + uid);
                    }
                    VideoInvite inviteMale  = videoRoom.getPayInviteMale();
                    // The presenter's copy of the male countdown starts once both guests' frames
                    // are showing and the paying male uses an experience card. It starts from the
                    // card's remaining_time, which MyTimerCallBack keeps current.
                    if(isMePresenter
                            && getMaleRemoteVideoFrame
                            && getFemaleRemoteVideoFrame
                            && (inviteMale != null && inviteMale.card!=null)
                            && videoRoom.invite_female != null)
                    {
                        self.maleView.binding.videoLiveCountDownView.startTimer(inviteMale.card.remaining_time,new MyTimerCallBack());
                    }
                }
            });
        }

        // A user leaving only updates the offline labels. The stage itself is redrawn when room
        // info changes.
        @Override
                public void onUserOffline(final int uid, int reason) {
                    super.onUserOffline(uid, reason);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshOnlineState();
                        }
                    });
                }

        @Override
        public void onClientRoleChanged(final int oldRole, final int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "角色发生变化-onClientRoleChanged :: oldRole = " + oldRole + ", newRole = " + newRole);
                    // Only non-presenters react here. Moving from AUDIENCE to MIC_SPEAKER means
                    // the user was put on stage: show the notice, redraw, start the bottom timer
                    // and, on the free path, start billing. Any other change stops the bottom
                    // timer.
                    if (!isMePresenter) {
                        if (oldRole == AgoraManager.AgoraRole.AUDIENCE.value && newRole == AgoraManager.AgoraRole.MIC_SPEAKER.value) {
                            new YDSnackbar().make(self.getRoot(), "视频已连接，快聊聊吧", 0).show();
                            refreshStageVideoView();
                            refreshData();
                            self.bottomView.startTimer();
                            if (videoRoom.getPayInviteMale() == null){
                                Logger.i(TAG, "角色发生变化-onClientRoleChanged :: free invite go pay");
                                collectFees(AESUtil.decryptInt(currentMember.id, AESUtil.KeyIv.MEMBER));
                            }
                        } else {
                            self.bottomView.stopTimer();
                        }
                    }
                }
            });
        }

        @Override
        public void onError(final int err) {
            super.onError(err);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "错误-onError:: err = " + err + ", err msg = " + AgoraErrorMsgUtils.getErrorMsg(err));
                    // Code 18 is ignored and 17 only hides the overlay. 1003 asks for video
                    // permission, and its click leaves the room on the server and closes the
                    // screen. Any other code shows its mapped message, but only if the mapping is
                    // non-empty.
                    switch (err) {
                        case 18:
                            break;
                        case 17:
                            videoMsgSendModule.hideErrorMsgLayout(LiveVideoActivity.this);
                            break;
                        // 没权限
                        case 1003:
                            AppUtils.setVideoPermission(LiveVideoActivity.this, new OnVideoViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    videoMsgSendModule.apiExitVideoRoom(videoRoom, null);
                                    finish();
                                }
                            });
                            break;
                        default:
                            String errorMsg = AgoraErrorMsgUtils.getErrorMsg(err);
                            if (!TextUtils.isEmpty(errorMsg)) {
                                Toast.makeText(LiveVideoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                    }

                }
            });
        }

        @Override
        public void onRequestChannelKey() {
            super.onRequestChannelKey();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The channel is left and the room is fetched again with joinChannel true.
                    // startLive then rejoins using the channel_key carried by the refreshed room.
                    stopLive();
                    fetchRoomInfo(videoRoom, true);
                }
            });
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.d(TAG, "onNetworkQuality:" + uid + "," + txQuality + "," + rxQuality);
            // Only the report for uid 0 drives the indicator, and the quality values are posted to
            // the UI thread.
            if (uid == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        self.bottomView.binding.txtNetwork.onNetQuality(txQuality, rxQuality);
                    }
                });
            }
        }

        @Override
        public void onAudioQuality(final int uid, final int quality, final short delay, final short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            // Only the presenter sees audio-quality warnings. Reports with quality 1 are dropped,
            // and the others are shown with the nickname the room holds for that uid.
            if (isMePresenter && videoRoom != null) {
                if (quality != 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            self.bottomView.binding.txtNetwork.onAudioQuality(self.getRoot(), videoRoom.getNickName(uid), quality, delay, lost);
                        }
                    });
                }
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    self.bottomView.binding.txtNetwork.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onConnectionInterrupted() {
            // Interruption and loss only reach the base handler. Recovery after a broken IM
            // connection is handled by imObserver.
            super.onConnectionInterrupted();
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
        }
    };

    /**
     * Receives the male countdown's remaining seconds on each tick. Non-negative values are
     * written back into the local room's invite_male card, so remaining_time follows the
     * countdown. At zero or below, a non-presenter hangs up, while the presenter's countdown is
     * display only.
     */
    private class MyTimerCallBack implements TimerCallBack {

        @Override
        public void progress(int seconds) {
            if(seconds >= 0 && videoRoom.invite_male != null && videoRoom.invite_male.card!=null)
            {
                videoRoom.invite_male.card.remaining_time = seconds;
            }
            // The hang-up result replaces the room only if it has the same room_id, because
            // setVideoRoom checks that. The stage is then redrawn from it. Errors are ignored, so
            // the stage stays as it was.
            if (seconds <= 0 && !isMePresenter) {
                videoMsgSendModule.apiHangUpVideo(videoRoom, currentMember.id, 2, new VideoLiveRequestModule.ApiResponseCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onSuccess(VideoRoom videoRoom) {
                        setVideoRoom(videoRoom);
                        refreshStageVideoView();
                        refreshData();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }
    }

    /**
     * Maps a member id to a seat by checking, in order, the presenter, the male guest and the
     * female guest. An id matching none of them, or a null room, changes nothing. VISIBLE goes
     * through setVisibilityWithTheme, and any other value hides the loading text.
     */
    private void setLoadingVisibility(int visibility, String memberId) {
        Logger.i(TAG, "设置加载进度条-setLoadingVisibility :: visibility = " + visibility + ", memberId = " + memberId);
        if (videoRoom == null) {
            return;
        }
        if (memberId.equals(videoRoom.member.member_id)) {
            Logger.i(TAG, "设置加载进度条-setLoadingVisibility :: 主持人 visibility = " + visibility);
            if (visibility == View.VISIBLE) {
                self.presenterView.binding.textLoadingView.setVisibilityWithTheme();
            } else {
                self.presenterView.binding.textLoadingView.setVisibility(View.GONE);
            }
        } else {
            LiveMember male = videoRoom.getMale();
            LiveMember female = videoRoom.getFemale();
            if (male != null && memberId.equals(male.member_id)) {
                Logger.i(TAG, "设置加载进度条-setLoadingVisibility :: 男嘉宾 visibility = " + visibility);
                if (visibility == View.VISIBLE) {
                    self.maleView.binding.textLoadingView.setVisibilityWithTheme();
                } else {
                    self.maleView.binding.textLoadingView.setVisibility(View.GONE);
                }
            } else if (female != null && memberId.equals(female.member_id)) {
                Logger.i(TAG, "设置加载进度条-setLoadingVisibility :: 女嘉宾 visibility = " + visibility);
                if (visibility == View.VISIBLE) {
                    self.femaleView.binding.textLoadingView.setVisibilityWithTheme();
                } else {
                    self.femaleView.binding.textLoadingView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * uid is turned back into a member id to find that member's invite. Billing runs only for a
     * non-presenter who owns that invite and has sex 0. A NORMAL card is consumed on the server
     * first, a USED card resumes its countdown, and no card or a free invite goes to the rose
     * countdown. The local isFreeInvite below comes from the invite's pay_fee, not from the field
     * of the same name.
     */
    private void collectFees(int uid) {
        Logger.i(TAG, "扣费-collectFees :: isFreeInvite = " + isFreeInvite);
        VideoInvite inviteMale = videoRoom.getInviteMale(AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER));
        if (!isMePresenter && inviteMale != null && currentMember.id.equals(inviteMale.member.member_id) && currentMember.sex == 0) {
            boolean isFreeInvite = false;
            if (inviteMale.pay_fee == VideoInvite.PayFee.FREE) {
                isFreeInvite = true;
            }
            if (inviteMale.card != null && !isFreeInvite) {//使用体验卡
                self.maleView.binding.videoLiveCountDownView.setAddTimeUsingRoses(videoRoom.room_id, 0);
                if (inviteMale.card.status == ExperienceCards.Status.NORMAL) {
                    // The countdown starts only after the server confirms the card was consumed,
                    // and it runs the card's full duration. On error no timer starts.
                    videoMsgSendModule.consumeExperienceCards(videoRoom.room_id, inviteMale.card.id, new VideoLiveRequestModule.ApiResponseCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd() {

                        }

                        @Override
                        public void onSuccess(VideoRoom videoRoom) {
                            self.maleView.binding.videoLiveCountDownView.startTimer(inviteMale.card.duration, new MyTimerCallBack());
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else if (inviteMale.card.status == ExperienceCards.Status.USED) {
                    // A card already consumed earlier resumes from its saved remaining_time
                    // instead of the full duration.
                    self.maleView.binding.videoLiveCountDownView.startTimer(inviteMale.card.remaining_time, new MyTimerCallBack());
                }
            } else {//玫瑰花消费倒计时
                // Both free invites and invites without a card end up here. isFreeInvite tells the
                // module which case applies.
                videoMsgSendModule.consumeRoseNotice(isMePresenter, videoRoom, isFreeInvite, this);
            }
        }
    }

    private void showScoreDialog(CustomMsg customMsg) {
        // Score messages without a videoScore payload are ignored.
        if (customMsg.videoScore != null) {
            VideoCallScoreDialog scoreDialog = new VideoCallScoreDialog(this, customMsg.videoScore);
            scoreDialog.show();
        }
    }

    /**
     * 刷新体验卡消费倒计时时间
     *
     * @param customMsg
     */
    private void refreshUseCardTimer(CustomMsg customMsg) {
        // Uses the paying male invite from the message's room, not the local one. It restarts the
        // countdown only for the presenter or that male, and only while the local room has a
        // female invite. The countdown starts from the card's remaining_time as sent in the
        // message.
        if(customMsg.videoRoomMsg != null && customMsg.videoRoomMsg.videoRoom != null) {
            VideoInvite videoInvite = customMsg.videoRoomMsg.videoRoom.getPayInviteMale();
            if (videoInvite != null && videoInvite.card != null && (isMePresenter || currentMember.id.equals(videoInvite.member.member_id))) {
                if(videoRoom.invite_female != null)
                {
                    self.maleView.binding.videoLiveCountDownView.startTimer(videoInvite.card.remaining_time,new MyTimerCallBack());
                }
            }
        }
    }

    private void onRoomInfoUpdate(CustomMsg customMsg) {
        // The room is applied only if the message carries one, but the stage is redrawn in either
        // case, so a message without a room still repaints from the current state.
        if (customMsg.videoRoomMsg != null && customMsg.videoRoomMsg.videoRoom != null) {
            setVideoRoom(customMsg.videoRoomMsg.videoRoom);
        }
        refreshStageVideoView();
        refreshData();
    }

    private void consumeRoseNotice(CustomMsg customMsg) {
        if (customMsg.consumeRecord == null || customMsg.consumeRecord.member == null) {
            return;
        }
        // Only the presenter is told that a viewer spent roses. The male countdown is hidden, and
        // both steps need context to be set.
        if (isMePresenter) {
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.live_video_consume_rose_notice, customMsg.consumeRecord.member.nickname), Toast.LENGTH_SHORT).show();
                self.maleView.binding.videoLiveCountDownView.stopTimerWithVisibility(View.GONE);
            }
        }
    }

    private void rewardNotice(CustomMsg customMsg) {
        Reward reward = customMsg.reward;
        // Shown only to a non-presenter with sex 1, the seat refreshData gives to the female
        // guest. For a price of 250 the toasts and the dialog show 2, because price / 100 is
        // integer division. A price equal to the configured blind-date duration reward gets its
        // own toast. Other prices show a toast unless the grade is RANK_D, and the red envelope
        // dialog is shown either way.
        if (context == null || reward == null || currentMember == null || isMePresenter || currentMember.sex != 1) {
            return;
        }
        Configuration configuration = PrefUtils.getConfig(context);
        if (configuration != null && reward.price == configuration.getBlindDateDurationReward()) {
            Toast.makeText(context, context.getString(R.string.live_video_blind_duration_reward, reward.price / 100), Toast.LENGTH_SHORT).show();
        } else if (!Grade.RANK_D.value.equals(currentMember.grade)) {
            Toast.makeText(context, context.getString(R.string.live_video_reward, reward.price / 100), Toast.LENGTH_SHORT).show();
        }
        showRedEnvelopesDialog(getString(R.string.live_video_blind_red_envelopes_title),
                getString(R.string.live_video_blind_red_envelopes_title2), ((reward.price / 100) + ""), "已存入钱包");
    }

    /**
     * The dialog is created once and reused. It first shows the unopened view; tapping it logs a
     * click, switches to the opened texts and schedules the dialog to close through
     * setHandlerCloseTime.
     */
    private void showRedEnvelopesDialog(CharSequence openBeforeTitleText, final CharSequence openAfterTitleText, final CharSequence openAfterContentText, final CharSequence openAfterBottomText) {
        if (liveRewardDialog == null) {
            liveRewardDialog = new LiveRewardDialog(context);
        }
        liveRewardDialog.show();
        StatUtil.viewPage(context, "page_red_bag_live_video");
        liveRewardDialog.binding.redEnvelopeView.setOpenBeforeView(openBeforeTitleText, null, true, new OnVideoViewClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(context, "click_open_red_bag", "page_live_video_room");
                liveRewardDialog.binding.redEnvelopeView.setOpenAfterView(openAfterTitleText, openAfterContentText, openAfterBottomText);
                liveRewardDialog.setHandlerCloseTime(5000);
            }
        });
    }

    /**
     * Main stage redraw. Seats whose occupant changed are emptied, frame flags are reset for empty
     * seats, the user's own RTC role and mute are set, surfaces are attached through
     * setVideoLayout, mic icons and the compositing layout are updated, and online labels are
     * refreshed. Emptying must happen before setVideoLayout, which rebuilds a seat only when its
     * tag no longer matches.
     */
    public void refreshStageVideoView() {


        if (videoMsgSendModule != null) {
            videoMsgSendModule.hideErrorMsgLayout(this);
        }
        if (videoRoom == null || !AppUtils.contextExist(this)) {
            return;
        }
        // Seats are tagged with the member id they show, and setVideoLayout sets that tag. A seat
        // whose current member fails the isBeforeMember check loses its views and its tag.
        if (videoRoom.member == null || !self.presenterView.isBeforeMember(videoRoom.member.member_id)) {
            self.presenterView.binding.videoLayout.removeAllViews();
            self.presenterView.setTag("");
        }
        LiveMember female = videoRoom.getFemale();
        if (female == null || !self.femaleView.isBeforeMember(female.member_id)) {
            // When the female seat is vacant its frame flag resets. If that seat last showed the
            // current user, the local frame flag resets too, so billing waits for fresh frames
            // once the seat fills again. This check runs before the tag is cleared below.
            if(female == null)
            {
                getFemaleRemoteVideoFrame = false;
                if(self.femaleView.isBeforeMember(currentMember.id))
                {
                    getLocalVideoFrame = false;
                }
            }
            self.femaleView.binding.videoLayout.removeAllViews();
            self.femaleView.setTag("");
        }

        LiveMember male = videoRoom.getMale();
        if (male == null || !self.maleView.isBeforeMember(male.member_id)) {
            if(male == null)
            {
                getMaleRemoteVideoFrame = false;
                if(self.maleView.isBeforeMember(currentMember.id))
                {
                    getLocalVideoFrame = false;
                }
            }
            self.maleView.binding.videoLayout.removeAllViews();
            self.maleView.setTag("");
        }

        // Viewer roles: on stage and allowed to speak means an unmuted speaker; on stage but not
        // allowed means a muted speaker; not on stage and not allowed means audience. A viewer
        // allowed to speak but not on stage keeps the current role. The presenter's role is left
        // as joined, and only the mute changes.
        if (!isMePresenter) {//观众
            if (videoRoom.memberCanSpeak(currentMember.id)) {
                if (videoRoom.inVideoRoom(currentMember.id) != null) {
                    agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
                    agoraManager.muteLocalAudioStream(false);
                }
            } else {
                if (videoRoom.inVideoRoom(currentMember.id) != null) {
                    agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
                    agoraManager.muteLocalAudioStream(true);
                } else {
                    agoraManager.changeRole(AgoraManager.AgoraRole.AUDIENCE);
                }
            }
        } else {
            if (videoRoom.inVideoRoom(currentMember.id) != null) {
                agoraManager.muteLocalAudioStream(videoRoom.memberCanSpeak(currentMember.id) ? false : true);
            }
        }


        // The presenter seat is refreshed on every call. The guest seats are refreshed only when
        // occupied.
        self.presenterView.refreshMic(videoRoom, videoRoom.member.member_id);
        setVideoLayout(AESUtil.decryptInt(videoRoom.member.member_id, AESUtil.KeyIv.MEMBER));
        if (female != null) {
            self.femaleView.refreshMic(videoRoom, female.member_id);
            setVideoLayout(AESUtil.decryptInt(female.member_id, AESUtil.KeyIv.MEMBER));
            self.femaleView.binding.imgReport.setVisibility(isMePresenter ? View.VISIBLE : View.GONE);
        } else {
            self.femaleView.binding.textLoadingView.setVisibility(View.GONE);
            self.femaleView.binding.imgReport.setVisibility(View.GONE);
        }
        if (male != null) {
            self.maleView.refreshMic(videoRoom, male.member_id);
            setVideoLayout(AESUtil.decryptInt(videoRoom.getMale().member_id, AESUtil.KeyIv.MEMBER));
        } else {
            self.maleView.binding.textLoadingView.setVisibility(View.GONE);
            // With no male guest, both the module's timer and the male countdown are stopped, so
            // no billing countdown keeps running for an empty seat.
            videoMsgSendModule.stopTimer();
            self.maleView.binding.videoLiveCountDownView.stopTimerWithVisibility(View.GONE);
        }
        if (agoraManager != null) {
            // The compositing layout is rebuilt from every uid on stage after the seats are set.
            agoraManager.setVideoCompositingLayout(videoRoom.getStageAllUids());
        }
        refreshOnlineState();
    }

    /**
     * uid is encrypted back to a member id, and the method returns if that id is empty. Nothing
     * happens unless the room is live. A seat that already shows this member keeps its surface.
     * Otherwise it gets a fresh engine surface and shows its loading text until the first-frame
     * callback hides it. The tag is set in every matching case.
     */
    private void setVideoLayout(int uid) {
        Logger.i(TAG, "setVideoLayout :: uid = " + uid);
        String dstStr = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
        if (TextUtils.isEmpty(dstStr)) {
            return;
        }
        if (videoRoom != null && agoraManager != null && videoRoom.beLive()) {
            LiveMember female = videoRoom.getFemale();
            LiveMember male = videoRoom.getMale();
            if (dstStr.equals(videoRoom.member.member_id)) {
                // The recorded-video player on the presenter seat is stopped before the live
                // surface takes over.
                self.presenterView.binding.videoPlayerView.stop();
                if (!self.presenterView.isBeforeMember(videoRoom.member.member_id)) {
                    self.presenterView.binding.videoLayout.removeAllViews();
                    SurfaceView surfaceView = agoraManager.getSurfaceView(uid);
                    self.presenterView.binding.videoLayout.addView(surfaceView);
                    setLoadingVisibility(View.VISIBLE, dstStr);
                }
                self.presenterView.setTag(dstStr);
            } else if (female != null && dstStr.equals(female.member_id)) {
                if (!self.femaleView.isBeforeMember(female.member_id)) {
                    self.femaleView.binding.videoLayout.removeAllViews();
                    SurfaceView surfaceView = agoraManager.getSurfaceView(uid);
                    self.femaleView.binding.videoLayout.addView(surfaceView);
                    setLoadingVisibility(View.VISIBLE, dstStr);
                }
                self.femaleView.setTag(dstStr);
            } else if (male != null && dstStr.equals(male.member_id)) {
                if (!self.maleView.isBeforeMember(male.member_id)) {
                    self.maleView.binding.videoLayout.removeAllViews();
                    SurfaceView surfaceView = agoraManager.getSurfaceView(uid);
                    self.maleView.binding.videoLayout.addView(surfaceView);
                    setLoadingVisibility(View.VISIBLE, dstStr);
                }
                self.maleView.setTag(dstStr);
            }
        }
    }

    /**
     * Three cases: no child, so a surface is created and added; a first child exists, so it is
     * reused through getSurfaceView(uid, view); a null first child, so the layout is cleared and a
     * new surface added. The first child is cast to SurfaceView.
     */
    private void refreshSurfaceView(LinearLayout linearLayout, int uid) {
        int childCount = linearLayout.getChildCount();
        if (childCount > 0) {
            SurfaceView surfaceView = (SurfaceView) linearLayout.getChildAt(0);
            if (surfaceView != null) {
                agoraManager.getSurfaceView(uid, surfaceView);
            } else {
                linearLayout.removeAllViews();
                surfaceView = agoraManager.getSurfaceView(uid, null);
                linearLayout.addView(surfaceView);
            }
        } else {
            SurfaceView surfaceView = agoraManager.getSurfaceView(uid, null);
            linearLayout.addView(surfaceView);
        }
    }

    /**
     * All three offline labels are hidden first. If the room is not live, only the presenter's
     * label is shown. Otherwise the chat room is asked for the stage members, and each stage
     * member not reported online gets a label. For example, with stage ids P and F and only P
     * online in the result, the female label appears. An empty or failed result leaves every label
     * hidden.
     */
    public void refreshOnlineState() {
        if (videoRoom != null) {
            self.presenterView.binding.textState.setVisibility(View.GONE);
            self.femaleView.binding.textState.setVisibility(View.GONE);
            self.maleView.binding.textState.setVisibility(View.GONE);
            if (!videoRoom.beLive()) {
                self.presenterView.binding.textState.setVisibility(View.VISIBLE);
            } else {
                List<String> ids = videoRoom.getStageAllMemberIds();

                NIMClient.getService(ChatRoomService.class)
                        .fetchRoomMembersByIds(videoRoom.chat_room_id, ids)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMember> param) {
                                Logger.w(TAG, "refreshOnlineState onSuccess:" + param);
                                if (param != null && param.size() > 0) {
                                    // The loop uses the stage ids at callback time, which can
                                    // differ from the ids sent if the room changed while the
                                    // request was pending.
                                    for (String mid : videoRoom.getStageAllMemberIds()) {
                                        boolean online = false;
                                        for (ChatRoomMember m : param) {
                                            Logger.w(TAG, "chatRoomMember:" + m.getNick() + "," + m.isOnline());
                                            if (m.getAccount().equals(mid)) {
                                                if (m.isOnline()) {
                                                    online = true;
                                                }
                                            }
                                        }
                                        if (!online) {
                                            if (videoRoom.member != null && mid.equals(videoRoom.member.member_id)) {
                                                Logger.w(TAG, "离线：主持人离线了");
                                                self.presenterView.binding.textState.setVisibility(View.VISIBLE);
                                            }
                                            if (videoRoom.getFemale() != null && mid.equals(videoRoom.getFemale().member_id)) {
                                                Logger.w(TAG, "离线：女嘉宾离线了");
                                                self.femaleView.binding.textState.setVisibility(View.VISIBLE);
                                            }
                                            if (videoRoom.getMale() != null && mid.equals(videoRoom.getMale().member_id)) {
                                                self.maleView.binding.textState.setVisibility(View.VISIBLE);
                                                Logger.w(TAG, "离线：男嘉宾离线了");
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                Logger.w(TAG, "refreshOnlineState onFailed:" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                Logger.w(TAG, "refreshOnlineState onException:" + exception.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * The order matters: the binding must exist before anything touches self, the RTC manager
     * needs the event handler, and the module must exist before acceptOrRejectInvite and
     * fetchRoomInfo use it. The room is fetched only if video permission is already granted;
     * otherwise the permission prompt's click closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.writeLog(TAG, "onCreate:" + this);
        // Keeps the screen on for as long as the video room is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_video);
        context = this;
        AppBus.getInstance().register(this);
        currentMember = CurrentMember.mine(this);
        agoraManager = new AgoraManager(this, AgoraManager.LiveMode.VIDEO_LIVE, rtcEngineEventHandler);

        // A null video_room extra sends fetchRoomInfo down its matching path, which uses name to
        // get a room.
        videoRoom = (VideoRoom) getIntent().getSerializableExtra("video_room");
        videoRoomMsg = (VideoRoomMsg) getIntent().getSerializableExtra("video_room_msg");
        name = getIntent().getStringExtra("video_name") != null ? getIntent().getStringExtra("video_name") : "";
        setVideoRoom(videoRoom);
        emptyLiveMonitor = new EmptyLiveMonitor(this);
        emptyLiveMonitor.start();
        StatUtil.viewPage(context, "page_live_video_room");
        initData();
        videoMsgSendModule = new VideoLiveRequestModule(this);
        // An invite accepted on the ring screen (VideoCallInView) is accepted here on entry.
        if (videoRoomMsg != null && videoRoomMsg.videoInviteMsg != null) {
            // An invite accepted on the ring screen is accepted again here so this screen joins
            // the invited room.
            acceptOrRejectInvite(videoRoomMsg.videoInviteMsg.getVideoInviteId(currentMember.id), videoRoomMsg.videoInviteMsg.is_free_invite);
        }
        if (videoRoom != null && videoRoom.isFreeInvite) {
            isFreeInvite = true;
        }
        if (AppUtils.hasVideoPermission(this, new OnVideoViewClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        })) {
            Logger.writeLog(TAG, "有权限，进入视频相亲页");
            fetchRoomInfo(videoRoom, true);
        }
        // Any touch on the mask restarts the idle monitor. Returning false leaves the event
        // unconsumed.
        self.mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e(TAG, "onTouch:" + event);
                emptyLiveMonitor.restart();
                return false;
            }
        });
        // IM notifications are turned off while this screen is open, and finish turns them back
        // on.
        NIMClient.toggleNotification(false);
    }

    /**
     * Otto subscriber: registered on the bus in onCreate and unregistered in onDestroy. Each
     * posted Msg is shown in the floating top view.
     */
    @Subscribe
    public void onNewMsg(Msg msg) {
        self.topFloatView.showMsg(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Three actions. video_invite for the current room asks the user through a dialog.
     * chat_video_invite moves the user only when they are not on stage in the current room: a
     * different room is left on the server and replaced, and the same room is rejoined.
     * cupid_chat_video_invite switches to any room with a non-empty room_id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        VideoRoomMsg videoRoomMsg = (VideoRoomMsg) intent.getSerializableExtra("videoRoomMsg");
        if ("video_invite".equals(action) && videoRoomMsg != null && videoRoomMsg.videoInviteMsg != null && videoRoomMsg.isSameRoom(videoRoom)) {
            showRoomInviteCallDialog(videoRoomMsg);
        } else if ("chat_video_invite".equals(action)) {
            VideoRoom videoRoom = (VideoRoom) intent.getSerializableExtra("video_room");
            if (videoRoom != null && this.videoRoom.inVideoRoom(currentMember.id) == null) {
                Logger.writeLog(TAG, "INTENT_ACTION_CHAT_VIDEO_INVITE:" + this);
                stopLive();
                if (!videoRoom.room_id.equals(this.videoRoom.room_id)) {
                    videoMsgSendModule.apiExitVideoRoom(this.videoRoom, null);
                    // The direct assignment gets past setVideoRoom's room_id check. isMePresenter
                    // is recomputed when the fetched room with this same id passes through
                    // setVideoRoom.
                    this.videoRoom = videoRoom;
                    fetchRoomInfo(videoRoom, true);
                } else {
                    fetchRoomInfo(this.videoRoom, true);
                }
            }
        } else if ("cupid_chat_video_invite".equals(action)) {
            VideoRoom videoRoom = (VideoRoom) intent.getSerializableExtra("video_room");
            if (videoRoom != null && !TextUtils.isEmpty(videoRoom.room_id)) {
                Logger.writeLog(TAG, "INTENT_ACTION_CUPID_CHAT_VIDEO_INVITE:stop:" + this);
                stopLive();
                // Unlike chat_video_invite, the previous room is not left through apiExitVideoRoom
                // here.
                this.videoRoom = videoRoom;
                fetchRoomInfo(videoRoom, true);
            }
        }

    }

    private void showRoomInviteCallDialog(final VideoRoomMsg videoRoomMsg) {
        // Does nothing while the invite dialog is showing or when the message holds no invite id
        // for the current member. The video player is paused while the dialog is up; rejecting
        // resumes it, and accepting ends it through acceptOrRejectInvite.
        if (customDialog == null || !customDialog.isShowing()) {
            final String inviteId = videoRoomMsg.videoInviteMsg.getVideoInviteId(currentMember.id);
            if (!TextUtils.isEmpty(inviteId)) {
                setPlayerState(TextureVideoView.State.PAUSE);
                customDialog = new CustomDialog(this, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onNegativeBtnClick(CustomDialog dialog) {
                        StatUtil.count(context, "click_reject_video_invite", "page_live_video_room");
                        setPlayerState(TextureVideoView.State.PLAY);
                    }

                    @Override
                    public void onPositiveBtnClick(CustomDialog dialog) {
                        acceptOrRejectInvite(inviteId, videoRoomMsg.videoInviteMsg.is_free_invite);
                        StatUtil.count(context, "click_accept_video_invite", "page_live_video_room");
                    }
                });
                customDialog.setCancelable(false);
                LiveMember presenter = videoRoomMsg.videoRoom.member;
                // With an empty nickname, the presenter is named by one of two fixed titles chosen
                // by the presenter's sex.
                customDialog.textContent.setText(getString(R.string.live_video_invite_dialog_desc, (!TextUtils.isEmpty(presenter.nickname) ? presenter.nickname : (presenter.sex == 0 ? "月老" : "红娘"))));
                customDialog.btnNegative.setText(R.string.live_video_invite_dialog_negative);
                customDialog.btnPositive.setText(R.string.live_video_invite_dialog_positive);
                // Only viewers with sex 0 see the cost text: the free-rose text for a free invite,
                // otherwise HTML with the configured rose count. Without a configuration the paid
                // case keeps the generic text.
                if (currentMember.sex == 0) {
                    Configuration configuration = PrefUtils.getConfig(this);
                    if (videoRoomMsg.videoInviteMsg.is_free_invite) {
                        customDialog.textContent.setText(getString(R.string.live_video_dialog_consume_free_roses, (!TextUtils.isEmpty(presenter.nickname) ? presenter.nickname : (presenter.sex == 0 ? "月老" : "红娘"))));
                    } else {
                        if (configuration != null) {
                            Spanned text = Html.fromHtml(String.format(getString(R.string.live_video_dialog_consume_roses),
                                    (!TextUtils.isEmpty(presenter.nickname) ? presenter.nickname : (presenter.sex == 0 ? "月老" : "红娘")),
                                    (configuration.getVideoNeedRose() + ""), "（优先使用体验卡）"));
                            customDialog.textContent.setText(text);
                        }
                    }

                }
            }
        }
    }

    /**
     * Acts only on a video dialog that is showing: END dismisses it, and any other state is passed
     * to its player.
     */
    private void setPlayerState(TextureVideoView.State state) {
        VideoPlayerDialog videoPlayerDialog = videoInfoButtonModule.getVideoPlayerDialog();
        if (videoPlayerDialog != null && videoPlayerDialog.isShowing()) {
            if (state == TextureVideoView.State.END) {
                videoPlayerDialog.dismiss();
            } else {
                videoPlayerDialog.setPlayerState(state);
            }
        }
    }

    /**
     * The result status picks the outcome: no_rose_accept opens the rose purchase page; success
     * records the free flag and either becomes a speaker in the same room or restarts in the new
     * one; anything else tells the user someone was faster. The video player is ended after both
     * success and error.
     */
    private void acceptOrRejectInvite(String inviteId, final boolean isFreeInvite) {
        videoMsgSendModule.apiAcceptOrRejectInvite(1, inviteId, new VideoLiveRequestModule.AcceptOrRejectInviteListener() {
            @Override
            public void onSuccess(final VideoRoom videoRoom,int statusCode) {
                if (videoRoom != null) {
                    if (videoRoom.invited_info != null && "no_rose_accept".equals(videoRoom.invited_info.status)) {//玫瑰不足
                        CommonUtils.gotoBuyRose(LiveVideoActivity.this, "click_buy_rose%page_live_video_room");
                    } else if (videoRoom.invited_info != null && "success".equals(videoRoom.invited_info.status)) {//成功
                        LiveVideoActivity.this.isFreeInvite = isFreeInvite;
                        if (videoRoom.room_id.equals(LiveVideoActivity.this.videoRoom.room_id)) {
                            setVideoRoom(videoRoom);
                            agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
                        } else {
                            // The new room is assigned directly and then passed to startLive,
                            // whose setVideoRoom call sees the same room_id and recomputes
                            // isMePresenter.
                            LiveVideoActivity.this.videoRoom = videoRoom;
                            Logger.writeLog(TAG, "acceptOrRejectInvite,stopLive:" + LiveVideoActivity.this);
                            stopLive();
                            startLive(videoRoom);
                        }
                    } else {
                        Toast.makeText(context, (currentMember.sex == 0 ? "手慢了，机会被别人抢走了" : "手慢了，别人先你一步"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Logger.i(TAG, "acceptOrRejectInvite :: return video room is null");
                }

                setPlayerState(TextureVideoView.State.END);
            }

            @Override
            public void onError(Response<VideoRoom> response) {
                MiApi.makeText(LiveVideoActivity.this, response);
                setPlayerState(TextureVideoView.State.END);
            }
        });
    }

    /**
     * Binds the seat types and the record, add-chat and video-info modules to their buttons.
     * Opening the video dialog leaves the channel through stopLive, and closing it rejoins through
     * fetchRoomInfo with joinChannel true.
     */
    private void initData() {
        self.maleView.setOperationType(VideoAudienceView.OperationType.MALE);
        self.femaleView.setOperationType(VideoAudienceView.OperationType.FEMALE);
        videoRecordModule = new VideoRecordModule(self.presenterView.binding.videotapeBtn);
        addChatModule = new AddChatModule(self.presenterView.binding.addChatBtn);//添加护花标签
        videoInfoButtonModule = new VideoInfoButtonModule(self.bottomView.binding.videoInfoButton, new VideoPlayerDialog.VideoPlayerDialogListener() {
            @Override
            public void show() {
                Logger.writeLog(TAG, "initData,show,stopLive:" + this);
                stopLive();
            }

            @Override
            public void dismiss() {
                fetchRoomInfo(videoRoom, true);
            }
        });
        self.maleView.binding.audienceView.setBackgroundResource(R.drawable.daltavia_img_video_live_male_bg);
        self.femaleView.binding.audienceView.setBackgroundResource(R.drawable.daltavia_img_video_live_female_bg);
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        // A new dialog is built only when none is showing. Confirming always leaves the room on
        // the server. A male viewer on stage then hangs up instead of closing; anyone else closes
        // the screen.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new CustomDialog(this, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    videoMsgSendModule.apiExitVideoRoom(videoRoom, null);
                    StatUtil.count(context, "click_exit_video_room", "page_live_video_room");
                    if (videoRoom != null
                            && !isMePresenter
                            && videoRoom.inVideoInvide(currentMember.id) != null
                            && currentMember.sex == 0) {//点击我要下台按钮
                        if (videoMsgSendModule != null) {
                            videoMsgSendModule.apiHangUpVideo(videoRoom, currentMember.id, 2, null);
                        }
                    } else {
                        finish();
                    }
                }
            });
            exitDialog.textContent.setText(getExitText());
            exitDialog.btnNegative.setText(R.string.live_video_exit_dialog_positive);
            exitDialog.btnPositive.setText(R.string.live_video_exit_dialog_negative);
        }
    }

    private String getExitText() {
        // Three texts: the presenter's, one naming inQueueOtherName for a user in the queue, and a
        // default for everyone else.
        if (isMePresenter) {
            return getString(R.string.live_video_exit_dialog_content);
        } else if (videoRoom != null && videoRoom.isInQueue(LiveVideoActivity.this)) {
            return getString(R.string.live_video_InQueue_exit_dialog_content, videoRoom.inQueueOtherName);
        } else {
            return getString(R.string.live_video_exit_dialog_content2);
        }
    }

    /**
     * 获取房间信息并启动直播
     *
     * @param room
     * @param joinChannel
     */
    protected void fetchRoomInfo(final VideoRoom room, final boolean joinChannel) {
        // The overlay is cleared first and the preparing text is shown only for joins, so
        // refreshes update quietly. With a room, info is fetched by room_id; without one,
        // getVideoRoom matches by member id and name. On success, joinChannel true goes through
        // startLive, and false only redraws.
        videoMsgSendModule.hideErrorMsgLayout(this);
        if (joinChannel) {
            videoMsgSendModule.showErrorMsgLayout(this, "准备中,请稍后.");
        }
        if (room != null) {
            // The third argument is 0 when joining the channel and 1 for a refresh.
            MiApi.getInstance().getVideoRoomInfo(room.room_id, currentMember.id, joinChannel ? 0 : 1).enqueue(new Callback<VideoRoom>() {
                @Override
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    videoMsgSendModule.hideErrorMsgLayout(LiveVideoActivity.this);
                    if (response.isSuccessful()) {
                        VideoRoom videoRoom = response.body();
                        if (videoRoom != null) {
                            Logger.i(TAG, "fetchRoomInfo :: video room info :: videoRoom = " + videoRoom.toJson(false));
                            setVideoRoom(videoRoom);
                            if (joinChannel) {
                                // startLive gets this.videoRoom rather than the response, because
                                // setVideoRoom keeps the current room when the response has a
                                // different room_id.
                                startLive(LiveVideoActivity.this.videoRoom);
                            } else {
                                refreshStageVideoView();
                                refreshData();
                            }
                        }
                    } else {
                        // Failed joins stay on the blocking overlay with the server's error text,
                        // while failed refreshes only show a toast.
                        if (joinChannel) {
                            videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this, "直播间初始化错误\n" + MiApi.getErrorText(LiveVideoActivity.this, response));
                        } else {
                            MiApi.makeText(LiveVideoActivity.this, response);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    new TempLog("fetchRoomInfo :: onFailure :: t = " + t.getMessage()).save();
                    videoMsgSendModule.hideErrorMsgLayout(LiveVideoActivity.this);
                    if (joinChannel) {
                        String error = "直播间初始化异常\n" + t.getMessage();
                        // The network hint is added only when no connection is detected.
                        error += !MiscUtils.checkNet(LiveVideoActivity.this) ? "\n请检查您的网络" : "";
                        videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this, error);
                    } else {
                        MiApi.makeExceptionText(LiveVideoActivity.this, "请求失败", t);
                    }
                }
            });
        } else {
            // Matching path: failures only toast, and nothing in this branch hides the preparing
            // overlay shown above.
            MiApi.getInstance().getVideoRoom(currentMember.id, name).enqueue(new Callback<VideoRoom>() {
                @Override
                public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                    if (response.isSuccessful()) {
                        VideoRoom videoRoom = response.body();
                        if (videoRoom != null) {
                            new TempLog("fetchRoomInfo :: video room :: videoRoom = " + videoRoom.toJson(false)).save();
                            setVideoRoom(videoRoom);
                            if (joinChannel) {
                                startLive(LiveVideoActivity.this.videoRoom);
                            } else {
                                refreshStageVideoView();
                                refreshData();
                            }
                        }
                    } else {
                        MiApi.makeText(LiveVideoActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<VideoRoom> call, Throwable t) {
                    MiApi.makeExceptionText(LiveVideoActivity.this, "请求失败", t);
                }
            });
        }
    }

    /**
     * 开始直播
     *
     * @param videoRoom
     */
    public void startLive(final VideoRoom videoRoom) {

        // A null room shows the join-failed overlay. Otherwise the room is applied, a
        // non-presenter gets the add-chat state and a liveStatus from beLive(), the IM observers
        // are reset, and the chat room is entered. The RTC channel is joined only in the enter
        // callback, after which a kick-out record for this room closes the screen.
        if (videoRoom == null) {
            videoMsgSendModule.showErrorMsgLayout(this, getString(R.string.live_video_join_failed) + "暂无数据");
        } else {
            setVideoRoom(videoRoom);
            if (!isMePresenter) {
                videoMsgSendModule.apiIsAddChat(videoRoom.room_id, addChatModule);
                liveStatus = videoRoom.beLive() ? AgoraManager.LiveStatus.LIVING : AgoraManager.LiveStatus.REST;
            }
            // Unregistering before registering means repeated startLive calls always begin from
            // the same observer state.
            registerImObserver(false);
            registerImObserver(true);
            EnterChatRoomData data = new EnterChatRoomData(videoRoom.chat_room_id);
            videoMsgSendModule.showErrorMsgLayout(this, "准备中,请稍后..");
            Logger.writeLog(TAG, "开始加入聊天室：" + videoRoom.chat_room_id);
            NIMClient.getService(ChatRoomService.class)
                    .enterChatRoomEx(data, 1)
                    .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                        @Override
                        public void onSuccess(EnterChatRoomResultData param) {
                            Logger.writeLog(TAG, "用户加入聊天室成功,房间ID：" + videoRoom.chat_room_id);
                            // Role choice: the presenter joins as PRESENT, a user with an invite
                            // in the room as MIC_SPEAKER, and everyone else as AUDIENCE.
                            if (isMePresenter) {
                                joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.PRESENT);
                            } else {
                                if (videoRoom.inVideoInvide(currentMember.id) != null) {
                                    joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.MIC_SPEAKER);
                                } else {
                                    joinVideoLiveRoom(videoRoom, AgoraManager.AgoraRole.AUDIENCE);
                                }
                            }
                            // The kick-out check runs after the join was already started, and
                            // finish then tears the channel down through stopLive.
                            if (KickoutEvent.isMeKickedOut(context, videoRoom.chat_room_id)) {
                                Toast.makeText(context, "您已被管理员踢出房间", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            Logger.writeLog(TAG, "用户加入聊天室失败,错误码：" + code);
                            if (videoMsgSendModule != null) {
                                videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this, getString(R.string.live_video_join_failed) + NimLiveUtils.getErrorMessage(code), code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Logger.writeLog(TAG, "用户加入聊天室错误,exception：" + exception.getMessage());
                            if (videoMsgSendModule != null) {
                                videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this, String.format(getString(R.string.live_video_join_exception), (exception.getMessage() + "")));
                            }
                        }
                    });
            // Logged right after the request is sent, before the enter callback fires.
            Logger.writeLog(TAG, "结束加入聊天室：" + videoRoom.chat_room_id);

            // The gift view is set up for this room at once, without waiting for the chat room to
            // be entered.
            self.giftSendAndEffectView.setViewTypeWithInitData(SendGiftsView.ViewType.VIDEO_ROOM, SendGiftsView.GiftSceneType.VIDEO, videoRoom.room_id, null);

        }
    }

    private Observer<StatusCode> imObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // A broken network or a kick stops the live session and shows the matching message on
            // the overlay. Tapping the load layout then retries once a network is found: the
            // listener is removed so it runs once, progress is shown, IM logs in again, and the
            // room is fetched with a channel join.
            boolean isKickOut = status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT;
            if (status != StatusCode.LOGINED && (status == StatusCode.NET_BROKEN || isKickOut)) {
                Logger.writeLog(TAG, "imObserver :: NET_BROKEN :: stop live");
                stopLive();
                if (videoMsgSendModule != null) {
                    videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this,
                            getString(isKickOut ? R.string.live_error_kickout : R.string.live_error_init));
                }
                self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (MiscUtils.checkNet(context)) {
                            self.loadLayout.setOnClickListener(null);
                            self.progressBar.setVisibility(View.VISIBLE);
                            NimLiveUtils.doLiveLogin(LiveVideoActivity.this);
                            fetchRoomInfo(videoRoom, true);
                        }
                    }
                });
            }
        }
    };

    private void registerImObserver(boolean register) {
        try {
            // All four observers are toggled together. An exception is logged and skips the
            // remaining toggles in the list.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, register);
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(videoLiveMsgObserver, register);
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, register);
            NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        } catch (Exception e) {
            Logger.writeLog(TAG, "registerImObserver exception：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void stopLive() {

        // Observers are removed first so no IM callback acts while the session is torn down. The
        // channel is left, the face items loaded in joinVideoLiveRoom are released, and the chat
        // room is exited.
        registerImObserver(false);
        if (agoraManager != null) {
            Logger.writeLog(TAG, "stopLive:leaveChannel:" + this);
            agoraManager.leaveChannel();
        }
        FUManager.getInstance(this).destroyItems();

        if (videoRoom != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(videoRoom.chat_room_id);
        }
        if (videoMsgSendModule != null) {
            // Pending messages on the module's handler are dropped so none runs after the session
            // ends.
            videoMsgSendModule.handler.removeCallbacksAndMessages(null);
        }
        emptyLiveMonitor.stop();
        // Clearing every seat and tag makes the next refreshStageVideoView and setVideoLayout
        // rebuild all surfaces.
        self.presenterView.binding.videoLayout.removeAllViews();
        self.presenterView.setTag("");
        self.maleView.binding.videoLayout.removeAllViews();
        self.maleView.setTag("");
        self.femaleView.binding.videoLayout.removeAllViews();
        self.femaleView.setTag("");

        self.presenterView.binding.textLoadingView.setVisibility(View.GONE);
        self.maleView.binding.textLoadingView.setVisibility(View.GONE);
        self.femaleView.binding.textLoadingView.setVisibility(View.GONE);
        videoMsgSendModule.stopTimer();
        self.maleView.binding.videoLiveCountDownView.stopTimerWithVisibility(View.GONE);
        self.giftSendAndEffectView.stopGiftEffect();
        self.presenterView.binding.laughterView.stopLaughter();
    }

    /**
     * 加入频道
     *
     * @param videoRoom
     * @param clientRole
     */
    public void joinVideoLiveRoom(VideoRoom videoRoom, AgoraManager.AgoraRole clientRole) {
        // Requires a room and an RTC manager. A null role skips the channel join but still
        // refreshes the views and may show the experience card dialog. After a join, video
        // preprocessing is enabled and the face items are loaded; stopLive releases them.
        if (videoRoom != null && agoraManager != null) {
            setVideoRoom(videoRoom);
            videoMsgSendModule.showErrorMsgLayout(LiveVideoActivity.this, "准备中,请稍后...");
            if (clientRole != null) {
                agoraManager.joinChannel(videoRoom.channel_key, videoRoom.push_url, videoRoom.channel_id, clientRole);
                //开启美颜SDK
                VideoPreProcessing videoPreProcessing = new VideoPreProcessing();
                videoPreProcessing.enablePreProcessing(true);
                FUManager.getInstance(this).loadItems();
                Logger.writeLog(TAG, "joinVideoLiveRoom           joinChannel");
            }
            refreshData();
            if (videoMsgSendModule != null) {
                videoMsgSendModule.showExperienceCardDialog(isMePresenter);
            }
        }
    }

    /**
     * 刷新视频直播Views中的数据信息
     */
    public void refreshData() {
        // Repaints every panel from videoRoom. A non-presenter sees the recorded video only when
        // the room is not live, a URL exists and liveStatus is REST; otherwise the player stops.
        // Invites with sex 0 fill the male seat and sex 1 the female seat, and with fewer than two
        // invites the other seat shows the empty invite view. For example, one female invite shows
        // her data and an empty male seat.
        if (videoRoom != null) {
            self.presenterView.refreshView(videoRoom, isMePresenter, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, videoRoom.member, 0));
            if (!videoRoom.beLive() && !TextUtils.isEmpty(videoRoom.video_url) && liveStatus == AgoraManager.LiveStatus.REST) {
                if (!isMePresenter) {
                    self.presenterView.binding.videoPlayerView.setUp(this, videoRoom.video_url, true, VideoPlayerView.Mode.AUTO_PLAY);
                }
            } else {
                self.presenterView.binding.videoPlayerView.stop();
            }
            // Any invite marks the room as not empty for the idle monitor, while no invites leaves
            // both seats empty and marks it empty.
            if (videoRoom.video_invites != null && videoRoom.video_invites.size() != 0) {
                emptyLiveMonitor.setEmptyLive(false, isMePresenter);
                // 循环videoInvites, 设置男、女嘉宾视图
                for (int i = 0; i < videoRoom.video_invites.size(); i++) {
                    VideoInvite videoInvite = videoRoom.video_invites.get(i);
                    if (videoInvite.member != null && videoInvite.member.sex == 0) { // 男嘉宾信息
                        self.maleView.showDataView(videoRoom, videoInvite, isMePresenter, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, videoInvite.member, 0));
                        if (videoRoom.video_invites.size() < 2) {
                            self.femaleView.showEmptyInviteView(isMePresenter, VideoAudienceView.OperationType.FEMALE, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, null, 1));
                        }
                    } else if (videoInvite.member != null && videoInvite.member.sex == 1) { // 女嘉宾信息
                        self.femaleView.showDataView(videoRoom, videoInvite, isMePresenter, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, videoInvite.member, 1));
                        if (videoRoom.video_invites.size() < 2) {
                            self.maleView.showEmptyInviteView(isMePresenter, VideoAudienceView.OperationType.MALE, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, null, 0));
                        }
                    }
                }
            } else {
                // "预告中" 界面 男、女嘉宾信息（空）
                emptyLiveMonitor.setEmptyLive(true, isMePresenter);
                self.maleView.showEmptyInviteView(isMePresenter, VideoAudienceView.OperationType.MALE, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, null, 0));
                self.femaleView.showEmptyInviteView(isMePresenter, VideoAudienceView.OperationType.FEMALE, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, null, 1));
            }
            if (isMePresenter) {
                // Only the presenter gets the recorder and the laughter player, which plays the
                // file path stored under that pref key through the RTC engine.
                videoRecordModule.setUp(this, videoRoom);
                self.presenterView.binding.laughterView.setSource(true, agoraManager.getRtcEngine(), PrefUtils.getString(context, "/laughter.mp3"));
            }
            // The presenter's bottom bar gets no member and sex 1. A viewer's gets their own
            // invite member, null when not on stage, and their own sex.
            LiveMember member = null;
            int sex = 1;
            if (!isMePresenter) { // 观众
                member = videoRoom.inVideoInvide(currentMember.id);
                sex = currentMember.sex;
            }
            self.bottomView.refreshView(videoRoom, isMePresenter, videoInfoButtonModule, new OnVideoViewClickListenerImpl(LiveVideoActivity.this, videoRoom, member, sex));
            if (!isMePresenter) {
                // The apply button is told whether the screen was opened with the live_get_reward
                // action.
                self.bottomView.binding.applyLiveBtn.setUp(videoRoom, "live_get_reward".equals(getIntent().getAction()));
            }
        }
    }

    /**
     * im消息监听
     */
    private Observer<List<ChatRoomMessage>> videoLiveMsgObserver = new Observer<List<ChatRoomMessage>>() {
        // Chat-room messages are handled only when their session is the current chat room and they
        // are custom messages. Messages that fail to convert are skipped.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null) {
                return;
            }
            for (ChatRoomMessage msg : messages) {
                // Only custom messages for the current chat room are handled. A message that
                // cannot be converted is skipped.
                if (SessionTypeEnum.ChatRoom == msg.getSessionType()
                        && videoRoom.chat_room_id != null
                        && videoRoom.chat_room_id.equals(msg.getSessionId())) {
                    if (msg.getMsgType() == MsgTypeEnum.custom) {
                        final CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(msg);
                        if (customMsg == null) {
                            continue;
                        }
                        Logger.i(TAG, "videoLiveMsgObserver :: customMsg = " + customMsg.toJson(false));
                        if (customMsg.msgType == CustomMsgType.VIDEO_ROOM) {
                            onRoomInfoUpdate(customMsg);
                        } else if (customMsg.msgType == CustomMsgType.VIDEO_ROOM_MEMBER) {
                            // Presenter only: the text is split on ';' and the first two parts
                            // fill the two member labels, so "a;b;c" shows a and b and ignores c.
                            if (videoRoom != null && isMePresenter && customMsg.videoRoomMsg != null && !TextUtils.isEmpty(customMsg.videoRoomMsg.videoRoomMember) && self != null) {
                                String[] str = customMsg.videoRoomMsg.videoRoomMember.split(";");
                                for (int i = 0; i < str.length; i++) {
                                    if (i == 0) {
                                        self.bottomView.binding.liveMemberText.setVisibility(View.VISIBLE);
                                        self.bottomView.binding.liveMemberText.setText(str[i]);
                                    }
                                    if (i == 1) {
                                        self.bottomView.binding.liveMemberLeftText.setVisibility(View.VISIBLE);
                                        self.bottomView.binding.liveMemberLeftText.setText(str[i]);
                                    }
                                }
                            }
                        } else if (customMsg.msgType == CustomMsgType.VIDEO_ROOM_GIFT) {
                            // Gifts sent by the current user are skipped unless they are video
                            // gifts. Every other gift plays its effect.
                            if (customMsg.giftConsumeRecord != null && customMsg.giftConsumeRecord.isMeSend(context) && !customMsg.giftConsumeRecord.isVideoConsume()) {
                                continue;
                            }
                            self.giftSendAndEffectView.showGiftEffect(customMsg, true);
                        } else if (customMsg.msgType == CustomMsgType.VIDEO_ROOM_AGAINST_GIFT) {
                            self.bottomView.showAgainstGiftDesc(customMsg, videoRoom.getMale());
                        }
                    }
                }
            }
        }
    };

    private Observer<List<IMMessage>> imMessageObserver = new Observer<List<IMMessage>>() {
        // Handles custom IM messages from outside the chat room. Room updates also restart the
        // card countdown, while the other types show rose notices, rewards, queue cancellations,
        // against-gift text or a score dialog.
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }
            for (IMMessage imMessage : messages) {
                if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    final CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(imMessage);
                    if (customMsg == null) {
                        continue;
                    }
                    Logger.e(TAG, "imMessageObserver :: customMsg = " + customMsg.toJson(false));
                    if (customMsg.msgType == CustomMsgType.VIDEO_ROOM) {
                        onRoomInfoUpdate(customMsg);
                        refreshUseCardTimer(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.CM_VIDEO_INVITE_CONSUME) {
                        consumeRoseNotice(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.CM_REWARD) {
                        rewardNotice(customMsg);
                    } else if (customMsg.msgType == CustomMsgType.QUEUE_CANCEL) {
                        // A queue cancellation is shown only when it is addressed to the current
                        // member.
                        if (currentMember.id.equals(customMsg.toAccount)) {
                            Toast.makeText(context, "" + customMsg.content, Toast.LENGTH_SHORT).show();
                        }
                    } else if (customMsg.msgType == CustomMsgType.VIDEO_ROOM_AGAINST_GIFT) {
                        self.bottomView.showAgainstGiftDesc(customMsg, videoRoom.getMale());
                    } else if (customMsg.msgType == CustomMsgType.VIDEO_INVITE_SCORE) {
                        showScoreDialog(customMsg);
                    }
                }
            }
        }
    };

    /**
     * IM踢人监听
     */
    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // Only a kick by a manager is handled. The extension's reason value is stored as the
            // kick-out time for the room and posted on the bus, and the screen closes; startLive
            // later reads it through isMeKickedOut.
            if (ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER == chatRoomKickOutEvent.getReason()) {
                String roomId = chatRoomKickOutEvent.getRoomId();
                Map<String, Object> map = chatRoomKickOutEvent.getExtension();
                if (map != null) {
                    String time = String.valueOf(map.get("reason"));
                    if (!TextUtils.isEmpty(time)) {
                        KickoutEvent.setKickoutTime(context, roomId, time);
                        AppBus.getInstance().post(new KickoutEvent(time));
                        finish();
                    }

                }
            }
        }
    };

    /**
     * Stops the live session and the recorded player and turns IM notifications back on before
     * closing. onDestroy calls stopLive again.
     */
    @Override
    public void finish() {
        Logger.writeLog(TAG, "finish:" + this);
        stopLive();
        self.presenterView.binding.videoPlayerView.stop();
        NIMClient.toggleNotification(true);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly. It restarts the idle monitor and goes on
        // only when the record module's destroy returns true, then hides an open gift panel or
        // else asks through the exit dialog.
        emptyLiveMonitor.restart();
        if (videoRecordModule.destroy()) {
            if (self.giftSendAndEffectView.binding.sendGiftsView.getVisibility() == View.VISIBLE) {
                self.giftSendAndEffectView.binding.sendGiftsView.hide();
            } else {
                showExitDialog();
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Gift effects stop whenever the screen is no longer visible.
        self.giftSendAndEffectView.stopGiftEffect();
    }

    @Override
    protected void onDestroy() {
        Logger.writeLog(TAG, "onDestroy");
        // Stops the session and the player, then leaves the Otto bus registered in onCreate.
        stopLive();
        self.presenterView.binding.videoPlayerView.stop();
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void setVideoRoom(VideoRoom videoRoom) {
        // A room with a different room_id is ignored while one is set; for example, current room A
        // and incoming room B leaves A and isMePresenter unchanged. A null room is accepted and
        // makes isMePresenter false.
        if (this.videoRoom != null && videoRoom != null && !this.videoRoom.room_id.equals(videoRoom.room_id)) {
            return;
        }
        this.videoRoom = videoRoom;
        isMePresenter = videoRoom != null && videoRoom.member != null && currentMember.id.equals(videoRoom.member.member_id);
    }

    /**
     * Accessors for the idle monitor, current room and invite dialog.
     */
    public EmptyLiveMonitor getEmptyLiveMonitor() {
        return emptyLiveMonitor;
    }

    public VideoRoom getVideoRoom() {
        return videoRoom;
    }

    public CustomDialog getCustomDialog() {
        return customDialog;
    }
}
