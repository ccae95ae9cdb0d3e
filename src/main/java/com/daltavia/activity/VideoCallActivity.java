/*
 * Runs a one-to-one video call screen: it reads the call from the launching intent, asks the
 * server for the call's current state, and joins the RTC channel with beauty preprocessing once
 * the call is accepted and camera permission is granted. Engine callbacks are moved onto the UI
 * thread, where they place video surfaces, record first frames, show network quality and react to
 * errors or to the other member going offline. When the current member's entry says it does not
 * collect fees, a rose balance sets a talk-time budget; a countdown listener warns in the last
 * minute and hangs up at zero. Exits call leaveChannel, then either finish directly or first show
 * a score or reward dialog picked by the call's exit mode.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.faceunity.FUManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.elvavik.MemberDetailActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;
import com.daltavia.preprocessing.VideoPreProcessing;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraErrorMsgUtils;
import com.daltavia.utils.AgoraEventHandler;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.LiveRewardDialog;
import com.daltavia.view.VideoCallCountDownDialog;
import com.daltavia.view.VideoCallScoreDialog;
import com.daltavia.view.VideoCallView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoCallBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the click listener passed to videoChatView.refreshView, and its onClick
 * switches on view ids from the call layout.
 */
public class VideoCallActivity extends AgoraBaseActivity implements OnVideoViewClickListener {
    private final String TAG = VideoCallActivity.class.getSimpleName();
    /**
     * Seconds; the countdown dialog text is refreshed while the remaining time is within (0, 60].
     */
    private final int REMIND_TIME = 60;//- 定义通话时长不足一分钟提示
    public ActivityVideoCallBinding self;
    private AgoraManager agoraManager;
    private Context context;
    private VideoCall videoCall;
    private CurrentMember currentMember;
    private VideoCallCountDownDialog dialog;
    private VideoCallRequestModule videoCallRequestModule;
    /**
     * leaveChannel clears every pending post on this handler, which also cancels the connect
     * timeout armed after joining.
     */
    private Handler handler = new Handler();
    /**
     * Seconds allowed after joining for the first remote frame; it is multiplied by 1000 for
     * postDelayed, so the wait is 15000 ms.
     */
    private final int CONNECT_TIME = 15;//设置链接超时时间
    /**
     * Set by the first-frame callbacks; the call view is refreshed as fully shown only when both
     * are true.
     */
    private boolean getLocalVideoFrame, getRemoteVideoFrame;
    /**
     * Both dialogs are created on first use and reused on later exits.
     */
    private VideoCallScoreDialog scoreDialog;
    private LiveRewardDialog liveRewardDialog;


