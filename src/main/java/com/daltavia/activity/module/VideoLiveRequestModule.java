/*
 * Sends the live video room's server requests and drives the room screen's error, loading and
 * playback views. Each api or consume method sends one asynchronous Retrofit call through MiApi
 * with the current member's id and reports back through the callback interfaces declared at the
 * end. The member and configuration are read once in the constructor and reused by every call. A
 * one-shot Timer from consumeRoseNotice charges roses after a configured delay, and
 * consumeRoseVideo cancels it through stopTimer once any charge request finishes. A main-looper
 * handler runs the delayed playback start and the offline check, and the layout helpers switch the
 * activity's binding between the live view and the load/error view.
 */
package com.daltavia.activity.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveVideoBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveRequestModule {

    private final String TAG = VideoLiveRequestModule.class.getSimpleName();
    /**
     * Stored context backs every Toast, string lookup, preference read and dialog here, and is
     * passed to MiApi's error helpers.
     */
    private Context context;
    /**
     * Read once in the constructor; its id is sent with every request and its sex field gates the
     * rose timer and the experience-card dialog, so later member changes are not seen by this
     * instance.
     */
    private CurrentMember currentMember;
    /**
     * Configuration snapshot from preferences, read for the rose delay, the rose count in the paid
     * toast and the experience-card limit.
     */
    private Configuration configuration;
    /**
     * One-shot timer from consumeRoseNotice; null when nothing is scheduled, and set back to null
     * by stopTimer.
     */
    private Timer timer;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and may touch views.
     */
    public YDHandler handler = new YDHandler(Looper.getMainLooper());
    private CustomDialog experienceCardDialog;
    /**
     * Set once showExperienceCardDialog passes its checks, which limits that dialog to one attempt
     * per module instance.
     */
    private boolean isShowed;

    public VideoLiveRequestModule(Context context) {
        this.context = context;
        currentMember = CurrentMember.mine(context);
        configuration = PrefUtils.getConfig(context);
    }

    //退出视频房间的接口
    public void apiExitVideoRoom(VideoRoom room, final ApiResponseCallBack callBack) {
        // A null room is ignored without any callback.
        if (room == null) return;
        MiApi.getInstance().postExitVideoRoom(room.room_id, currentMember.id)
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        // Only a successful, non-null body reaches the callback; onStart and onEnd
                        // are not called by this method, and failures are only logged.
                        if (!response.isSuccessful() || response.body() == null || callBack == null)
                            return;
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        Logger.i(TAG, "apiExitVideoRoom :: onFailure :: t = " + t.getMessage());
                    }
                });
    }

    //接受或拒绝视频邀请的接口
    public void apiAcceptOrRejectInvite(final int status, String video_id, final AcceptOrRejectInviteListener listener) {
        MiApi.getInstance()
                .acceptOrRejectInvite(currentMember.id, video_id, status)
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        // HTTP success passes the body to the listener even if it is null,
                        // together with the status that was sent, so the caller can tell accept
                        // from reject.
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onSuccess(response.body(), status);
                            }
                        } else {
                            if (listener != null) {
                                // onError only covers non-2xx responses; network failures below
                                // never reach the listener.
                                listener.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        Logger.i(TAG, "apiPostInviteResult :: onFailure :: t = " + t.getMessage());
                        // Only status 1 shows a failure message; any other status fails with just
                        // a log line.
                        if (status == 1) {
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                    }
                });
    }

    //开关麦克风的接口
    public void apiOpenOrOffMic(VideoRoom room, String target_id, final ApiResponseCallBack callBack) {
        // Only the room's host, whose member_id equals the current member id, may toggle a
        // microphone; other callers return before onStart, so no onEnd is owed.
        if (room == null || room.member == null || !currentMember.id.equals(room.member.member_id) || TextUtils.isEmpty(target_id))
            return;
        if (callBack != null) {
            callBack.onStart();
        }
        // The flag follows the target's current state: memberCanSpeak true sends close = 0, false
        // sends close = 1.
        int close = room.memberCanSpeak(target_id) ? 0 : 1;
        MiApi.getInstance().postOpenOrOffMic(room.room_id, currentMember.id, target_id, close)
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        // onEnd runs before the result is examined, so the caller's loading state
                        // is cleared whether the request succeeds or not.
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null && callBack != null) {
                                callBack.onSuccess(response.body());
                            }
                        } else {
                            // Non-2xx replies show the server's error text through MiApi.
                            MiApi.makeText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    //挂断上麦的接口
    public void apiHangUpVideo(VideoRoom room, String target_id, final int type, final ApiResponseCallBack callBack) {
        // && binds tighter than ||, so the host check applies only when type == 1. Other types
        // pass with just a room, its member and a non-empty target.
        if (room == null || room.member == null || TextUtils.isEmpty(target_id) || type == 1 && !currentMember.id.equals(room.member.member_id))
            return;
        if (callBack != null) {
            callBack.onStart();
        }
        // The host id from the room, not the current member id, is sent, so calls with types other
        // than 1 still name the host.
        MiApi.getInstance()
                .postHangUpMic(room.room_id, room.member.member_id, target_id)
                .enqueue(new Callback<VideoRoom>() {
                    @Override
                    public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null && callBack != null) {
                                callBack.onSuccess(response.body());
                            }
                        } else {
                            // With any type other than 1, server errors here and failures below
                            // end without a message.
                            if (type == 1) {
                                MiApi.makeText(context, response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRoom> call, Throwable t) {
                        if (callBack != null) {
                            callBack.onEnd();
                        }
                        if (type == 1) {
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                    }
                });
    }

    /**
     * False while a gift request is in flight, so a second tap is ignored instead of sending a
     * duplicate gift.
     */
    private boolean smashEggsRequestEnd = true;

    //砸蛋或赠送单支玫瑰接口
    public void smashEggsOrSendSingleRose(String room_id, final Gift gift, String target_id, final ApiResponseCallBack callBack) {
        if (TextUtils.isEmpty(room_id) || gift == null || TextUtils.isEmpty(target_id))
            return;
        // A plain rose cannot be sent to oneself; a gift with against set may target the current
        // member.
        if (!gift.against && currentMember.id.equals(target_id)) {
            Toast.makeText(context, R.string.live_error_rose_cannot_send_me,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked after input validation, so a call rejected above never changes the flag.
        if (!smashEggsRequestEnd)
            return;
        smashEggsRequestEnd = false;
        if (callBack != null) {
            callBack.onStart();
        }
        // Each call sends exactly one item of the chosen gift (count 1L).
        MiApi.getInstance()
                .VideoRoomPostGifts(room_id, currentMember.id, target_id, gift.gift_id, 1L)
                .enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        // The flag is cleared before the context check, so a closed screen cannot
                        // leave later gift requests blocked.
                        smashEggsRequestEnd = true;
                        if (AppUtils.contextExist(context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            // The stat key depends on the gift kind; onSuccess gets null because
                            // this response is not a VideoRoom.
                            if (response.isSuccessful()) {
                                if (gift.against) {
                                    StatUtil.count(context, "click_smash_bad_eggs_success",
                                            "page_live_video_room");
                                } else {
                                    StatUtil.count(context, "click_send_single_rose_success",
                                            "page_live_video_room");
                                }
                                if (callBack != null) {
                                    callBack.onSuccess(null);
                                }
                            } else {
                                // Non-2xx replies go through the buy-roses prompt for either gift
                                // kind.
                                MiApi.makeTextWithBuyRosesDialog(context, context.getString(R.string.buy_roses_dialog_content),
                                        "click_smash_eggs_no_roses%page_live_video_room", response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        smashEggsRequestEnd = true;
                        if (AppUtils.contextExist(context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            // The failure message differs between against gifts and plain roses.
                            MiApi.makeExceptionText(context, gift.against ? "请求失败" : "赠送失败", t);
                        }
                    }
                });
    }

    // 获取我的信息的接口
    public void apiGetMyInfo(final GetMyInfoCallBack callBack) {
        // The member requests its own profile, so visitor_id equals the member id.
        HashMap<String, String> params = new HashMap<>();
        params.put("visitor_id", currentMember.id);
        MiApi.getInstance().getMyInfo(currentMember.id, params).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                // The callback is skipped once the context is gone and on any failure, so callers
                // only ever receive a non-null response.
                if (AppUtils.contextExist(context)) {
                    MyInfoResponse myInfoResponse = response.body();
                    if (!response.isSuccessful() || myInfoResponse == null)
                        return;
                    if (callBack != null)
                        callBack.onSuccess(myInfoResponse);
                }
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {
            }
        });
    }

    //查询是否可以加入聊天的接口
    public void apiIsAddChat(final String room_id, final AddChatModule addChatModule) {
        // An empty room id returns without a request.
        if (TextUtils.isEmpty(room_id)) return;
        MiApi.getInstance()
                .isAddChat(room_id, currentMember.id)
                .enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        ApiResult result = response.body();
                        // The server's result value goes straight into addChatModule.setUp;
                        // failures leave the module untouched.
                        if (response.isSuccessful() && result != null && addChatModule != null) {
                            addChatModule.setUp(context, room_id, result.result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {

                    }
                });
    }


    //消耗体验卡接口
    public void consumeExperienceCards(String room_id, String card_id, final ApiResponseCallBack callBack) {
        MiApi.getInstance()
                .consumeExperienceCards(room_id, currentMember.id, card_id)
                .enqueue(new Callback<ExperienceCards>() {
                    @Override
                    public void onResponse(Call<ExperienceCards> call, Response<ExperienceCards> response) {
                        // Success is logged with the returned status and reported with a null
                        // body; failures are only logged, never shown or passed to the callback.
                        if (response.isSuccessful()) {
                            Logger.writeLog(TAG, "消耗体验卡成功 :: status = " + response.body().status);
                            if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                        } else {
                            Logger.writeLog(TAG, "消耗体验卡失败 :: error = " + MiApi.getErrorText(context, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ExperienceCards> call, Throwable t) {
                        Logger.writeLog(TAG, "消耗体验卡失败 :: message = " + t.getMessage());
                    }
                });
    }

    //消耗玫瑰接口
    public void consumeRoseVideo(String room_id, final int type, final boolean isFreeInvite, final ApiResponseCallBack callBack) {
        MiApi.getInstance()
                .consumeRoseVideo(room_id, currentMember.id, type)
                .enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        if (response.isSuccessful()) {
                            // Toast text depends on isFreeInvite; the paid text includes the rose
                            // count from getVideoNeedRose.
                            if (isFreeInvite) {
                                Toast.makeText(context, context.getString(R.string.live_video_consume_free_roses_text), Toast.LENGTH_LONG).show();
                                Logger.writeLog(TAG, "消耗玫瑰请求成功 :::: 免费邀请");
                            } else {
                                Toast.makeText(context, context.getString(R.string.live_video_consume_roses_text, configuration.getVideoNeedRose()), Toast.LENGTH_LONG).show();
                                Logger.writeLog(TAG, "消耗玫瑰请求成功 :::: 付费邀请");
                            }
                            if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                        } else {
                            // Only type 1 shows the buy-roses or video-auth prompt; type 0, used
                            // by the timer path, fails quietly.
                            if (type == 1) {
                                MiApi.makeTextBuyRosesOrVideoAuth(context,
                                        "click_add_time_using_roses%page_chat_video_invite",
                                        context.getString(R.string.video_call_send_invite_no_roses), response);
                            }
                        }
                        // Every finished charge cancels a still-pending timer, so a type 1 charge
                        // made before the delay ends also stops the scheduled one.
                        stopTimer();
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        if (type == 1) {
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                        stopTimer();
                    }
                });
    }

    /**
     * Schedules one delayed charge only when the viewer is not the presenter and has sex == 0;
     * everyone else gets no timer.
     */
    public void consumeRoseNotice(final boolean isMePresenter, final VideoRoom videoRoom, final boolean isFreeInvite, final LiveVideoActivity liveVideoActivity) {
        if (!isMePresenter && currentMember.sex == 0) {
            timer = new Timer();
            // Delay is getVideoToastTime() seconds converted to ms; for example, 30 gives 30000 ms
            // before a single type 0 charge.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (liveVideoActivity != null && context != null && videoRoom != null) {
                        // TimerTask runs on the timer's own thread, so the request and its toast
                        // are moved to the UI thread.
                        liveVideoActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 0 with a null callback: errors produce no message and
                                // success shows only the toast and log line.
                                consumeRoseVideo(videoRoom.room_id, 0, isFreeInvite, null);
                            }
                        });
                    }
                }
            }, configuration.getVideoToastTime() * 1000);
        }
    }

    /**
     * Cancels a pending charge and clears the field; with no timer it does nothing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @SuppressLint("NewApi")
    public boolean isScreenOn() {
        // From API 20 on, every display is checked, and STATE_UNKNOWN counts as on, so a display
        // that reports no state keeps this true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = dm.getDisplays();
            for (Display display : displays) {
                if (display.getState() == Display.STATE_ON || display.getState() == Display.STATE_UNKNOWN) {
                    return true;
                }
            }
        } else {
            // Older releases fall back to PowerManager.isScreenOn.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager.isScreenOn()) {
                return true;
            }
        }
        return false;
    }

    public void showErrorMsgLayout(final LiveVideoActivity activity, String msg, int errorCode) {
        // Code 408 leaves the layout as is and hands an ErrorRunnable to handler.postFrequencyly
        // with 10000L.
        if (408 == errorCode) {
            handler.postFrequencyly(new ErrorRunnable(activity), 10000L);
        } else {
            showErrorMsgLayout(activity, msg);
            // Code 1000 also stops the live stream and turns the load layout into a retry button;
            // other codes only show the message.
            if (1000 == errorCode && null != activity) {
                Logger.writeLog(TAG, "showErrorMsgLayout: stopLive:" + activity);
                activity.stopLive();
                activity.self.loadLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The listener removes itself before logging in, so extra taps cannot
                        // start a second login while one is pending.
                        activity.self.loadLayout.setOnClickListener(null);
                        activity.self.progressBar.setVisibility(View.VISIBLE);
                        NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                // On login success the stream restarts with the activity's current
                                // room; on failure or exception only the progress bar is hidden.
                                activity.startLive(activity.getVideoRoom());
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
     * Swaps the live layout for the load layout showing the message with no progress bar; a null
     * activity is ignored.
     */
    public void showErrorMsgLayout(LiveVideoActivity activity, String msg) {
        if (null != activity) {
            activity.self.liveLayout.setVisibility(View.GONE);
            activity.self.loadLayout.setVisibility(View.VISIBLE);
            activity.self.progressBar.setVisibility(View.GONE);
            activity.self.loadText.setText(msg);
        }
    }

    /**
     * Reverses the two-argument showErrorMsgLayout: live layout shown, load layout and progress
     * bar hidden.
     */
    public void hideErrorMsgLayout(LiveVideoActivity activity) {
        if (null != activity) {
            activity.self.liveLayout.setVisibility(View.VISIBLE);
            activity.self.loadLayout.setVisibility(View.GONE);
            activity.self.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules both players to start together after a fixed delay; nothing is posted if any
     * argument is null.
     */
    public void startPlayRunnable(final MediaPlayer mediaPlayer, final MediaPlayer mediaPlayer2, final ActivityLiveVideoBinding self) {
        if (mediaPlayer == null || mediaPlayer2 == null || self == null) return;
        Runnable playRunnable = new Runnable() {
            @Override
            public void run() {
                mediaPlayer.start();
                mediaPlayer2.start();
                self.presenterView.binding.videoPlayerView.binding.loadLayout.setVisibility(View.GONE);
                self.femaleView.binding.videoPlayerView.binding.loadLayout.setVisibility(View.GONE);
            }
        };
        // 1000 * 6 is 6000 ms; the presenter and female loading overlays are hidden in the same
        // step in which playback starts.
        handler.postDelayed(playRunnable, 1000 * 6);
    }

    //显示体验卡弹窗
    public void showExperienceCardDialog(boolean isMePresenter) {
        // Only members with sex == 0 who are not the presenter, once per instance, get past these
        // checks.
        if (currentMember == null || currentMember.sex != 0) {
            return;
        }
        if (isShowed || context == null || isMePresenter) {
            return;
        }

        // cleanExperienceCount runs before the stored count is read, so the limit check sees its
        // effect.
        DateUtils.cleanExperienceCount(context);
        int count = PrefUtils.getInt(context, "experience_card_count", 0);
        // The limit is getShowCardCount() - 1, or 2 without a configuration; for example,
        // showCardCount 3 lets counts 0, 1 and 2 through.
        if (count <= (configuration != null ? configuration.getShowCardCount() - 1 : 2)) {
            // Today's date is stored as yyyy-MM-dd whenever the limit check passes, even if the
            // profile turns out to have no card.
            PrefUtils.putString(context, "experience_card_date", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            // Set before the asynchronous request, so further calls return early while this fetch
            // is pending.
            isShowed = true;
            apiGetMyInfo(new GetMyInfoCallBack() {
                @Override
                public void onSuccess(MyInfoResponse myInfoResponse) {
                    if (myInfoResponse.getVideoCard() != null) {
                        // The count only grows when the profile holds a video card, and it uses
                        // the value read before the request.
                        PrefUtils.putInt(context, "experience_card_count", count + 1);
                        experienceCardDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                            @Override
                            public void onPositiveBtnClick(CustomDialog customDialog) {
                            }

                            @Override
                            public void onNegativeBtnClick(CustomDialog customDialog) {
                            }
                        });
                        // The card count and duration are formatted into an HTML string resource
                        // and rendered with Html.fromHtml.
                        experienceCardDialog.textContent.setText(Html.fromHtml(String.format(context.getString(R.string.live_video_dialog_experience_card), myInfoResponse.getVideoCard().count + "", myInfoResponse.getVideoCard().duration + "")));
                        // Only the positive button stays visible, labelled with the exit dialog's
                        // negative text.
                        experienceCardDialog.btnNegative.setVisibility(View.GONE);
                        experienceCardDialog.btnPositive.setText(R.string.live_video_exit_dialog_negative);
                    }
                }
            });
        }
    }

    /**
     * Offline check posted after a 408 error; it holds the activity so the stream can be restarted
     * from the dialog.
     */
    private class ErrorRunnable implements Runnable {
        private LiveVideoActivity activity;

        ErrorRunnable(LiveVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A dialog appears only when the NIM client is neither logged in nor logging in, so a
            // reconnect in progress produces no prompt.
            if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
                CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        if (null != activity) {
                            Logger.w(TAG, "stopLive:" + String.valueOf(activity));
                            // Confirm restarts the stream: stopLive first, then startLive with the
                            // activity's current room.
                            activity.stopLive();
                            activity.startLive(activity.getVideoRoom());
                        }
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });
                // The message joins a fixed offline line with NimLiveUtils' text for code 408.
                customDialog.textContent.setText("您可能已离线\n" + NimLiveUtils.getErrorMessage(408) + "\n点击确定重试");
                customDialog.show();
            }
        }
    }

    /**
     * Callbacks for room requests: where a method calls onStart and onEnd they bracket the
     * request, and onSuccess receives null from the gift and consume calls, whose responses are
     * not a VideoRoom.
     */
    public interface ApiResponseCallBack {
        void onStart();

        void onEnd();

        void onSuccess(VideoRoom body);

        void onError(String resultError);
    }

    /**
     * status echoes the value sent to acceptOrRejectInvite, and body may be null on success.
     */
    public interface AcceptOrRejectInviteListener {
        void onSuccess(VideoRoom body, int status);

        void onError(Response<VideoRoom> response);
    }

    /**
     * Called only with a non-null response and only while the context still exists.
     */
    public interface GetMyInfoCallBack {
        void onSuccess(MyInfoResponse myInfoResponse);
    }

}
