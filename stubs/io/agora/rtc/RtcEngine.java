// Stand-in for the Agora video SDK (2.x API): a video engine and a device, not rebuilt here.
// Each create() gives an engine that keeps what it is told (profile, role, video, mute, speaker,
// mixing, canvases) and calls its handler back on the main looper: join success and leave; the
// other engines of the same channel in this process see it join and leave (onUserJoined /
// onUserOffline) while it is a broadcaster (or in a communication channel); and, with no real
// frames, "first frame" events once video is on and the canvas for that user is set up.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 10000;

    private final IRtcEngineEventHandler handler;
    private int profile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int videoProfile;
    private boolean video;
    private boolean previewing;
    private boolean audioMuted;
    private boolean speakerphone;
    private String mixingFile;
    private boolean mixingReplacesMic;
    private VideoCompositingLayout compositingLayout;
    private VideoCanvas local;
    private final Map<Integer, VideoCanvas> remotes = new HashMap<>();
    private final Set<Integer> framesShown = new HashSet<>();
    private String channel;
    private int uid;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Ignores context and appId: nothing reaches Agora's servers, and only engines created in this
     * same process can meet in a channel.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable r) {
        // Events come on the main thread here, while the SDK calls its handler on an SDK thread of
        // its own.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinedAt);
    }

    private boolean broadcasting() {
        return channel != null && (profile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER);
    }

    private List<RtcEngine> others() {
        List<RtcEngine> list = new ArrayList<>(channels.get(channel));
        list.remove(this);
        return list;
    }

    /** Raises the first-frame events that have become due. */
    private void checkFrames() {
        if (video && local != null && (previewing || channel != null) && framesShown.add(0)) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Reports a 0 by 0 frame; the SDK gives the real width and height of the first
                    // frame.
                    handler.onFirstLocalVideoFrame(0, 0, elapsed());
                }
            });
        }
        if (channel == null) {
            return;
        }
        for (final RtcEngine other : others()) {
            if (other.video && other.broadcasting() && remotes.containsKey(other.uid) && framesShown.add(other.uid)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFirstRemoteVideoFrame(other.uid, 0, 0, elapsed());
                    }
                });
            }
        }
    }

    /** Tells the others of the channel that this engine's user came or went. */
    private void announce(final boolean joined, final int reason) {
        for (final RtcEngine other : others()) {
            final int who = uid;
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (joined) {
                        other.handler.onUserJoined(who, other.elapsed());
                    } else {
                        other.handler.onUserOffline(who, reason);
                    }
                }
            });
            if (joined) {
                other.checkFrames();
            } else {
                other.framesShown.remove(who);
            }
        }
    }

    public int setChannelProfile(int profile) {
        this.profile = profile;
        return 0;
    }

    public int setClientRole(final int role) {
        final int old = this.role;
        boolean was = broadcasting();
        this.role = role;
        if (channel != null && old != role) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onClientRoleChanged(old, role);
                }
            });
            if (was != broadcasting()) {
                announce(!was, Constants.USER_OFFLINE_BECOME_AUDIENCE);
            }
        }
        return 0;
    }

    public int enableVideo() {
        video = true;
        checkFrames();
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        // Stored only; no video is captured or encoded, so the profile changes nothing.
        videoProfile = profile;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        local = canvas;
        checkFrames();
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remotes.put(canvas.uid, canvas);
        checkFrames();
        return 0;
    }

    public int startPreview() {
        previewing = true;
        checkFrames();
        return 0;
    }

    /** uid 0 lets the engine choose one. Joining twice without leaving is refused. */
    public int joinChannel(String channelKey, final String channelName, String optionalInfo, int optionalUid) {
        // channelKey is ignored here; the SDK sends it to the server, which rejects a wrong key.
        if (channel != null) {
            return -17;
        }
        // The SDK's server picks a uid when 0 is passed; here they are counted from 10000.
        uid = optionalUid != 0 ? optionalUid : nextUid++;
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        if (!channels.containsKey(channelName)) {
            channels.put(channelName, new ArrayList<RtcEngine>());
        }
        final List<RtcEngine> already = others();
        channels.get(channelName).add(this);
        final int me = uid;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, me, elapsed());
                for (RtcEngine other : already) {
                    if (other.broadcasting()) {
                        handler.onUserJoined(other.uid, elapsed());
                    }
                }
            }
        });
        if (broadcasting()) {
            announce(true, 0);
        }
        checkFrames();
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        if (broadcasting()) {
            announce(false, Constants.USER_OFFLINE_QUIT);
        }
        channels.get(channel).remove(this);
        channel = null;
        previewing = false;
        framesShown.clear();
        post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        });
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        // Only stored; this stub carries no audio, so muting and mixing change nothing heard.
        audioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        compositingLayout = layout;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixingReplacesMic = replace;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingReplacesMic = false;
        return 0;
    }
}
