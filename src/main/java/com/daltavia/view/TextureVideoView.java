/*
 * Drives one MediaPlayer at a time through END, PREPARING, PLAY and PAUSE and reports every state
 * change to one listener. play builds a new player in END and resumes it in PAUSE; completion, an
 * error or stop release the player and go back to END. A Surface is made from the view's
 * SurfaceTexture when it becomes available and given to whichever player exists, so play and
 * surface creation may come in either order. It is detached and released when the texture is
 * destroyed.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video URL with MediaPlayer onto this TextureView. The sound plays even before the
 * surface is there; the picture joins when it comes.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * END: not started, finished, failed or stopped.
     */
    public enum State { PREPARING, PLAY, PAUSE, END }

    public interface OnStateChangeListener {
        void onStateChange(State state);
    }

    /**
     * Non-null from play in END until stop releases it; PLAY and PAUSE are only reached while it
     * exists.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private Surface surface;
    private State mState = State.END;
    private String url;
    private boolean looping;
    private OnStateChangeListener listener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops what plays and sets the video that play() starts.
     */
    public void setVideo(String url, boolean looping) {
        // Releasing first puts the view in END, so the next play builds a player for the new url.
        stop();
        this.url = url;
        this.looping = looping;
    }

    public State getmState() {
        return mState;
    }

    /**
     * Resumes when paused; otherwise starts the video from the beginning.
     */
    public void play() {
        // PREPARING and PLAY match neither branch, so a repeated play while loading or playing
        // does nothing.
        if (mState == State.PAUSE) {
            mediaPlayer.start();
            setState(State.PLAY);
        } else if (mState == State.END) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // With looping set, MediaPlayer restarts by itself and does not call onCompletion, so
            // the state stays PLAY.
            mediaPlayer.setLooping(looping);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            try {
                mediaPlayer.setDataSource(url);
                // Preparation runs in the background, and onPrepared later starts playback and
                // moves to PLAY.
                mediaPlayer.prepareAsync();
                setState(State.PREPARING);
            } catch (Exception e) {
                e.printStackTrace();
                stop();
            }
        }
    }

    public void pause() {
        if (mState == State.PLAY) {
            mediaPlayer.pause();
            setState(State.PAUSE);
        }
    }

    public void stop() {
        // Can be called in any state; with no player it only reports END again, so listeners also
        // hear repeated stops.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setState(State.END);
    }

    /**
     * The only place mState changes, so the listener hears every transition, including a repeated
     * END.
     */
    private void setState(State state) {
        mState = state;
        if (listener != null) {
            listener.onStateChange(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(State.PLAY);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The player is detached before the Surface is released, so it stops drawing into it
            // while the sound goes on.
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true tells TextureView it may release the SurfaceTexture now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
