/*
 * An AlertDialog that shows a video player from a data-bound layout sized from the screen width,
 * and reports show and dismiss to an optional listener. The binding exists only after onCreate,
 * which the dialog runs on its first show(). So setVideoInfo and setPlayerState belong after
 * show(). Every dismissal also stops playback.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaDialogVideoPlayerBinding;

public class VideoPlayerDialog extends AlertDialog {
    private VideoPlayerDialogListener listener;
    private DaltaviaDialogVideoPlayerBinding binding;

    public VideoPlayerDialog(Context context, VideoPlayerDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_dialog_video_player, null, false);
        setContentView(binding.getRoot());

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.playerViewLayout.getLayoutParams();
        // The width is 90% of the screen and the height is width / 0.75, giving a 3:4 portrait
        // box. For example, a 1080 px screen gives 972 x 1296.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = (int) (params.width / 0.75);
        binding.closePlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This listener stops playback in addition to the stop in the overridden dismiss(), so
        // stop() can run twice for one dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.videoPlayerView.stop();
            }
        });
    }

    public void setVideoInfo(String videoUrl) {
        binding.videoPlayerView.setUp(null, videoUrl, false, VideoPlayerView.Mode.AUTO_PLAY);
    }

    public void setPlayerState(TextureVideoView.State state) {
        // PLAY only resumes a player that is currently in PAUSE; other states are left alone. Any
        // other requested state pauses the player.
        if (state == TextureVideoView.State.PLAY) {
            if (binding.videoPlayerView.binding.videoView.getmState() == TextureVideoView.State.PAUSE) {
                binding.videoPlayerView.binding.videoView.play();
            }
        } else {
            binding.videoPlayerView.pause();
        }
    }

    @Override
    public void show() {
        super.show();
        // With a null listener, show and dismiss affect only the dialog itself.
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        binding.videoPlayerView.stop();
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * The callbacks fire after the dialog's own show or dismiss has completed.
     */
    public interface VideoPlayerDialogListener {
        void show();

        void dismiss();
    }
}
