/*
 * Renders a chat audio message as a tappable bubble that plays a remote clip through a MediaPlayer
 * handed in from outside. A click runs playAudio, which resets the player, sets the url and
 * prepares asynchronously; onPrepared then starts playback, reports the length in whole seconds to
 * the listener and starts a looping wave animation. A preference flag named audio_playing is
 * shared by every bubble and acts as a lock, so a click is ignored while any bubble is preparing
 * or playing. Completion, error and detaching from the window clear that flag and set end, and the
 * animation loop stops at its next step. setMediaPlayer and setUrl must be called before the
 * bubble can be clicked, because playAudio uses both directly.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import me.daltavia.R;

public class AudioView extends LinearLayout implements
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

	/**
	 * Passed to setDataSource on every click, so changing it affects the next playback only.
	 */
	private String url;
	private LinearLayout root;
	/**
	 * icon_1st stays visible the whole time, while icon_2st and icon take turns fading in during
	 * playback.
	 */
	private ImageView icon_1st;
	private ImageView icon_2st;
	private ImageView icon;

    /**
     * The view registers itself as this player's prepared, completion and error listener on each
     * click, so callbacks go to whichever bubble was clicked last.
     */
    private MediaPlayer mMediaPlayer;

	private MsgItem.Type type;

	private final String TAG = AudioView.class.getSimpleName();


	/**
	 * True while this bubble is not playing; the animation chain reads it after each step to
	 * decide whether to loop or stop.
	 */
	private boolean end = true;


	public AudioView(Context context) {
		super(context);
		init();
	}

	public AudioView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        Log.e(TAG, "setMediaPlayer: aaaaaaa");
        mMediaPlayer = mediaPlayer;
    }

    public void setUrl(String url) {
		this.url = url;


	}

	/**
	 * Type Left picks the left-facing icons and left gravity; any other value, including null,
	 * gets the right-facing set.
	 */
	public void setType(MsgItem.Type type) {
		this.type = type;

		if (type == MsgItem.Type.Left) {
			icon.setImageResource(R.drawable.daltavia_icon_audio_left);
			icon_1st.setImageResource(R.drawable.daltavia_icon_audio_left_1st);
			icon_2st.setImageResource(R.drawable.daltavia_icon_audio_left_2st);
			root.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			icon.setImageResource(R.drawable.daltavia_icon_audio_right);
			icon_1st.setImageResource(R.drawable.daltavia_icon_audio_right_1st);
			icon_2st.setImageResource(R.drawable.daltavia_icon_audio_right_2st);
			root.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		}
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        // Stops only when this bubble started playback itself (end is false) and the player is
        // still running, then restores all three icons and releases the shared lock.
        if (mMediaPlayer != null && !end && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
			icon.setVisibility(VISIBLE);
			icon_1st.setVisibility(VISIBLE);
			icon_2st.setVisibility(VISIBLE);
			setViewDefault();
            Logger.i(TAG, "onDetachedFromWindow :: media player stop");
        }
	}

	private void init() {
		inflate(getContext(), R.layout.daltavia_item_audio_view, this);
		root = (LinearLayout) findViewById(R.id.audio_root);
		icon = (ImageView) findViewById(R.id.audio_item_icon);
		icon_1st = (ImageView) findViewById(R.id.audio_item_first_icon);
		icon_2st = (ImageView) findViewById(R.id.audio_item_second_icon);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio();
			}
		});
	}

	private void playAudio() {
		Logger.i(TAG, "playAudio :: has playing = " + PrefUtils.getBoolean(getContext(), "audio_playing", false));
		// The flag lives in preferences and is shared across bubbles, so a second tap, here or on
		// another bubble, does nothing until the current clip finishes or fails.
		if (PrefUtils.getBoolean(getContext(), "audio_playing", false)) {
			return;
		}
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        // If the player is still playing, nothing happens, yet the listeners above have already
        // moved to this view.
        if (!mMediaPlayer.isPlaying()) {
            // The flag is set before prepare so a second click while the player prepares is
            // rejected; every failure path below clears it again. Playback starts in onPrepared.
            PrefUtils.putBoolean(getContext(), "audio_playing", true);
            try {
                // reset puts the player back in the idle state, which setDataSource needs after
                // any earlier playback.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
                PrefUtils.putBoolean(getContext(), "audio_playing", false);
                end = true;
            }
        }
    }

    /**
     * The animation order: index 0 is icon_2st and index 1 is icon; it is built in onPrepared.
     */
    private ImageView[] imageViews;

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		Logger.i(TAG, "onPrepared :: ");
		mMediaPlayer.start();
		// The duration in milliseconds is rounded up to whole seconds; for example 3200 ms gives
		// 3.2, and ceil makes it 4. Dividing by 1000.0 keeps the fraction that integer division
		// would drop.
		totalDuration = (int) Math.ceil(mMediaPlayer.getDuration() / 1000.0);
        // A listener must already be set by setAudioPlayerListener when playback starts.
        mListener.getDuration(totalDuration);
		icon_2st.setVisibility(INVISIBLE);
		icon.setVisibility(INVISIBLE);
		imageViews = new ImageView[]{icon_2st, icon};
		// end must be false before the first startAnimation call, or the chain would stop after a
		// single step.
		end = false;
		startAnimation(0);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		Logger.i(TAG, "onCompletion :: ");
		setViewDefault();
    }

    /**
     * Shared by completion and detach: it releases the lock, notifies the listener and marks the
     * end, and the running animation restores the icons when it next finishes.
     */
    private void setViewDefault() {
        PrefUtils.putBoolean(getContext(), "audio_playing", false);
        if (mListener != null) {
            mListener.playEnd();
        }
        end = true;
    }

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
        PrefUtils.putBoolean(getContext(), "audio_playing", false);
        end = true;
        return false;
    }

	/**
	 * The index wraps after 1, so the order is 0, 1, 0, 1: icon_2st fades in, then icon fades in,
	 * then both are hidden at the end of step 1 and startAnimation(2) wraps back to 0.
	 */
	private void startAnimation(int index) {
		if (index > 1) {
			index = 0;
		}
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_audio_alpha_anim);
		imageViews[index].startAnimation(animation);

		// A copy is needed because index may have been reassigned and the anonymous listener can
		// only capture an effectively final local.
		int finalIndex = index;
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				imageViews[finalIndex].setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imageViews[finalIndex].clearAnimation();

				// Once playback is over, all three segments are shown again and no further step is
				// scheduled.
				if (end) {
					icon.setVisibility(VISIBLE);
					icon_1st.setVisibility(VISIBLE);
					icon_2st.setVisibility(VISIBLE);
				} else {
					if (finalIndex == 1) {
						icon_2st.setVisibility(INVISIBLE);
						icon.setVisibility(INVISIBLE);
					}
					startAnimation(finalIndex + 1);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}


    public interface AudioPlayListener {
        void playEnd();

        void getDuration(int duration);

    }

    public void setAudioPlayerListener(AudioPlayListener listener) {
        this.mListener = listener;
    }

    private AudioPlayListener mListener;
    /**
     * The last value computed in onPrepared, in whole seconds.
     */
    private int totalDuration;
}