    /**
     * 声网视频回调
     */
    private AgoraEventHandler rtcEngineEventHandler = new AgoraEventHandler(TAG) {
        // Every branch that touches views is wrapped in runOnUiThread, because views must only be
        // changed on the main thread.
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (agoraManager != null)
                        agoraManager.resetHeadSet();
                    if (videoCallRequestModule != null)
                        videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                    self.videoChatView.binding.txtNetwork.setVisibility(View.VISIBLE);
                    // The uid here is the local one, so setVideoLayout puts the local surface into
                    // the myVideo container.
                    setVideoLayout(uid);
                    // Connect timeout: if no remote frame has arrived 15 s after joining and the
                    // activity still exists, the call is hung up and the screen closed.
                    // leaveChannel removes this post if the call ends first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppUtils.contextExist(VideoCallActivity.this) && !getRemoteVideoFrame) {
                                Toast.makeText(context, R.string.video_call_fail_line, Toast.LENGTH_SHORT).show();
                                noDialogFinish(videoCall);
                            }
                        }
                    }, CONNECT_TIME * 1000);
                }
            });
        }

        // A rejoin only clears the error layout; surfaces placed earlier stay in their containers.
        @Override
        public void onRejoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoCallRequestModule != null)
                        videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                }
            });
        }

        // A remote member joining gets their surface put into the otherVideo container through
        // setVideoLayout.
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVideoLayout(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The numeric uid is encrypted with the member key so it can be matched
                    // against the member ids stored in the call; only a member of this call going
                    // offline ends it.
                    String userID = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
                    if (videoCall != null && videoCall.inVideoCall(userID) != null) {
                        // The "off_line" type makes MyVideoCallResponseListener show the offline
                        // toast before stopping the video.
                        hangUpVideoCall("off_line");
                    }
                }
            });

        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onError(final int err) {
            super.onError(err);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "错误-onError:: err = " + err + ", err msg = " + AgoraErrorMsgUtils.getErrorMsg(err));
                    // Error 17 clears the error layout, 18 is ignored, and 1003 leaves the channel
                    // and shows the camera permission prompt, whose click closes the screen. Any
                    // other code shows its mapped message, or nothing when the message is empty.
                    switch (err) {
                        //错误码 : 17
                        case 17: {
                            if (videoCallRequestModule != null)
                                videoCallRequestModule.hideErrorMsgLayout(VideoCallActivity.this);
                            break;
                        }
                        //错误码 : 18，不处理
                        case 18: {
                            break;
                        }
                        //视频权限错误
                        case 1003: {
                            // The channel is left before the permission prompt is shown, so the
                            // call stops sending while the prompt is open.
                            leaveChannel();
                            AppUtils.setVideoPermission(VideoCallActivity.this, new OnVideoViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    noDialogFinish(videoCall);
                                }
                            });
                            break;
                        }
                        default: {
                            String errorMsg = AgoraErrorMsgUtils.getErrorMsg(err);
                            if (!TextUtils.isEmpty(errorMsg))
                                Toast.makeText(VideoCallActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            });
        }

        // On a channel key request the channel is left and beauty items are freed at once.
        // fetchVideoCallInfo then reloads the call and, if it is still accepted, startVideo
        // rejoins using the newly returned channel_key.
        @Override
        public void onRequestChannelKey() {
            super.onRequestChannelKey();
            if (agoraManager != null)
                agoraManager.leaveChannel();
            FUManager.getInstance(context).destroyItems();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the reload is posted to the UI thread, because it touches views and
                    // starts a network request.
                    fetchVideoCallInfo();
                }
            });

        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first local frame refreshes the view but leaves the loading view up;
                    // only the remote frame hides it.
                    getLocalVideoFrame = true;
                    updateVideoView(false);
                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting this flag also disarms the connect timeout, which checks it when it
                    // fires.
                    getRemoteVideoFrame = true;
                    updateVideoView(true);
                }
            });
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // Only uid 0, the local user's report, updates the network indicator; reports for
            // remote users are ignored.
            if (uid == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        self.videoChatView.binding.txtNetwork.onNetQuality(txQuality, rxQuality);
                    }
                });
            }
        }

        @Override
        public void onAudioQuality(final int uid, final int quality, final short delay, final short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            // Reports with quality 1 are skipped; any other value is passed to the indicator
            // together with the nickname of the member the uid belongs to.
            if (quality != 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        self.videoChatView.binding.txtNetwork.onAudioQuality(self.getRoot(), videoCall.getNickName(uid), quality, delay, lost);
                    }
                });
            }
        }

        // Interruptions and lost connections are only logged here; the UI reacts through
        // onRejoinChannelSuccess, onError or the IM observer.
        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            Logger.i(TAG, "SDK刚刚和服务器失去了连接-onConnectionInterrupted ::");
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Logger.i(TAG, "SDK重连未成功-onConnectionLost ::");
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    self.videoChatView.binding.txtNetwork.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * 监听IM在线状态
     */
    private Observer<StatusCode> imObserver = new Observer<StatusCode>() {
        // Acts only on a broken network or a kick-out. It stops the channel and the beauty items,
        // shows an error layout whose text depends on which of the two happened, and turns the
        // load layout into a retry button.
        @Override
        public void onEvent(StatusCode code) {
            boolean kickOut = code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT;
            if (code != StatusCode.LOGINED && (code == StatusCode.NET_BROKEN || kickOut)) {
                Logger.writeLog(TAG, "imObserver :: NET_BROKEN :: stop live");

                if (agoraManager != null)
                    agoraManager.leaveChannel();
                FUManager.getInstance(context).destroyItems();
                if (videoCallRequestModule != null)
                    videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, kickOut ? getString(R.string.live_error_kickout) : getString(R.string.video_call_error_init));
                // On a tap with a working network, the listener removes itself so retries cannot
                // stack, shows progress, calls NimLiveUtils.doLiveLogin and refetches the call. An
                // accepted call then rejoins through startVideo.
                self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (MiscUtils.checkNet(context)) {
                            self.loadLayout.setOnClickListener(null);
                            self.progressBar.setVisibility(View.VISIBLE);
                            NimLiveUtils.doLiveLogin(VideoCallActivity.this);
                            fetchVideoCallInfo();
                        }
                    }
                });
            }
        }
    };

    /**
     * 倒计时
     */
    private VideoCallView.VideoCallDurationListener durationListener = new VideoCallView.VideoCallDurationListener() {
        // Makes sure the automatic hang-up runs once, even though progress keeps arriving after
        // the time has run out.
        boolean showed = false;

        @Override
        public void currProgress(long progress) {
            Logger.i(TAG, "durationListener :: currProgress :: duration = " + duration + ", progress = " + progress);
            // duration stays 0 until a budget is computed, so until then this listener does
            // nothing. Example: duration 300 and progress 250 give rest 50, which refreshes the
            // dialog with "50"; progress 300 gives rest 0 and hangs up.
            if (AppUtils.contextExist(context) && duration > 0) {
                long rest = duration - progress;
                //剩余时长不超过REMIND_TIME秒时刷新提示
                if (rest <= REMIND_TIME && rest > 0) {
                    // The dialog is created once, and its text is refreshed only while it is
                    // showing.
                    if (dialog == null) {
                        dialog = new VideoCallCountDownDialog(VideoCallActivity.this);
                        Logger.writeLog(TAG, "显示通话时长不足1分钟提示弹窗 :: rest = " + rest);
                    }
                    if (dialog.isShowing())
                        dialog.refreshContent(rest + "");
                } else if (rest <= 0 && !showed) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // The channel is left before the hang-up request, so media stops even if the
                    // request fails; a failure is only logged by MyVideoCallResponseListener.
                    leaveChannel();
                    hangUpVideoCall("no_roses");
                    showed = true;
                    Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断 :: rest = " + rest);
                }
            }
        }
    };
    /**
     * Talk-time budget in seconds, computed as roses divided by the per-minute video price, times
     * 60. For example, 100 roses at a price of 10 give 10 × 60 = 600 s. It is set in onCreate and
     * again after each apiGetMyInfo.
     */
    private long duration;
    /**
     * Used for the camera switch: a returned call replaces the current one and redraws the
     * placeholders; errors are ignored.
     */
    private VideoCallRequestModule.VideoCallResponseListener listener = new VideoCallRequestModule.VideoCallResponseListener() {
        @Override
        public void onSuccess(VideoCall videoCall) {
            if (videoCall == null) {
                Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
            } else {
                VideoCallActivity.this.videoCall = videoCall;
                updateVideoView(false);
            }
        }

        @Override
        public void error(int code, String error) {
        }
    };

    /**
     * 主动挂断视频通话请求
     */
    public void hangUpVideoCall(String type) {
        if (videoCall != null && videoCallRequestModule != null)
            videoCallRequestModule.hangUpVideoCall(videoCall.call_id, true, new MyVideoCallResponseListener(type));
    }

    /**
     * Handles the server's reply to a hang-up. On success it stores the returned call, shows a
     * toast for the "no_roses" or "off_line" type, and runs stopVideo.
     */
    private class MyVideoCallResponseListener implements VideoCallRequestModule.VideoCallResponseListener {
        private final String HANG_NO_ROSES = "no_roses";
        private final String USER_OFF_LINE = "off_line";
        private String type;

        MyVideoCallResponseListener(String type) {
            this.type = type;
        }

        @Override
        public void onSuccess(VideoCall videoCall) {
            if (videoCall == null) {
                Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
            } else {
                // The server's copy replaces the local one, so stopVideo's showExitDialog decides
                // using the state after the hang-up.
                VideoCallActivity.this.videoCall = videoCall;
                if (HANG_NO_ROSES.equals(type)) {
                    Toast.makeText(VideoCallActivity.this, R.string.video_call_close_no_roses, Toast.LENGTH_SHORT).show();
                    Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断成功 :: success");
                } else if (USER_OFF_LINE.equals(type)) {
                    if (!isFinishing())
                        Toast.makeText(VideoCallActivity.this, R.string.video_call_off_line, Toast.LENGTH_SHORT).show();
                }
                // stopVideo returns false when it showed a dialog instead; in that case the
                // activity stays open, and the reward dialog finishes it on dismiss.
                if (stopVideo())
                    finish();
            }
        }

        @Override
        public void error(int code, String error) {
            if (HANG_NO_ROSES.equals(type)) {
                Logger.writeLog(TAG, "通话时长剩余时长为0，自动挂断失败 :: error = " + error);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole call, since the call can run without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_call);
        context = this;
        currentMember = CurrentMember.mine(this);
        // The call may be missing from the intent; fetchVideoCallInfo then shows the join-failed
        // error layout.
        videoCall = (VideoCall) getIntent().getSerializableExtra("videoCall");
        agoraManager = new AgoraManager(this, AgoraManager.LiveMode.VIDEO_BIUNIQUE, rtcEngineEventHandler);
        videoCallRequestModule = new VideoCallRequestModule(this);
        // The fetch is asynchronous, so the budget setup below runs on the intent's copy of the
        // call, not the refreshed one.
        fetchVideoCallInfo();
        if (videoCall != null) {
            LiveMember liveMember = videoCall.inVideoCall(currentMember.id);
            //按玫瑰数和视频单价计算可通话时长
            Configuration configuration = PrefUtils.getConfig(this);
            // A budget is computed only for a member entry whose isCollectFees() is false, and
            // only when a saved configuration exists. Without it no countdown listener is
            // attached.
            if (liveMember != null && !liveMember.isCollectFees() && configuration != null) {
                duration = ((liveMember.rose_count / configuration.getVideoBiuniquePrice()) * 60);
                self.videoChatView.setVideoCallDurationListener(durationListener);
                Logger.writeLog(TAG, "可通话时长-onCreate :: duration = " + duration);
            }
        }
        StatUtil.viewPage(this, "page_cupid_video");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the budget from a fresh rose count on each resume, for example after coming
        // back from the buy-rose screen opened by bugRosesBtn.
        if (videoCall != null) {
            LiveMember liveMember = videoCall.inVideoCall(currentMember.id);
            if (liveMember != null && !liveMember.isCollectFees())
                apiGetMyInfo();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 刷新视频通话信息接口
     */
    private void fetchVideoCallInfo() {
        // Only an accepted response whose call_id matches the current call starts the video. A
        // null body shows an error, a status other than ACCEPT hangs up and closes, and a call_id
        // mismatch shows an error with the id.
        if (videoCall == null) {
            videoCallRequestModule.showErrorMsgLayout(this, getString(R.string.live_video_join_failed) + "暂无数据");
        } else {
            self.textLoadingView.setVisibility(View.VISIBLE);
            MiApi.getInstance().fetchVideoCallInfo(videoCall.call_id, currentMember.id).enqueue(new Callback<VideoCall>() {
                @Override
                public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                    if (response.isSuccessful()) {
                        VideoCall tempVideoCall = response.body();
                        if (tempVideoCall != null && videoCall.call_id.equals(tempVideoCall.call_id) && tempVideoCall.status == VideoCall.Status.ACCEPT) {
                            videoCall = tempVideoCall;
                            self.videoChatView.refreshView(videoCall, false, VideoCallActivity.this);
                            // The listener is kept by AppUtils; when it is invoked, the call is
                            // hung up and the screen closed. The video starts only if permission
                            // is already granted.
                            boolean hasVideoPermission = AppUtils.hasVideoPermission(VideoCallActivity.this, new OnVideoViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    noDialogFinish(videoCall);
                                }
                            });
                            if (hasVideoPermission)
                                startVideo();
                        } else if (tempVideoCall == null) {
                            self.textLoadingView.setVisibility(View.GONE);
                            videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "请求失败, 获取数据为空");
                        } else if (tempVideoCall.status != VideoCall.Status.ACCEPT) {
                            Toast.makeText(context, R.string.video_call_hang_up, Toast.LENGTH_SHORT).show();
                            // The returned call, not the current one, is passed so that the
                            // hang-up uses the server's latest record.
                            noDialogFinish(tempVideoCall);
                        } else {
                            self.textLoadingView.setVisibility(View.GONE);
                            videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误, 聊天室ID不匹配\ncall_id：" + videoCall.call_id);
                        }
                    } else {
                        self.textLoadingView.setVisibility(View.GONE);
                        videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误\n" + MiApi.getErrorText(VideoCallActivity.this, response));
                    }
                }

                @Override
                public void onFailure(Call<VideoCall> call, Throwable t) {
                    self.textLoadingView.setVisibility(View.GONE);
                    videoCallRequestModule.showErrorMsgLayout(VideoCallActivity.this, "聊天室初始化错误\n" + t.getMessage());
                }
            });
        }
    }

    /**
     * 获得 +我+ 的接口信息以计算可视频时长
     */
    private void apiGetMyInfo() {
        // The member's own id is sent as both the path id and visitor_id. A failure is ignored,
        // which keeps the previous duration.
        HashMap<String, String> map = new HashMap<>();
        map.put("visitor_id", currentMember.id);
        MiApi.getInstance().getMyInfo(currentMember.id, map).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Configuration configuration = PrefUtils.getConfig(VideoCallActivity.this);
                    if (configuration != null) {
                        // Overwrites the budget computed in onCreate and attaches the listener
                        // again, so the countdown uses the latest rose count.
                        duration = ((response.body().getRoseCount() / configuration.getVideoBiuniquePrice()) * 60);
                        self.videoChatView.setVideoCallDurationListener(durationListener);
                        Logger.writeLog(TAG, "可通话时长-onResume :: apiGetMyInfo :: duration = " + duration);
                    }

                }
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 开始视频通话
     */
    public void startVideo() {
        // The loading view stays up until the first remote frame; onFirstRemoteVideoFrame hides
        // it.
        if (videoCall != null && agoraManager != null) {
            if (self.textLoadingView.getVisibility() == View.GONE)
                self.textLoadingView.setVisibility(View.VISIBLE);
            //监听IM在线状态
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, true);
            //连接声网视频
            Logger.i(TAG, "startVideo :: channel_key = " + videoCall.channel_key + ", push_url = " + videoCall.push_url + ", channel_id = " + videoCall.channel_id);
            // A non-empty push_url joins with the PRESENT role, otherwise with MIC_SPEAKER;
            // push_url is passed in both cases.
            if (!TextUtils.isEmpty(videoCall.push_url)) {
                agoraManager.joinChannel(videoCall.channel_key, videoCall.push_url, videoCall.channel_id, AgoraManager.AgoraRole.PRESENT);
            } else {
                agoraManager.joinChannel(videoCall.channel_key, videoCall.push_url, videoCall.channel_id, AgoraManager.AgoraRole.MIC_SPEAKER);
            }
            //开始处理美颜
            new VideoPreProcessing().enablePreProcessing(true);
            FUManager.getInstance(this).loadItems();
        } else {
            // Reached when the call or the engine manager is missing; the message suffix tells
            // which one.
            self.textLoadingView.setVisibility(View.GONE);
            videoCallRequestModule.showErrorMsgLayout(this, getString(R.string.live_video_join_failed) + (videoCall == null ? "暂无数据" : "初始化错误"));
        }
    }

    /**
     * Places a surface by matching the uid, encrypted with the member key, against the current
     * member's id. The container is emptied first, so each container holds one surface. Afterwards
     * the compositing layout is refreshed for all uids of the call.
     */
    private void setVideoLayout(int uid) {
        Logger.i(TAG, "setVideoLayout :: uid = " + uid);
        String otherID = AESUtil.encrypt(uid + "", AESUtil.KeyIv.MEMBER);
        // Gives up silently when the activity is gone, encryption gave an empty id, or the call or
        // manager is missing.
        if (!AppUtils.contextExist(this) || TextUtils.isEmpty(otherID) || videoCall == null || agoraManager == null)
            return;
        SurfaceView surfaceV = agoraManager.getSurfaceView(uid);
        if (surfaceV != null) {
            if (otherID.equals(currentMember.id)) {
                self.videoChatView.binding.myVideo.removeAllViews();
                self.videoChatView.binding.myVideo.addView(surfaceV);
            } else {
                self.videoChatView.binding.otherVideo.removeAllViews();
                self.videoChatView.binding.otherVideo.addView(surfaceV);
            }
            agoraManager.setVideoCompositingLayout(videoCall.getAllUids());
        }
    }

    /**
     * 界面初始化和展示
     *
     * @param needHideLoading 是否隐藏加载中视图
     */
    private void updateVideoView(boolean needHideLoading) {
        if (needHideLoading)
            self.textLoadingView.setVisibility(View.GONE);
        if (videoCallRequestModule != null)
            videoCallRequestModule.hideErrorMsgLayout(this);
        // One side's placeholder is always hidden. The other side's placeholder is shown only
        // while videoCall.camera is false: the remote side's for a member whose isCollectFees() is
        // true, the local side's otherwise.
        if (currentMember.isCollectFees()) {
            self.videoChatView.binding.myVideoBg.setVisibility(View.GONE);
            self.videoChatView.binding.otherVideoBg.setVisibility(videoCall.camera ? View.GONE : View.VISIBLE);
        } else {
            self.videoChatView.binding.otherVideoBg.setVisibility(View.GONE);
            self.videoChatView.binding.myVideoBg.setVisibility(videoCall.camera ? View.GONE : View.VISIBLE);
        }
        Logger.i(TAG, "updateVideoView :::::::: videoCall = " + videoCall.toJson(false));
        Logger.i(TAG, "视频画面第一帧显示状态-updateVideoView :: getLocalVideoFrame = " + getLocalVideoFrame + ", getRemoteVideoFrame = " + getRemoteVideoFrame);
        // The second argument becomes true only after both the local and the remote first frames
        // have arrived.
        self.videoChatView.refreshView(videoCall, getLocalVideoFrame && getRemoteVideoFrame, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is used only when it carries the same call_id; an intent for a different
        // call is ignored.
        VideoCall tempVideoCall = (VideoCall) intent.getSerializableExtra("videoCall");
        if (tempVideoCall != null && tempVideoCall.call_id.equals(videoCall.call_id)) {
            videoCall = tempVideoCall;
            Logger.i(TAG, "--------------onNewIntent------------");
            updateVideoView(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks come from the call view that refreshView wired to this activity.
        switch (view.getId()) {
            case R.id.baseInfoLayout:
                //查看对方主页
                StatUtil.count(this, "click_cupid_avatar", "page_cupid_video");
                if (videoCall != null) {
                    LiveMember liveMember = videoCall.getOthers(this);
                    if (liveMember != null) {
                        Intent intent = new Intent(this, MemberDetailActivity.class);
                        intent.putExtra("target_id", liveMember.member_id);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.closeChat:
                //关闭视频聊天
                onBackPressed();
                StatUtil.count(context, "click_cupid_close_video", "page_cupid_video");
                break;
            case R.id.cameraBtn:
                //摄像头开关
                videoCallRequestModule.cameraSwitch(videoCall, listener);
                break;
            case R.id.bugRosesBtn:
                //买玫瑰
                StatUtil.count(this, "click_cupid_go_buy_rose", "page_cupid_video");
                CommonUtils.gotoBuyRose(context, "click_buy_rose%page_cupid_video");
                break;
        }
    }


    /**
     * Same rule as onNewIntent: a call is replaced only by one with the same call_id.
     */
    public void setVideoCall(VideoCall tempVideoCall) {
        if (tempVideoCall != null && tempVideoCall.call_id.equals(videoCall.call_id))
            videoCall = tempVideoCall;
    }

    public VideoCall getVideoCall() {
        return videoCall;
    }

    /**
     * 停止视频通话
     */
    public boolean stopVideo() {
        boolean dialogFinish = false;
        leaveChannel();
        if (videoCallRequestModule != null && videoCallRequestModule.getHandler() != null) {
            videoCallRequestModule.getHandler().removeCallbacksAndMessages(null);
        }
        // Mode 2 returns false even while the activity is finishing, so in that case no dialog is
        // shown and nothing finishes the activity here.
        int modelType = videoCall.showExitDialog(currentMember);
        if (modelType == 2) {
            if (!isFinishing()) {
                if (scoreDialog == null) {
                    scoreDialog = new VideoCallScoreDialog(this, videoCall);
                }
                scoreDialog.show();
                scoreDialog.hideScoreButton();
            }
        } else if (modelType == 1 && !isFinishing()) {
            // Example: mode 1 with income.money 0 returns true and finishes at once; with a
            // positive amount, the formatted money goes into the reward dialog.
            if (videoCall != null && videoCall.income != null && videoCall.income.money > 0) {
                showLiveRewardDialog(WalletsUtils.getMoney(videoCall.income.money));
            } else {
                dialogFinish = true;
            }
        } else {
            dialogFinish = true;
        }
        return dialogFinish;
    }


    /**
     * The first tap opens the envelope to show the amount, and the dialog then closes itself after
     * 5000 ms. Its dismiss listener finishes the activity, which completes the exit that stopVideo
     * returned false for.
     */
    private void showLiveRewardDialog(final String openAfterContent) {
        if (liveRewardDialog == null) {
            liveRewardDialog = new LiveRewardDialog(context);
        }
        // Turned off so a tap outside cannot dismiss, and so finish, before the envelope is
        // opened.
        liveRewardDialog.setCanceledOnTouchOutside(false);
        liveRewardDialog.show();
        liveRewardDialog.binding.redEnvelopeView.setOpenBeforeView(getString(R.string.live_video_blind_red_envelopes_title), null, true, new OnVideoViewClickListener() {
            @Override
            public void onClick(View view) {
                liveRewardDialog.binding.redEnvelopeView.setOpenAfterView(getString(R.string.live_video_blind_red_envelopes_title2), openAfterContent, "已存入钱包");
                liveRewardDialog.setHandlerCloseTime(5000L);
            }
        });
        liveRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (AppUtils.contextExist(context)) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A live call with no error layout showing exits through the server with the local network
        // quality. If the server call fails, the screen closes without sending a hang-up.
        if (videoCall != null && self.loadLayout.getVisibility() != View.VISIBLE) {
            final int netQuality = self.videoChatView.binding.txtNetwork.getNetQuality();
            Logger.i(TAG, "本地网络质量-onBackPressed :: netQuality = " + netQuality);
            videoCallRequestModule.exitCallActivity(netQuality, videoCall, new VideoCallRequestModule.VideoCallResponseListener() {
                @Override
                public void onSuccess(VideoCall tempCall) {
                    if (tempCall == null) {
                        Toast.makeText(VideoCallActivity.this, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The returned call replaces the current one before stopVideo, so the exit
                        // mode and income come from the server's reply.
                        videoCall = tempCall;
                        if (stopVideo())
                            finish();
                    }
                }

                @Override
                public void error(int code, String error) {
                    noDialogFinish(null);
                }
            });
        } else {
            // While the error or load layout is up, a hang-up is sent without a listener, the
            // channel is left, and the default back action closes the screen.
            if (self.loadLayout.getVisibility() == View.VISIBLE && videoCall != null) {
                videoCallRequestModule.hangUpVideoCall(videoCall.call_id, false, null);
            }
            leaveChannel();
            super.onBackPressed();
        }
    }

    /**
     * Can run more than once. It unregisters the IM observer, stops the timer, leaves the channel
     * and frees beauty items, with exceptions from these two ignored so the cleanup still
     * finishes. It then clears pending posts, including the connect timeout, and hides loading.
     */
    private void leaveChannel() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imObserver, false);
        Logger.writeLog(TAG, "leaveChannel");
        self.videoChatView.stopTimer();
        try {
            if (agoraManager != null)
                agoraManager.leaveChannel();
            FUManager.getInstance(context).destroyItems();
        } catch (Exception ignored) {
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        self.textLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped here as well, because some exits, such as the reward dialog's
        // dismiss, finish without running leaveChannel again.
        self.videoChatView.stopTimer();
        super.onDestroy();
    }

    /**
     * 无弹窗退出操作
     *
     * @param videoCall 不为空时挂断该通话
     */
    private void noDialogFinish(VideoCall videoCall) {
        if (videoCall != null)
            videoCallRequestModule.hangUpVideoCall(videoCall.call_id, false, null);
        leaveChannel();
        finish();
    }

}
