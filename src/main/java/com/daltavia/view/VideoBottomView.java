/*
 * Fills the bottom bar of a video room according to the viewer's role. The presenter gets
 * member-list and score entries that forward taps, plus the female guest's grade. A viewer who is
 * in an invite gets the hang-up bar with an elapsed-call timer. Any other viewer gets the apply
 * button and a cost or reward hint chosen by sex, grade and stored configuration. startTimer,
 * stopTimer and timeRunnable share handler and startCallTimeMills. stopTimer writes "00:00", and
 * refreshView checks for that text before starting a timer. Against-gift messages from the male
 * guest are shown for three seconds.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.module.VideoInfoButtonModule;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.Grade;
import com.daltavia.model.Reward;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.WalletsUtils;

import java.util.Locale;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoBottomBinding;

public class VideoBottomView extends RelativeLayout {

    public DaltaviaViewVideoBottomBinding binding;
    private CurrentMember currentMember;
    private Handler handler = new Handler();
    /**
     * Set by startTimer; timeRunnable measures elapsed time from it.
     */
    private long startCallTimeMills;
    /**
     * Becomes true once the reward query reports not received, so later refreshes keep the hint
     * already written without querying again.
     */
    private boolean isRequested;

    public VideoBottomView(Context context) {
        super(context);
        init(context);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Elapsed whole seconds are split into minutes and seconds; 125 s gives "02:05". The runnable
     * reposts itself every second until removed.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long end = System.currentTimeMillis();
            long usedMills = (end - startCallTimeMills) / 1000;
            int sec = (int) usedMills % 60;
            int min = (int) usedMills / 60;
            binding.timeText.setText(String.format(Locale.CHINA, "%02d:%02d", min, sec));
            handler.postDelayed(this, 1000);
        }
    };

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_bottom, this, true);
        currentMember = CurrentMember.mine(context);
    }

    /**
     * videoRoom must be non-null in both branches, because refreshGradeText and inVideoInvide both
     * call it. videoInfoButtonModule is used only for a viewer who is not in an invite.
     */
    public void refreshView(final VideoRoom videoRoom, boolean isMePresenter, VideoInfoButtonModule videoInfoButtonModule, final OnVideoViewClickListener listener) {
        if (isMePresenter) {
            binding.videoInfoButton.setVisibility(View.GONE);
            binding.applyLiveBtn.setVisibility(View.GONE);
            binding.applySpendDesc.setVisibility(GONE);
            binding.hangUpLayout.setVisibility(View.GONE);
            binding.liveMemberLeftText.setVisibility(View.VISIBLE);
            binding.liveMemberLeftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            binding.liveMemberText.setVisibility(View.VISIBLE);
            binding.liveMemberText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            binding.txtScore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            refreshGradeText(videoRoom);
        } else {
            // A non-null invite for the current member id means this viewer is already on the
            // call.
            boolean isRing = videoRoom.inVideoInvide(currentMember.id) != null;
            if (isRing) {
                binding.videoInfoButton.setVisibility(View.GONE);
                binding.applyLiveBtn.setVisibility(View.GONE);
                binding.applySpendDesc.setVisibility(GONE);
                binding.hangUpLayout.setVisibility(View.VISIBLE);
                // A timer starts only from the reset text, so repeated refreshes during a call
                // keep the running count.
                if ("00:00".equals(binding.timeText.getText())) startTimer();
            } else {
                binding.hangUpLayout.setVisibility(View.GONE);
                // INVISIBLE keeps the button's space when the room is not live.
                binding.applyLiveBtn.setVisibility(videoRoom.beLive() ? View.VISIBLE : View.INVISIBLE);
                setBottomDesc(videoRoom);
                videoInfoButtonModule.setUp(getContext(), videoRoom);
            }
        }
        // Set in every branch, so the hang-up tap is forwarded whichever role is shown.
        binding.hangUpBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }


    /**
     * Kept apart from handler so that removeCallbacksAndMessages(null) clears only the pending
     * hide and never the call timer.
     */
    private Handler againstGiftHandler = new Handler();

    public void showAgainstGiftDesc(final CustomMsg customMsg, LiveMember maleGuest) {
        // Each accepted message clears the previous hide, so the text stays for three seconds
        // after the newest one.
        if (isShowAgainstGiftDesc(customMsg, maleGuest)) {
            binding.smashBadEggsDesc.setVisibility(VISIBLE);
            binding.smashBadEggsDesc.setText(customMsg.content);
            againstGiftHandler.removeCallbacksAndMessages(null);
            againstGiftHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips touching the view if the context no longer exists.
                    if (AppUtils.contextExist(getContext()))
                        binding.smashBadEggsDesc.setVisibility(GONE);
                }
            }, 3000);
        }

    }

    private boolean isShowAgainstGiftDesc(CustomMsg customMsg, LiveMember maleGuest) {
        // Accepts only a message whose account matches the male guest's member_id and whose
        // non-empty content differs from the text on screen. A repeated identical message
        // therefore neither redisplays the text nor extends its time.
        return customMsg != null && maleGuest != null && maleGuest.member_id.equals(customMsg.account) && !TextUtils.isEmpty(customMsg.content) && !customMsg.content.equals(binding.smashBadEggsDesc.getText().toString());
    }

    /**
     * Removing the pending tick first keeps a single update loop; the first tick comes one second
     * after the reset start time.
     */
    public void startTimer() {
        binding.hangUpLayout.setVisibility(View.VISIBLE);
        startCallTimeMills = System.currentTimeMillis();
        handler.removeCallbacks(timeRunnable);
        handler.postDelayed(timeRunnable, 1000);
    }

    /**
     * Writing "00:00" lets the next refreshView restart the timer.
     */
    public void stopTimer() {
        handler.removeCallbacks(timeRunnable);
        binding.hangUpLayout.setVisibility(View.GONE);
        binding.timeText.setText("00:00");
    }

    /**
     * For sex 0, the rose-cost hint shows only with a non-zero rose requirement and a live room.
     * For any other sex, rank D or missing configuration leads to the reward query, and every
     * other case shows the reward-per-rose hint.
     */
    private void setBottomDesc(VideoRoom videoRoom) {
        final Configuration configuration = PrefUtils.getConfig(getContext());
        if (currentMember.sex == 0) {
            if (configuration != null && configuration.getVideoNeedRose() != 0) {
                binding.applySpendDesc.setVisibility(videoRoom.beLive() && currentMember.sex == 0 ? VISIBLE : GONE);
                binding.applySpendDesc.setText(getContext().getString(R.string.live_video_spend_roses_desc, configuration.getVideoNeedRose() + ""));
            } else {
                binding.applySpendDesc.setVisibility(GONE);
            }
        } else {
            // 判断是否是 D 级，普通/VIP向用户红包提示文案
            if (Grade.femaleIsRankD(currentMember) || configuration == null) {
                // D 级用户或无配置
                if (isRequested) {
                    // 已请求过接口，就显示之前的提示文案
                    binding.applySpendDesc.setVisibility(VISIBLE);
                } else if (PrefUtils.getBoolean(getContext(), "blind_date_duration_rewards_is_received", false)) {
                    // 如果缓存为true，说明领取过直播红包，隐藏提示文案
                    binding.applySpendDesc.setVisibility(GONE);
                } else {
                    // 从未领取过直播的用户，请求接口后显示领取时长的文案
                    WalletsUtils.apiGetRewardsTaken(Reward.RewardType.BLIND_DATE_DURATION, new WalletsUtils.GetRewardsTakenListener() {
                        @Override
                        public void getRewardsTakenSuccess(boolean isReceived) {
                            // A received result is stored in preferences, so later refreshes hide
                            // the hint without a network call.
                            if (isReceived) {
                                PrefUtils.putBoolean(getContext(), "blind_date_duration_rewards_is_received", true);
                                binding.applySpendDesc.setVisibility(GONE);
                                return;
                            }
                            isRequested = true;
                            binding.applySpendDesc.setVisibility(VISIBLE);
                            // A configuration lost here falls back to the amount "0".
                            binding.applySpendDesc.setText(getContext().getString(
                                    R.string.live_video_first_obtain_redbag_desc, configuration != null ? WalletsUtils.getMoney(configuration.getBlindDateDurationReward()) : "0"
                                    )
                            );
                        }

                        @Override
                        public void getRewardsTakenError(boolean isErrorCode) {
                            // Errors hide the hint and leave isRequested false, so the next
                            // refresh queries again.
                            binding.applySpendDesc.setVisibility(GONE);
                        }
                    });
                }
            } else {
                // configuration is non-null here, because a null configuration takes the branch
                // above.
                binding.applySpendDesc.setText(getContext().getString(
                        R.string.live_video_obtain_roses_desc, WalletsUtils.getMoney(configuration.getVideoBlindDateReward())
                        )
                );
                binding.applySpendDesc.setVisibility(VISIBLE);
            }
        }
    }

    private void refreshGradeText(VideoRoom videoRoom) {
        LiveMember female = videoRoom.getFemale();
        if (female != null && !TextUtils.isEmpty(female.grade)) {
            // Grade.getGrade may yield null, which passes a null valueName on to setGradeText.
            Grade grade = Grade.getGrade(female.grade);
            Logger.i("VideoBottomView", "grade = " + grade);
            String valueName = grade != null ? grade.valueName : null;
            setGradeText(valueName);
            binding.txtScore.setVisibility(View.VISIBLE);
        } else {
            // Without a graded female guest, both the grade value and the score button are hidden.
            binding.txtAccount.setVisibility(View.GONE);
            binding.txtScore.setVisibility(View.GONE);
        }
    }

    private void setGradeText(String valueName) {
        Logger.i("VideoBottomView", "setGradeText valueName = " + valueName);
        // Rank D hides the grade value and labels the button "打分". Any other name shows the value
        // and labels it "重新打分".
        binding.txtAccount.setVisibility(Grade.RANK_D.valueName.equals(valueName) ? GONE : VISIBLE);
        binding.txtScore.setText(Grade.RANK_D.valueName.equals(valueName) ? "打分" : "重新打分");
        binding.txtAccount.setText(valueName + "");
    }

}
