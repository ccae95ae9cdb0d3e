/*
 * Shared logic for the video call screens. It sends invite, accept/reject, cancel, hang-up,
 * camera-switch and connected requests through MiApi as asynchronous Retrofit calls, and reports
 * results to a VideoCallResponseListener or with toasts. It also swaps VideoCallActivity between
 * its video view and an error layout, and schedules an offline check on a main-thread handler.
 * isWorking keeps invites from overlapping: videoCallStart sets it before the request, and
 * videoCallEnd clears it in both callbacks. Leaving a call either shows a confirm dialog or, when
 * network quality is poor, requires three quick presses.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.activity.VideoRingActivity;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.VideoCall;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.io.IOException;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频对聊公用模块
 */

public class VideoCallRequestModule {

    private final String TAG = VideoCallRequestModule.class.getSimpleName();
    private Context context;
    private CurrentMember currentMember;
    /**
     * True while an invite request is in flight; further sendVideoCallInvite calls are dropped
     * until it is cleared.
     */
    private boolean isWorking;
    /**
     * Bound to the main looper so posted runnables can build dialogs and touch views.
     */
    private YDHandler handler = new YDHandler(Looper.getMainLooper());

    private CustomDialog exitDialog;
    /**
     * Together with beforeClickPositiveBtnMillis, this counts the exit presses made when the
     * network is poor.
     */
    private int clickPositiveBtnCount;//退出直播间点击确定的次数
    /**
     * Time of the previous counted press in milliseconds; 0 means no earlier press in the current
     * sequence.
     */
    private long beforeClickPositiveBtnMillis;

    public VideoCallRequestModule(Context context) {
        this.context = context;
        this.currentMember = CurrentMember.mine(context);
    }


    public YDHandler getHandler() {
        return handler;
    }

    /**
     * Lets the caller show a loading view while an invite request runs and hide it when the
     * request ends.
     */
    public interface VideoCallLoadingEvent {
        void setLoadingViewStatus(boolean isShow);
    }

    /**
     * error receives an HTTP code, or 0 when there is no response, plus a message that may be
     * empty or null.
     */
    public interface VideoCallResponseListener {
        void onSuccess(VideoCall videoCall);

        void error(int errorCode, String msg);
    }

