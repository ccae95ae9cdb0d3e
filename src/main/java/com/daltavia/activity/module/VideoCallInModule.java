/*
 * Plays a ringing or hang-up sound for a video call and closes the live call screen automatically
 * after a delay. startMusic picks the sound from its status and plays only between 06:00 and
 * 22:59. The ring loops until stopMusic is called, while the hang-up sound releases itself when it
 * completes. endActivity schedules a one-shot task on the shared Timer that, 30 seconds later,
 * finds the live call activity through the application. On that activity's UI thread the task
 * finishes it, stops the music and cancels the timer. Both mediaPlayer and timer are nulled on
 * release, so repeated stop or release calls are harmless.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.elvavik.MiApplication;
import com.elvavik.notification.utils.DateUtils;
import com.daltavia.activity.LiveVideoCallActivity;
import com.daltavia.utils.AudioUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.daltavia.R;

public class VideoCallInModule {
    private Context context;
    private String TAG = VideoCallInModule.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * Delay before the live call screen is closed, in milliseconds (30 × 1000 = 30 000).
     */
    private static long END_ACTIVITY = 30 * 1000;
    private LiveVideoCallActivity liveVideoCallActivity;
    private AudioManager mAudioManager;

    public VideoCallInModule(Context context) {
        this.context = context;
        timer = new Timer();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /***
     * @param status 1 开始响；2 挂断响
     */
    public void startMusic(final int status) {
        // The current hour comes back as a 24-hour two-digit string: "05" gives 5 and is skipped,
        // "22" plays and "23" is skipped.
        String timeStr = DateUtils.formatDate(new Date(), "HH");
        if (Integer.parseInt(timeStr) >= 6 && Integer.parseInt(timeStr) < 23) {//休息时段不响铃
            if (context == null) {
                return;
            }
            if (status == 1) {
                mediaPlayer = MediaPlayer.create(context, R.raw.phoneringg);
                // The ring repeats until stopMusic is called from outside.
                mediaPlayer.setLooping(true);
            } else if (status == 2) {
                mediaPlayer = MediaPlayer.create(context, R.raw.playend);
                // Plays once, and the completion listener below then releases it.
                mediaPlayer.setLooping(false);
            }

            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AudioUtils.setAudio(context);
            mediaPlayer.start();
            // A looping player does not report completion, so only the one-shot hang-up sound
            // (status 2) reaches stopMusic here.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (status == 2) {//挂断时释放音乐
                        stopMusic();
                    }
                }
            });
        }
    }

    /**
     * 释放音乐资源
     */
    public void stopMusic() {
        // The null check lets stopMusic run more than once without touching a released player, but
        // AudioUtils.releaseAudioManager is still called on every call.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioUtils.releaseAudioManager();
    }


    /**
     * 30s后自动结束界面并且释放音乐、定时器资源
     */
    public void endActivity() {
        if (timer != null) {
            // The task runs on the Timer's own background thread, so finishing the activity is
            // posted to its UI thread. If no LiveVideoCallActivity is found, nothing happens and
            // the timer stays alive.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    liveVideoCallActivity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoCallActivity.class);
                    if (liveVideoCallActivity != null) {
                        liveVideoCallActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                liveVideoCallActivity.finish();
                                stopMusic();
                                Log.e(TAG, "run: LiveVideoCallActivity    stopMusic()  :: finish");
                                releaseTimer();
                            }
                        });
                    }
                }
            }, END_ACTIVITY);
        }
    }

    /**
     * 释放定时器资源
     */
    public void releaseTimer() {
        // A cancelled Timer cannot schedule again, and nulling it makes any later endActivity call
        // do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
