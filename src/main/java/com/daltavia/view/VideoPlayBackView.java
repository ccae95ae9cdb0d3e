/*
 * Plays media from a URI with an Android MediaPlayer inside a FrameLayout. setVideoPath stores the
 * URI, and start builds a fresh player that prepares asynchronously. onPrepared reports the
 * duration, switches the loading listeners, starts the checkStatus loop and starts playback.
 * checkStatus then reports the position every second while the player is playing. onCompletion
 * tells the callback that playback stopped and notifies the image listener. A broadcast receiver
 * is registered at construction and unregistered when the view is detached.
 */
package com.daltavia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * 视频播放视图
 */

public class VideoPlayBackView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{

    private Context mContext;
    private String mUri;
    private String TAG = VideoPlayBackView.class.getSimpleName();
    private VideoPlayerCallback callback;
    /**
     * Length in milliseconds from MediaPlayer.getDuration, stored in onPrepared and passed with
     * every position update.
     */
    private long duration;
    private LoadingListener listener;
    private boolean mHardwareDecoder = false;
    private IsShowImgListener isShowImgListener;

    private Handler handler = new Handler();
    /**
     * Reschedules itself only while the player exists and is playing. The loop therefore ends by
     * itself after completion, a pause or release, and the last reported position is the one from
     * the previous tick.
     */
    private Runnable checkStatus = new Runnable() {
        @Override
        public void run() {
            if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
                handler.removeCallbacks(checkStatus);
                handler.postDelayed(checkStatus,1000);
                if(callback != null){
                    callback.onUpdated(duration, mMediaPlayer.getCurrentPosition());
                }
            }

        }
    };
    /**
     * Replaced on each openVideo and set to null by release.
     */
    public MediaPlayer mMediaPlayer;
    private NEVideoViewReceiver mReceiver;

    public VideoPlayBackView(@NonNull Context context) {
        super(context);
        mContext = context;
        initVideoView(context);
    }

    public VideoPlayBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initVideoView(context);
    }

    public VideoPlayBackView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initVideoView(context);
    }

    private void initVideoView(Context context) {

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        registerBroadCast();

    }

    public void setCallback(VideoPlayerCallback callback){
        this.callback = callback;
    }

    public void start(){
        openVideo();
    }



    private void openVideo() {
        // Without a path set through setVideoPath, start does nothing.
        if (mUri == null) {

            return;
        }

        ///防止多音源播放
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mContext.sendBroadcast(i);

        Log.i(TAG, "uri :: " + mUri);
        // The previous player is reset and released before a new one is made, so at most one
        // player exists per view.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.reset();

            mMediaPlayer.setDataSource(mUri);

            // Loading is shown before the asynchronous prepare and hidden in onPrepared.
            if (listener != null) {
                listener.showLoading();
            }
            mMediaPlayer.prepareAsync();//准备完成执行 onPrepared
        } catch (Exception ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            ex.printStackTrace();
        }

    }


    public void setHardwareDecoder(boolean hardwareDecoder) {
        this.mHardwareDecoder = hardwareDecoder;
    }



    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // onStop receives true on natural completion, followed by onChangeType.
        if (callback != null) {
            callback.onStop(true);
            callback.onChangeType();
        }

        if(isShowImgListener != null){
            isShowImgListener.hideRhythmicMusicGif();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        if(callback != null){
            callback.onPrepared(duration);
        }
        Log.i(TAG, "onPrepared :: " + mp);
        if(listener != null){
            listener.hideLoading();
            listener.showVideoContent();
        }

        if(isShowImgListener != null){
            isShowImgListener.showRhythmicMusicGif();
        }

        // Removing before posting keeps a single status loop when prepare happens again for a new
        // player.
        handler.removeCallbacks(checkStatus);
        handler.post(checkStatus);

        // The first checkStatus run is posted to the main thread, so it runs after this start call
        // and sees the player playing.
        mp.start();
    }

    public void setIsShowImgListener(IsShowImgListener isShowImgListener) {
        this.isShowImgListener = isShowImgListener;
    }

    public interface IsShowImgListener{
        void showRhythmicMusicGif();
        void hideRhythmicMusicGif();
    }

    public void setOnLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }


    public interface LoadingListener{
        void showLoading();
        void hideLoading();
        void showVideoContent();
    }

    /**
     * Only stores the path. Playback with it begins on the next start call.
     */
    public void setVideoPath(String path){
        mUri = path;
        requestLayout();
        invalidate();
    }

    /**
     * A pending checkStatus tick later finds the player null and stops rescheduling.
     */
    public void release(){
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void registerBroadCast() {
        // Unregistering first keeps a single receiver registered per view.
        unRegisterBroadCast();
        mReceiver = new NEVideoViewReceiver();
        IntentFilter filter = new IntentFilter();
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unRegisterBroadCast() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

            mReceiver = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The receiver is registered only in the constructor, so it is not registered again if the
        // view is attached again.
        super.onDetachedFromWindow();
        unRegisterBroadCast();
    }





    private class NEVideoViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }





}