    public void showErrorMsgLayout(final VideoCallActivity activity, String errorMsg, int errorCode) {
        // Error 408 does not change the layout. ErrorRunnable is handed to the handler with a
        // 10000 ms value, and it shows a dialog only if the client is still not logged in when it
        // runs.
        if (408 == errorCode) {
            getHandler().postFrequencyly(new ErrorRunnable(activity), 10000L);
        } else {
            showErrorMsgLayout(activity, errorMsg);
            // Error 1000 stops the video and turns the error layout into a retry button that logs
            // in again.
            if (1000 == errorCode && activity != null) {
                activity.stopVideo();
                activity.self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The click listener is removed first so a second tap cannot start another
                        // login while this one runs.
                        activity.self.loadLayout.setOnClickListener(null);
                        activity.self.progressBar.setVisibility(View.VISIBLE);
                        NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo param) {
                                // The video restarts only after a successful login. On failure
                                // only the spinner is hidden, and the error text stays.
                                activity.startVideo();
                            }

                            @Override
                            public void onFailed(int code) {
                                activity.self.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                activity.self.progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Replaces the video view with the load layout showing errorMsg and no spinner. A null
     * activity leaves everything as it is.
     */
    public void showErrorMsgLayout(final VideoCallActivity activity, String errorMsg) {
        if (activity != null) {
            activity.self.videoChatView.setVisibility(View.GONE);
            activity.self.loadLayout.setVisibility(View.VISIBLE);
            activity.self.progressBar.setVisibility(View.GONE);
            activity.self.loadText.setText(errorMsg);
        }
    }

    /**
     * Reverses showErrorMsgLayout, but the old error text stays in loadText.
     */
    public void hideErrorMsgLayout(final VideoCallActivity activity) {
        if (activity != null) {
            activity.self.videoChatView.setVisibility(View.VISIBLE);
            activity.self.loadLayout.setVisibility(View.GONE);
            activity.self.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 发起邀请
     *
     * @param receiverId 接收人 id
     */
    public void sendVideoCallInvite(final String receiverId, final VideoCallLoadingEvent event) {
        // Stops here whenever NimLiveUtils reports that inviting receiverId is prohibited.
        if (NimLiveUtils.isProhibitVideoCallInvite(context, true, receiverId)) {
            return;
        }
        Logger.i(TAG, "sendVideoCallInvite :: isWorking " + isWorking);
        // A call made while a request is running is ignored without any message.
        if (!isWorking) {
            if (!MiscUtils.checkNet(context)) {
                Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
            } else if (NIMClient.getStatus() != StatusCode.LOGINED) {
                Toast.makeText(context, "通信失败，请稍后再试：" + NIMClient.getStatus(), Toast.LENGTH_SHORT).show();
                NimLiveUtils.doLiveLogin(context);
            } else {
                // isWorking is set before enqueueing so taps during the request are ignored.
                videoCallStart(event);
                MiApi.getInstance().sendVideoCallInvite(currentMember.id, receiverId).enqueue(new Callback<VideoCall>() {
                    @Override
                    public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                        if (response.isSuccessful()) {
                            VideoCall videoCall = response.body();
                            if (videoCall != null) {
                                // A busy receiver gets only a toast. Any other status opens the
                                // ringing screen as the caller.
                                if (VideoCall.Status.BUSY == videoCall.status) {
                                    Toast.makeText(context, R.string.video_call_send_invite_busy, Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(context, VideoRingActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed when context is not an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.putExtra("videoCallMode", VideoCallMode.SEND_CALL);
                                    intent.putExtra("videoCall", videoCall);
                                    context.startActivity(intent);
                                }
                            } else {
                                Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Failed responses go to the roses/video-auth message helper with the
                            // "no roses" text as its fallback.
                            MiApi.makeTextBuyRosesOrVideoAuth(context, null, context.getString(R.string.video_call_send_invite_no_roses), response);
                        }
                        // Runs on every response path, and onFailure does the same, so the loading
                        // view and isWorking are always reset.
                        videoCallEnd(event);
                    }

                    @Override
                    public void onFailure(Call<VideoCall> call, Throwable t) {
                        Logger.i(TAG, "sendVideoCallInvite :: onFailure :: message = " + t.getMessage());
                        MiApi.makeExceptionText(context, "请求失败", t);
                        videoCallEnd(event);
                    }
                });
            }
        }
    }

    private void videoCallEnd(VideoCallLoadingEvent event) {
        event.setLoadingViewStatus(false);
        isWorking = false;
    }

    private void videoCallStart(VideoCallLoadingEvent event) {
        event.setLoadingViewStatus(true);
        isWorking = true;
    }


    /**
     * 显示退出 dialog
     *
     * @param videoCall videoCall
     */
    public void showExitDialog(final VideoCall videoCall, final VideoCallResponseListener listener) {
        // A new dialog is built only if none exists or the previous one is no longer showing, so
        // confirm dialogs do not stack.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    StatUtil.count(context, "click_cupid_cancel_exit_video", "page_cupid_video");
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    // Hangs up with uploadLog false, so a failure shows only a toast and the
                    // listener's error is not called.
                    hangUpVideoCall(videoCall.call_id, false, listener);
                    StatUtil.count(context, "click_cupid_confirm_exit_video", "page_cupid_video");
                }
            });

            // Members flagged is_baby_cupid get their own dialog text and confirm-button label.
            int content = currentMember.is_baby_cupid ? R.string.video_exit_dialog_cupid_content : R.string.video_exit_dialog_content;
            int positiveTextRes = currentMember.is_baby_cupid ? R.string.live_video_exit_dialog_cupid_negative : R.string.live_video_exit_dialog_negative;

            exitDialog.textContent.setText(content);
            exitDialog.btnNegative.setText(R.string.live_video_exit_dialog_positive);
            exitDialog.btnPositive.setText(positiveTextRes);
        }
    }


    /**
     * 挂断或拒接
     *
     * @param callId    callId
     * @param uploadLog 上传错误日志
     */
    public void hangUpVideoCall(String callId, final boolean uploadLog, final VideoCallResponseListener listener) {
        // A successful hang-up passes the response body, which may be null, to onSuccess.
        MiApi.getInstance().hangUpVideoCall(callId, currentMember.id).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(response.body());
                    }
                } else {
                    // The toast always shows on failure, but the listener hears about it only when
                    // uploadLog is true.
                    MiApi.makeText(context, response);
                    if (uploadLog && listener != null) {
                        try {
                            // Reading the error body can throw IOException; the trace is printed
                            // and the listener gets no call.
                            listener.error(response.code(), response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
                if (uploadLog && listener != null) {
                    // With no HTTP response, the error code is 0 and the message is the
                    // throwable's message.
                    listener.error(0, t.getMessage());
                }
            }
        });
    }


    /**
     * 拒绝或同意匹配
     * type = 0 同意
     * type = 1 拒绝
     *
     * @param callId   callId
     * @param type     0 同意
     *                 1 拒绝
     * @param listener VideoCallResponseListener
     */
    public void rejectOrAcceptInvite(String callId, final int type, final VideoCallResponseListener listener) {
        // type 0 accepts and 1 rejects. Only an accept gives feedback; a reject succeeds or fails
        // silently, apart from a log line on failure.
        MiApi.getInstance().receiveVideoCallInvite(callId, currentMember.id, type).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                if (response.isSuccessful()) {
                    if (type == 0) {
                        // An accepted call with an empty body shows a toast and does not reach the
                        // listener.
                        if (response.body() == null) {
                            Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                        } else {
                            if (listener != null) {
                                listener.onSuccess(response.body());
                            }
                        }
                    }
                } else {
                    if (type == 0) {
                        // A failed accept is treated like a lack of roses or video authorization,
                        // and it carries a statistics key for the buy-roses click.
                        MiApi.makeTextBuyRosesOrVideoAuth(context, "click_buy_rose%page_cupid_ring", context.getString(R.string.video_call_accept_invite_no_roses), response);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                Logger.i(TAG, "rejectOrAcceptInvite :: onFailure :: message = " + t.getMessage());
                if (type == 0) {
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            }
        });
    }

    /**
     * 取消邀请
     *
     * @param callId callId
     */
    public void cancelVideoCallInvite(String callId, final VideoCallResponseListener listener) {
        MiApi.getInstance().cancelVideoCallInvite(callId, currentMember.id).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                // Success requires a non-null body. Any other response reports error(code, "") and
                // a network failure reports error(0, ""), so the listener always hears back.
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.onSuccess(response.body());
                    }
                } else if (listener != null) {
                    listener.error(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                if (listener != null) {
                    listener.error(0, "");
                }
            }
        });
    }


    /**
     * 切换摄像头
     *
     * @param videoCall videoCall
     * @param listener  VideoCallResponseListener
     */
    public void cameraSwitch(final VideoCall videoCall, final VideoCallResponseListener listener) {
        // A null call does nothing, without statistics or a request.
        if (videoCall == null) {
            return;
        }
        // The statistics event records the user's intent: a camera that is currently off counts as
        // "open".
        if (videoCall.cameraIsOff(currentMember.id)) {
            StatUtil.count(context, "click_cupid_video_open_carama", "page_cupid_video");
        } else {
            StatUtil.count(context, "click_cupid_video_close_carama", "page_cupid_video");
        }
        // The camera's current off state for this member is read before the request and sent with
        // it.
        MiApi.getInstance().cameraSwitch(videoCall.call_id, currentMember.id, videoCall.cameraIsOff(currentMember.id)).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        // The listener gets the local videoCall passed in, not the response body,
                        // so the caller must update its own camera state.
                        listener.onSuccess(videoCall);
                    }
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                Logger.i(TAG, "cameraSwitch :: onFailure :: message = " + t.getMessage());
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }


    /**
     * Tells the server the call is connected. The outcome is only logged, and nothing is reported
     * to the caller.
     */
    public void postConnected(String callId) {
        MiApi.getInstance().postConnected(callId, currentMember.id).enqueue(new Callback<VideoCall>() {
            @Override
            public void onResponse(Call<VideoCall> call, Response<VideoCall> response) {
                if (response.isSuccessful()) {
                    Logger.i(TAG, "postConnected :: onResponse :: body = " + response.body());
                } else {
                    Logger.i(TAG, "postConnected :: onResponse :: errorBody = " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<VideoCall> call, Throwable t) {
                Logger.i(TAG, "postConnected :: onFailure :: message = " + t.getMessage());
            }
        });
    }

    /***
     * 退出直播
     * @param netQuality 网络质量
     * @param videoCall
     * @param videoCallResponseListener
     */
    public void exitCallActivity(int netQuality,VideoCall videoCall,VideoCallResponseListener videoCallResponseListener){
        // 网络质量可用时直接弹出退出弹窗
        if (netQuality != 0 && netQuality < 5) {
            // Quality values 1 to 4 reset any press count and show the confirm dialog straight
            // away. A value of 0, or 5 and above, falls into the press-counting branch.
            clickPositiveBtnCount = 0;
            beforeClickPositiveBtnMillis = 0L;
            showExitDialog(videoCall, videoCallResponseListener);
        } else {
            // 否则需连续点击三次才退出
            long currClickPositiveBtnMillis = System.currentTimeMillis();
            // A gap of more than 5000 ms restarts the count at 1. Example: presses at 0 s, 2 s and
            // 4 s give counts 1, 2 and 3, but a press at 10 s after one at 4 s gives 1 again.
            if (beforeClickPositiveBtnMillis > 0 && (currClickPositiveBtnMillis - beforeClickPositiveBtnMillis) > 5000) {
                clickPositiveBtnCount = 1;
                beforeClickPositiveBtnMillis = 0;
            } else {
                clickPositiveBtnCount++;
            }
            // Tells the user how many more presses are needed: a count of 1 shows 2 and a count of
            // 2 shows 1. There is no toast from 3 on.
            if (3 - clickPositiveBtnCount > 0) {
                Toast.makeText(context, context.getString(R.string.video_call_exit, (3 - clickPositiveBtnCount) + ""), Toast.LENGTH_SHORT).show();
            }
            // From the third quick press on, error(0, null) signals the caller to leave. Further
            // quick presses keep raising the count and signal again.
            if (clickPositiveBtnCount > 2 && videoCallResponseListener != null) {
                videoCallResponseListener.error(0, null);
            }
            // The stored time always becomes this press's time, including right after the reset to
            // 0 above.
            beforeClickPositiveBtnMillis = currClickPositiveBtnMillis;
        }
    }

    /**
     * The offline check scheduled for error 408. It decides when it runs, not when it is posted.
     */
    private class ErrorRunnable implements Runnable {

        private VideoCallActivity activity;

        ErrorRunnable(VideoCallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // If the client is logged in or logging in when this runs, the check ends without any
            // dialog.
            switch (NIMClient.getStatus()) {
                case LOGINED:
                case LOGINING:
                    return;
                default:
            }
            CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    if (activity != null) {
                        activity.stopVideo();
                        // Retrying restarts the video by stopping it and starting it again;
                        // cancelling does nothing.
                        activity.startVideo();
                    }
                }
            });
            dialog.textContent.setText("您可能已离线\n" + NimLiveUtils.getErrorMessage(408) + "\n点击确定重试");
            dialog.show();
        }
    }
}
