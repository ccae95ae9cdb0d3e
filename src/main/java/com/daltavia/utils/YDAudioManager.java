/*
 * Process-wide holder of the system AudioManager that switches output between speaker, headset and
 * earpiece, and steps the music stream volume. getManager returns the shared instance.
 * init(Context) must run before any other method, because every method except getCurrentMode uses
 * audioManager, and init is what creates it. currentMode records only the last changeTo…Mode call;
 * init sets the routing itself without updating it.
 */
package com.daltavia.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.elvavik.utils.Logger;

public class YDAudioManager {
    //默认为扬声器模式
    public final static int MODE_SPEAKER = 0;
    public final static int MODE_HEADSET = 1;
    public final static int MODE_EARPIECE = 2;

    private final static String TAG = YDAudioManager.class.getSimpleName();
    private static YDAudioManager playerManager = null;

    private AudioManager audioManager;
    private Context context;
    private int currentMode = MODE_SPEAKER;

    public static YDAudioManager getManager() {
        // Lazily creates the single instance on the first call.
        if (playerManager == null) {
            synchronized (YDAudioManager.class) {
                playerManager = new YDAudioManager();
            }
        }
        return playerManager;
    }

    //初始化相关参数
    public void init(Context mContext) {
        this.context = mContext;
        // Reuses the AudioManager obtained by an earlier init, so calling init again only resets
        // the routing.
        initAudioManager();
    }

    /**
     * 初始化 AudioManager
     */
    private void initAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Starts from normal mode and turns the speaker on unless a headset or Bluetooth output is
        // present, leaving audio on the connected device.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (!isHeadsetOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 判断是否插入耳机
     *
     * @return
     */
    public boolean isHeadsetOn() {
        boolean isHeadsetOn = false;
        // API 23 and above scan the current output devices, and the first wired or Bluetooth
        // SCO/A2DP output ends the loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < audioDevices.length; i++) {
                AudioDeviceInfo deviceInfo = audioDevices[i];
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    //耳机侦测到了
                    isHeadsetOn = true;
                    break;
                }
            }
        } else {
            // Older releases fall back to the wired-headset and A2DP flags.
            isHeadsetOn = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
        }
        return isHeadsetOn;
    }


    /**
     * 获取当前模式
     *
     * @return
     */
    public int getCurrentMode() {
        return currentMode;
    }


    /**
     * 变成听筒模式
     */
    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        // Speakerphone off plus a communication mode routes playback to the earpiece, and the
        // music stream is then raised to its maximum.
        audioManager.setSpeakerphoneOn(false);
        //调整到听筒模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // Before Honeycomb the music stream is set to the ring stream's maximum.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        }
    }

    /**
     * 增大音量,每次变化为增大一级
     */
    public void raiseVolume() {
        int currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxValume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Skips the adjustment at the top, so the volume panel only appears when there is room to
        // move.
        if (currentVolumn < maxValume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 减小音量,每次变化为减小一级
     */
    public void lowerVolume() {
        int currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The same guard, applied at zero.
        if (currentVolumn > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    public void raiseVolume(Context context) {
        setVolume(context, true);
    }

    public void lowerVolume(Context context) {
        setVolume(context, false);
    }

    /**
     * Computes the target level one step up or down and writes it with setStreamVolume; a step
     * past the range is dropped, for example at a maximum of 15 a raise gives 16 and returns, and
     * at 0 a lower gives -1 and returns.
     */
    private void setVolume(Context context, boolean upVolume) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (upVolume) {
            volume++; // 增大
        } else {
            volume--; // 减小
        }
        if (volume < 0 || volume > maxVolume) {
            return;
        }
        //本地音量变化
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        // Logs at error level with the direction, the new level and the maximum.
        Logger.e(TAG, String.format("%s->volume:%d,maxVolume:%d", upVolume ? "upVolume" : "downVolume", volume, maxVolume));
    }

    public void setMaxMusicVolume(Context context) {
        //最大音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Jumps straight to the maximum, showing the volume UI and playing the feedback sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 变成耳机模式
     */
    public void changeToHeadsetMode() {
        currentMode = MODE_HEADSET;
        // Normal mode with the speaker off leaves playback on the connected headset.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 变成扬声器模式
     */
    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Normal mode with the speaker forced on.
        audioManager.setSpeakerphoneOn(true);
    }
}
