/*
 * Lays a thumbnail and a loading layer over a TextureVideoView and switches them from the player's
 * state. The loading layer shows only during PREPARING, and the thumbnail shows in every state
 * except PLAY. setUp gives a url to the player and may start it, while pause and stop pass
 * straight through. The play icon calls play, which resumes a paused video or starts a stopped
 * one.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoPlayerBinding;

/**
 * Video player: the thumbnail with its play icon until the video plays (a tap on the icon plays
 * or resumes), the loading view while it prepares.
 */
public class VideoPlayerView extends RelativeLayout implements TextureVideoView.OnStateChangeListener {

    /**
     * NORMAL waits for a tap on the play icon; AUTO_PLAY starts at once.
     */
    public enum Mode { NORMAL, AUTO_PLAY }

    public DaltaviaViewVideoPlayerBinding binding;
    /**
     * The last url passed to setUp, compared so the same video is not reloaded.
     */
    private String url;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_player, this, true);
        // Registered before the state is forced below, so the overlays follow every later change.
        binding.videoView.setOnStateChangeListener(this);
        binding.iconPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.videoView.play();
            }
        });
        // The player starts in END without calling its listener, so the overlays are set to match
        // END here: thumbnail shown, loading hidden.
        onStateChange(TextureVideoView.State.END);
    }

    /**
     * Sets the video; the same url while it plays, prepares or is paused is left as it is.
     *
     * @param context not needed here; callers may pass null
     * @param loop    plays the video again and again
     */
    public void setUp(Context context, String url, boolean loop, Mode mode) {
        // A new url, or the same one after playback has ended, goes on to reset the player; for a
        // skipped call mode is ignored, so AUTO_PLAY does not restart a paused video.
        if (url.equals(this.url) && binding.videoView.getmState() != TextureVideoView.State.END) {
            return;
        }
        this.url = url;
        // setVideo stops any current playback first, which reports END and shows the thumbnail
        // before play is called.
        binding.videoView.setVideo(url, loop);
        if (mode == Mode.AUTO_PLAY) {
            binding.videoView.play();
        }
    }

    public void pause() {
        binding.videoView.pause();
    }

    public void stop() {
        binding.videoView.stop();
    }

    @Override
    public void onStateChange(TextureVideoView.State state) {
        if (state == TextureVideoView.State.PREPARING) {
            binding.loadLayout.setVisibility(VISIBLE);
            binding.loading.show();
        } else {
            binding.loadLayout.setVisibility(GONE);
            binding.loading.hide();
        }
        binding.thumbnailLayout.setVisibility(state == TextureVideoView.State.PLAY ? GONE : VISIBLE);
    }
}
