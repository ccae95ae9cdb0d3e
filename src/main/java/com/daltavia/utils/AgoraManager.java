/*
 * Wraps one RtcEngine per Activity. The constructor gets the local uid by decrypting the current
 * member id, creates the engine with the given handler, picks the channel profile from LiveMode
 * and turns on video at the 360P profile. Callers then join a channel with a role, may switch role
 * or mute, attach SurfaceViews for local or remote uids, set a compositing layout, and finally
 * leave. The engine and the uid stay fixed for the manager's lifetime.
 */
package com.daltavia.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.elvavik.model.CurrentMember;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

/**
 * 视频引擎的封装：以当前用户的 uid（会员 id 解密所得）加入频道，管理角色、画面和合流布局。
 */
public class AgoraManager {
    private static final String APP_ID = "";

    /** 网络质量的提示，键为引擎的质量值 */
    public static final Map<Integer, String> NET_QUALITY = new HashMap<>();

    static {
        NET_QUALITY.put(0, "网络未知");
        NET_QUALITY.put(1, "网络极好");
        NET_QUALITY.put(2, "网络良好");
        NET_QUALITY.put(3, "网络一般");
        NET_QUALITY.put(4, "网络较差");
        NET_QUALITY.put(5, "网络很差");
        NET_QUALITY.put(6, "网络断开");
    }

    public enum LiveMode {
        VIDEO_LIVE, // 视频相亲直播间
        VIDEO_BIUNIQUE // 一对一视频通话
    }

    public enum AgoraRole {
        /**
         * PRESENT and MIC_SPEAKER both map to the broadcaster role, so the engine cannot tell them
         * apart.
         */
        PRESENT(Constants.CLIENT_ROLE_BROADCASTER), // 主播
        MIC_SPEAKER(Constants.CLIENT_ROLE_BROADCASTER), // 连麦嘉宾
        AUDIENCE(Constants.CLIENT_ROLE_AUDIENCE); // 观众

        public final int value;

        AgoraRole(int value) {
            this.value = value;
        }
    }

    public enum LiveStatus {
        LIVING,
        REST
    }

    private final Activity activity;
    private final RtcEngine rtcEngine;
    private final int myUid;

    public AgoraManager(Activity activity, LiveMode liveMode, AgoraEventHandler handler) {
        this.activity = activity;
        // A member id that fails to decrypt yields 0 here. That same value is used for joinChannel
        // and for the local-view check in getSurfaceView.
        myUid = AESUtil.decryptInt(CurrentMember.mine(activity).id, AESUtil.KeyIv.MEMBER);
        rtcEngine = RtcEngine.create(activity, APP_ID, handler);
        // Only VIDEO_LIVE gets the live broadcasting profile, where client roles matter;
        // VIDEO_BIUNIQUE gets the communication profile.
        rtcEngine.setChannelProfile(liveMode == LiveMode.VIDEO_LIVE
                ? Constants.CHANNEL_PROFILE_LIVE_BROADCASTING : Constants.CHANNEL_PROFILE_COMMUNICATION);
        rtcEngine.enableVideo();
        rtcEngine.setVideoProfile(Constants.VIDEO_PROFILE_360P, false);
    }

    /**
     * pushUrl 是主播合流推流（CDN）的地址；所用的视频引擎没有推流，这里不使用。
     */
    public void joinChannel(String channelKey, String pushUrl, String channelId, AgoraRole role) {
        // The role is set before joining, so the client enters the channel already as broadcaster
        // or audience.
        rtcEngine.setClientRole(role.value);
        rtcEngine.joinChannel(channelKey, channelId, null, myUid);
    }

    public void changeRole(AgoraRole role) {
        rtcEngine.setClientRole(role.value);
    }

    public void muteLocalAudioStream(boolean muted) {
        rtcEngine.muteLocalAudioStream(muted);
    }

    public SurfaceView getSurfaceView(int uid) {
        return getSurfaceView(uid, null);
    }

    /**
     * 把 uid 的画面设到 surfaceView 上（为 null 时新建），自己的 uid 为本地画面。
     */
    public SurfaceView getSurfaceView(int uid, SurfaceView surfaceView) {
        if (surfaceView == null) {
            surfaceView = RtcEngine.CreateRendererView(activity);
        }
        // Comparing with myUid decides local versus remote. A local canvas also starts the camera
        // preview, while a remote one only binds the view. Both use hidden render mode, which
        // crops to fill the view.
        if (uid == myUid) {
            rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            rtcEngine.startPreview();
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surfaceView;
    }

    /**
     * 合流布局：各 uid 的画面从左到右等宽排列。
     */
    public void setVideoCompositingLayout(int[] uids) {
        VideoCompositingLayout layout = new VideoCompositingLayout();
        layout.regions = new VideoCompositingLayout.Region[uids.length];
        for (int i = 0; i < uids.length; i++) {
            VideoCompositingLayout.Region region = new VideoCompositingLayout.Region();
            region.uid = uids[i];
            // For three uids, the regions start at x = 0, 1/3 and 2/3, and each is one third wide
            // and full height. An empty array gives a layout with no regions.
            region.x = (double) i / uids.length;
            region.y = 0;
            region.width = 1.0 / uids.length;
            region.height = 1;
            layout.regions[i] = region;
        }
        rtcEngine.setVideoCompositingLayout(layout);
    }

    public void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    /**
     * 插着耳机时用耳机，否则用扬声器。
     */
    public void resetHeadSet() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone stays on when no AudioManager is available.
        rtcEngine.setEnableSpeakerphone(audioManager == null || !audioManager.isWiredHeadsetOn());
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }
}
