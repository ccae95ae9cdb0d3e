/*
 * Adjusts device stream volumes through a statically held AudioManager, which releaseAudioManager
 * drops.
 */
package com.daltavia.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {
    private static AudioUtils audioUtils;
    private static AudioManager mAudioManager;

    /**
     * 设置音量大小
     */
    public static void setAudio(Context context) {
        if (context != null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int currentSystemVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // The system stream is set back to its own current level with FLAG_PLAY_SOUND, so a
            // sound plays, and the music stream is then given that same index value.
            mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, currentSystemVolume, AudioManager.FLAG_PLAY_SOUND);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentSystemVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * 释放音频管理器
     */
    public static void releaseAudioManager() {
        if (mAudioManager != null) mAudioManager = null;
    }
}
