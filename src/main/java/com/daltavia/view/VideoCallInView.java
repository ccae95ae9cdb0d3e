/*
 * Shows the incoming video invitation screen with reject, accept and cancel buttons, and runs
 * pulsing wave animations and a ringtone while it waits. A host prepares it with one of the two
 * setUp methods, and each of them starts the effects. When a click listener has been given, every
 * button stops the effects and hands the tap to that listener. Without one, the view handles
 * reject and accept itself: it finishes the host Activity, logs a stat event, and on accept opens
 * the live room stored by the first setUp. stopEffect must run before the view goes away, so that
 * the animations, music and timer stop.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoCallInModule;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.VideoRoomMsg;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaVideoCallInBinding;

/**
 * Ringing screen inflated into this LinearLayout. The binding field is public, so hosts may reach
 * the inner views directly.
 */
public class VideoCallInView extends LinearLayout {
    private final String TAG = VideoCallInView.class.getSimpleName();

    /**
     * Stays null until the four-argument setUp sets it. It decides whether a tap is forwarded to
     * the host or handled by this view.
     */
    private OnVideoViewClickListener clickListener;

    public VideoCallInView(Context context) {
        super(context);
        init(context);
    }


    public VideoCallInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoCallInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The inflated layout is attached to this view. The cast to Activity means the view must be
     * created with an Activity context, or the cast throws ClassCastException. Both modules are
     * built once per view and are shared by the effects and the click handlers.
     */
    private void init(Context context) {
        layout = (DaltaviaVideoCallInBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_video_call_in, this, true);
        activity = (Activity) getContext();
        module = new VideoLiveRequestModule(getContext());
        videoCallInModule = new VideoCallInModule(getContext());

        // Reject without a listener stops the effects and finishes the Activity. It then stops the
        // current sound and starts sound 2, in that order.
        layout.daltaviaVideoReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    stopEffect();
                    clickListener.onClick(view);
                } else {
                    if (activity != null) {
                        stopEffect();
                        activity.finish();
                    }
                    if (videoCallInModule != null) {
                        videoCallInModule.stopMusic();
                        videoCallInModule.startMusic(2);
                    }
                    StatUtil.count(getContext(), "click_reject_video_invite", "page_live_video_call");
                }
            }
        });
        // Accept without a listener stops the music and opens the stored room through startVideo,
        // which finishes the Activity.
        layout.daltaviaVideoAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    stopEffect();
                    clickListener.onClick(view);
                } else {
                    if (videoCallInModule != null) videoCallInModule.stopMusic();
                    // An empty invite id aborts acceptance, with a toast, only for calls that are
                    // not group calls. A "video_group_call" action skips the check and goes
                    // straight to startVideo.
                    if (module != null && !"video_group_call".equals(action)) {
                        Logger.i(TAG, "daltaviaVideoAccept :: onClick: inviteId = " + videoInvitedId);
                        if (TextUtils.isEmpty(videoInvitedId)) {
                            Toast.makeText(getContext(), "系统错误：邀请id为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startVideo();
                    } else {
                        startVideo();
                    }
                    StatUtil.count(getContext(), "click_accept_video_invite", "page_live_video_call");
                }
            }
        });

        // Cancel always stops the effects. Without a listener, nothing else happens.
        layout.cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopEffect();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * These fields are filled only by the three-argument setUp. startVideo reads videoRoom and
     * videoRoomMsg, so the accept path without a listener relies on that setUp having run.
     */
    private String videoInvitedId;
    private String action;
    public DaltaviaVideoCallInBinding layout;
    private VideoRoom videoRoom;
    private VideoRoomMsg videoRoomMsg;
    private Activity activity;
    private VideoLiveRequestModule module;
    private VideoCallInModule videoCallInModule;

    /**
     * If the message or its room is null, this does nothing at all: no fields are stored and no
     * effects start.
     */
    public void setUp(VideoRoomMsg videoRoomMsg, String videoInvitedId, String action) {
        if (videoRoomMsg != null && videoRoomMsg.videoRoom != null) {
            this.videoRoomMsg = videoRoomMsg;
            this.videoRoom = videoRoomMsg.videoRoom;
            this.videoInvitedId = videoInvitedId;
            this.action = action;

            // Uses the member's nickname if it is non-empty. Otherwise one of two fixed labels is
            // chosen by sex, the first when sex == 0.
            layout.daltaviaVideoBottomContent.setText(getContext().getString(
                    R.string.live_video_invite_call_desc,
                    !TextUtils.isEmpty(videoRoom.member.nickname) ? videoRoom.member.nickname : videoRoom.member.sex == 0 ?
                            "月老" : "红娘"
            ));
            startEffect();
        }
    }

    /**
     * The first mode only adds the relation label, and only for RECEIVE_CALL with a non-null
     * receiver and a non-empty relation. The second mode picks the buttons. Storing the listener
     * here switches every button to forwarding.
     */
    public void setUp(VideoCallMode mode, OnVideoViewClickListener clickListener, VideoCall videoCall, VideoCallMode videoCallMode) {
        this.clickListener = clickListener;
        layout.daltaviaVideoBottomContent.setText("");
        if (videoCall != null && videoCall.receiver != null &&
                VideoCallMode.RECEIVE_CALL == videoCallMode) {
            Logger.i(TAG, "setUp :: relation = " + videoCall.relation);
            if (!TextUtils.isEmpty(videoCall.relation)) {
                layout.daltaviaVideoSpend.setVisibility(VISIBLE);
                layout.daltaviaVideoSpend.setText("用户关系: " + videoCall.relation);
                layout.daltaviaVideoSpend.setTextColor(getResources().getColor(R.color.mi_msg_white));
            }
        }
        // Receiving shows reject and accept. Any other mode shows only cancel.
        if (VideoCallMode.RECEIVE_CALL == mode) {
            layout.cancelInviteLayout.setVisibility(GONE);
            layout.refuseLayout.setVisibility(VISIBLE);
            layout.acceptLayout.setVisibility(VISIBLE);

            layout.rejectText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
            layout.acceptText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
        } else {
            layout.refuseLayout.setVisibility(GONE);
            layout.acceptLayout.setVisibility(GONE);
            layout.cancelInviteLayout.setVisibility(VISIBLE);

            layout.cancelText.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_white_color));
        }
        startEffect();
    }

    /**
     * All three wave views run at speed 600 whether visible or not. Sound 1 is the waiting ring.
     */
    private void startEffect() {
        layout.rejectWaveView.setSpeed(600);
        layout.rejectWaveView.start();
        layout.acceptWaveView.setSpeed(600);
        layout.acceptWaveView.start();
        layout.cancelWaveView.setSpeed(600);
        layout.cancelWaveView.start();
        if (videoCallInModule != null) {
            videoCallInModule.startMusic(1);
            videoCallInModule.endActivity();
        }

    }

    /**
     * Public, so a host can silence the view. Besides stopping the music, it releases the module's
     * timer.
     */
    public void stopEffect() {
        layout.rejectWaveView.stop();
        layout.acceptWaveView.stop();
        layout.cancelWaveView.stop();
        if (videoCallInModule != null) {
            videoCallInModule.stopMusic();
            videoCallInModule.releaseTimer();
        }
    }

    /**
     * Order matters: effects stop, any current live session is stopped, and only then is the new
     * room opened, before the host Activity finishes.
     */
    private void startVideo() {
        stopEffect();
        NimLiveUtils.stopLive(getContext());
        NimLiveUtils.startVideoLive(getContext(), videoRoom, videoRoomMsg);
        if (activity != null) {
            activity.finish();
        }
    }
}
