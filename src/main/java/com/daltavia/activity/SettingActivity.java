/*
 * Offers a feedback entry with an unread badge, plus a hidden log upload triggered by tapping the
 * title repeatedly. Every click lands in onClick, which tells the back button and the feedback row
 * apart and treats any other view, in practice the title, as a tap to count. The count lives in
 * LOG_NAV_CLICK_TIMES. Each tap cancels the pending ResetNavClickTimes post; below five taps it
 * posts it again with a two-second delay, and the fifth tap resets the count and starts the
 * upload. The feedback SDK reports the unread count through onSuccess, and the upload reports
 * through onResult.
 */
package com.daltavia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.daltavia.utils.LogUploader;
import com.daltavia.view.FragMeLineItem;
import com.elvavik.BaseActivity;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;

/**
 * 设置：意见反馈（带未读数）。标题两秒内连点 5 次上传日志（LogUploader），ResetNavClickTimes 到时清零计数。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, IUnreadCountCallback,
        LogUploader.UploadCallback {

    /**
     * Taps counted toward the upload; ResetNavClickTimes is built with this activity and can reach
     * it.
     */
    int LOG_NAV_CLICK_TIMES;
    private final Handler handler = new Handler();
    private final ResetNavClickTimes resetNavClickTimes = new ResetNavClickTimes(this);
    private FragMeLineItem lineFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_setting);
        TextView title = (TextView) findViewById(R.id.mi_navi_title);
        title.setText("设置");
        title.setOnClickListener(this);
        findViewById(R.id.mi_navi_left_img).setOnClickListener(this);
        lineFeedback = (FragMeLineItem) findViewById(R.id.feedback_item);
        lineFeedback.setOnClickListener(this);
        StatUtil.viewPage(this, "setting");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Asked on every resume so the badge is refreshed each time the screen returns; the answer
        // arrives through onSuccess or onError.
        FeedbackAPI.getFeedbackUnreadCount(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending post so it cannot run after the activity is gone.
        handler.removeCallbacks(resetNavClickTimes);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mi_navi_left_img) {
            finish();
        } else if (v == lineFeedback) {
            StatUtil.count(this, "click_feedback", "setting");
            FeedbackAPI.openFeedbackActivity();
        } else {
            // Cancelling first leaves only the latest tap's timer pending, so each tap restarts
            // the two-second window; taps at 0 s, 1.5 s and 3 s therefore reach a count of 3.
            handler.removeCallbacks(resetNavClickTimes);
            // The fifth counted tap clears the count before uploading, so further taps start a new
            // series of five.
            if (++LOG_NAV_CLICK_TIMES >= 5) {
                LOG_NAV_CLICK_TIMES = 0;
                Toast.makeText(this, "正在上传日志", Toast.LENGTH_SHORT).show();
                LogUploader.getInstance().doUploadLog(this, this);
            } else {
                handler.postDelayed(resetNavClickTimes, 2000);
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        Toast.makeText(this, success ? "日志上传成功" : "日志上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final int unreadCount) {
        // Posted with runOnUiThread so the row is only changed on the main thread, whichever
        // thread the feedback SDK calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lineFeedback.showMsgCount(unreadCount, false);
            }
        });
    }

    /**
     * A failed unread query leaves the badge as it was.
     */
    @Override
    public void onError(int code, String message) {
    }
}
