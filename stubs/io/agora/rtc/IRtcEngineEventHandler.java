// Stand-in for the Agora video SDK (2.x API): the engine's event callbacks; see RtcEngine.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * Carries no figures here, unlike the SDK's RtcStats, which reports call duration, bytes sent
     * and received, and more.
     */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onError(int err) {
    }

    public void onRequestChannelKey() {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }
}
