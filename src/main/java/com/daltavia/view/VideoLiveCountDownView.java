/*
 * Shows the countdown strip for a live video. startTimer makes it visible and posts a tick on a
 * main-thread Handler every second. Each tick lowers time, updates the label and reports the new
 * value to the TimerCallBack, and the strip hides when the count reaches zero. A use-roses button,
 * enabled by setAddTimeUsingRoses with a room id, calls consumeRoseVideo and stops and hides the
 * countdown on success. stopTimer discards the handler, and startTimer creates a new one.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.VideoLiveRequestModule;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.TimerCallBack;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoLiveCountDownBinding;

/**
 * 视频直播倒计时
 */

public class VideoLiveCountDownView extends LinearLayout {

    private DaltaviaViewVideoLiveCountDownBinding binding;

    /**
     * Set to null by stopTimer and recreated by startTimer, so the two must be called in that
     * order for a restart to work.
     */
    private Handler handler = new Handler();
    private Runnable timerRunnable;
    /**
     * Remaining seconds. For example, startTimer(3) shows "3s", then "2s" with progress(2) after
     * one second, then "1s", then "0s" with progress(0), and the strip hides.
     */
    private int time = 60;
    private TimerCallBack callBack;
    private String room_id;

    public VideoLiveCountDownView(Context context) {
        super(context);
        init();
    }

    public VideoLiveCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_live_count_down, this, true);

        // Stays hidden until startTimer is called with a positive duration.
        setVisibility(GONE);
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                time--;
                binding.timerText.setText(time + "s");
                if(callBack != null){
                    callBack.progress(time);
                }

                // The zero tick is still shown and reported before the strip hides, so the
                // callback always sees progress(0) at the end.
                if(time <= 0){
                    stopTimerWithVisibility(GONE);
                }else{
                    handler.postDelayed(timerRunnable,1000);
                }
            }
        };
        binding.useRoses.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks do nothing until setAddTimeUsingRoses has supplied a non-empty room id;
                // NoDoubleClickListener(1000) ignores repeated taps within one second.
                if(!TextUtils.isEmpty(room_id)){
                    StatUtil.count(getContext(),"click_use_roses_button","page_live_video_room");
                    new VideoLiveRequestModule(getContext()).consumeRoseVideo(room_id, 1, false, new VideoLiveRequestModule.ApiResponseCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd() {


                        }

                        @Override
                        public void onSuccess(VideoRoom videoRoom) {
                            // Only success has an effect here: the countdown stops and hides.
                            // Start, end and error callbacks do nothing.
                            stopTimerWithVisibility(GONE);
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }
            }
        });
    }

    /**
     * The room id is kept for the use-roses click, and the visibility value is applied directly to
     * that button.
     */
    public void setAddTimeUsingRoses( String room_id,int useRosesBtnVisibility){
        this.room_id = room_id;
        binding.useRoses.setVisibility(useRosesBtnVisibility);
    }

    /**
     * 开始倒计时
     */
    public void startTimer(int duration, TimerCallBack callBack){
        // A zero or negative duration is ignored. The view and any timer already running stay as
        // they were.
        if(duration <= 0){
           return;
        }

        this.time = duration;
        this.callBack = callBack;
        binding.timerText.setText(duration + "s");
        setVisibility(VISIBLE);

        // Needed after stopTimer, which sets the handler to null.
        if(handler == null){
            handler = new Handler();
        }
        // Clears any pending tick first, so a restart does not run two chains that would lower
        // time twice per second.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable,1000);
    }

    public void stopTimer(){
        // The null check makes repeated calls harmless.
        if(handler != null){
            handler.removeCallbacks(timerRunnable);
            handler = null;
        }
    }

    /**
     * Stops the ticks, then applies the given visibility. The tick loop and the roses success path
     * both use GONE.
     */
    public void stopTimerWithVisibility(int visibility){
        stopTimer();
        setVisibility(visibility);
    }
}
