/*
 * Draws the in-call video screen: the current member's background, the other member's avatar,
 * nickname and a summary line, plus camera, roses, close and profile controls. Both the initial
 * state and each update go through refreshView, which reloads images, sets button states and wires
 * every control to a single external listener. A main-thread Handler drives an elapsed-time label
 * once a second and reports seconds to an optional duration listener. The timer starts at most
 * once until stopTimer clears its label, and starting it also reports the call as connected.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;

import java.util.Locale;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoCallBinding;

/**
 * Inflates its layout in init and keeps the signed-in member for all per-member lookups on the
 * call.
 */
public class VideoCallView extends RelativeLayout {

    public DaltaviaViewVideoCallBinding binding;
    /**
     * Created on the constructing thread, so the runnable touches views on that thread's looper.
     */
    private Handler handler = new Handler();
    private CurrentMember currentMember;
    /**
     * Optional. It receives elapsed seconds on every tick.
     */
    private VideoCallDurationListener listener;

    public VideoCallView(Context context) {
        super(context);
        init();
    }

    public VideoCallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = (DaltaviaViewVideoCallBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_call, this, true);
        currentMember = CurrentMember.mine(getContext());
    }

    /**
     * currentMember must be non-null, and inVideoCall must return a member, because both are
     * dereferenced. otherVideoMember may be null, which blanks the profile views.
     */
    public void refreshView(VideoCall mCall, boolean startCallTimer, OnVideoViewClickListener viewClickListener) {
        LiveMember videoInMember = mCall.inVideoCall(currentMember.id);
        LiveMember otherVideoMember = mCall.getOthers(getContext());
        // The avatar URL is resized to the layout params of the small own-video box.
        String avatar_url = CommonUtils.resizeUrl(videoInMember.avatar_url,
                binding.myVideoLayout.getLayoutParams().width, binding.myVideoLayout.getLayoutParams().height);
        ImageDownloader.getInstance().load(getContext(), binding.myVideoBg, avatar_url, R.drawable.mi_img_avatar_default);

        // Members who collect fees get no camera or roses buttons.
        binding.cameraBtnLayout.setVisibility(videoInMember.isCollectFees() ? View.GONE : View.VISIBLE);
        binding.bugRosesBtn.setVisibility(videoInMember.isCollectFees() ? View.GONE : View.VISIBLE);
        boolean cameraIsOff = mCall.cameraIsOff(currentMember.id);
        binding.cameraBtn.setImageResource(cameraIsOff ? R.drawable.daltavia_img_video_call_camera_off
                : R.drawable.daltavia_img_video_call_camera_on);
        binding.cameraTxt.setText(cameraIsOff ? R.string.video_call_camera_off
                : R.string.video_call_camera_open);

        if (otherVideoMember != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            String url = CommonUtils.resizeUrl(otherVideoMember.avatar_url, dm.widthPixels, dm.heightPixels);
            ImageDownloader.getInstance().load(getContext(), binding.otherVideoBg, url, R.drawable.mi_img_avatar_default);
            ImageDownloader.getInstance().loadCirCle(getContext(), binding.avatar, otherVideoMember.avatar_url, R.drawable.daltavia_img_avatar_bg);
            binding.nickname.setText(otherVideoMember.nickname);
            int age = otherVideoMember.age;
            int height = otherVideoMember.height;
            String location = otherVideoMember.location;
            // Empty parts are skipped. Age 25, height 170 and an empty location give "25岁 |
            // 170cm". Age 0 with height 170 gives " | 170cm".
            String baseInfo = (age == 0 ? "" : (age + "岁"))
                    .concat(height == 0 ? "" : " | " + height + "cm")
                    .concat(TextUtils.isEmpty(location) ? "" : " | " + location);
            binding.baseInfo.setText(baseInfo);
        } else {
            binding.avatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
            binding.nickname.setText("");
            binding.baseInfo.setText("");
        }

        // An empty time label marks the timer as not running, so repeated refreshes do not restart
        // the clock or post connected again.
        if (startCallTimer && TextUtils.isEmpty(binding.time.getText())) {
            startTimer(mCall);
        }

        // Each refresh replaces these listeners. All four only forward the tapped view, and the
        // receiver tells them apart by id.
        binding.baseInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(view);
                }
            }
        });
        binding.closeChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(view);
                }
            }
        });
        binding.cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(view);
                }
            }
        });
        binding.bugRosesBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Updates only the camera icon and label, without reloading images or re-wiring listeners.
     */
    public void refreshCameraButton(VideoCall mVideoCall) {
        boolean cameraIsOff = mVideoCall.cameraIsOff(currentMember.id);
        binding.cameraBtn.setImageResource(cameraIsOff ? R.drawable.daltavia_img_video_call_camera_off
                : R.drawable.daltavia_img_video_call_camera_on);
        binding.cameraTxt.setText(cameraIsOff ? R.string.video_call_camera_off
                : R.string.video_call_camera_open);
    }

    /**
     * Wall-clock start time set by startTimer. Every tick measures from it, so delays between
     * ticks do not add up.
     */
    private long startCallTimeMills;
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long currentMills = System.currentTimeMillis();
            long seconds = (currentMills - startCallTimeMills) / 1000;
            // The cast applies before %, so 125 seconds gives s = 5 and m = 2, shown as "02:05".
            int s = (int) seconds % 60;
            int m = (int) seconds / 60;
            binding.time.setText(String.format(Locale.CHINA, "%02d:%02d", m, s));

            if (listener != null) {
                listener.currProgress(seconds);
            }

            // Reposts itself every second until stopTimer removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The first tick comes after one second, so the label stays empty until then. Removing pending
     * callbacks first keeps a single tick chain.
     */
    private void startTimer(VideoCall videoCall) {
        binding.timeLayout.setVisibility(View.VISIBLE);
        startCallTimeMills = System.currentTimeMillis();
        handler.removeCallbacks(timeRunnable);
        handler.postDelayed(timeRunnable, 1000);
        // Reports the call as connected once per timer start.
        new VideoCallRequestModule(getContext()).postConnected(videoCall.call_id);
    }

    /**
     * Clearing the text lets a later refreshView with startCallTimer start a fresh count from
     * zero.
     */
    public void stopTimer() {
        handler.removeCallbacks(timeRunnable);
        binding.timeLayout.setVisibility(View.GONE);
        binding.time.setText("");
    }

    /**
     * Called every second with whole elapsed seconds since the timer started.
     */
    public interface VideoCallDurationListener {
        void currProgress(long durationSeconds);
    }

    public void setVideoCallDurationListener(VideoCallDurationListener listener) {
        this.listener = listener;
    }
}
