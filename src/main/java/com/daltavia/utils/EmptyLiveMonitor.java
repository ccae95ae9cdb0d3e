/*
 * Watches a live room for staying empty while the local user presents, and ends the broadcast if
 * nobody answers. A countdown of the configured seconds, posted on one Handler, leads to a
 * confirmation dialog. The dialog then starts a second ten-second countdown that stops the live
 * and finishes the activity, unless its button is pressed, which cancels that countdown and
 * restarts the first one. setEmptyLive feeds room state in, starting the countdown when the room
 * turns empty and cancelling every pending step when it fills.
 */
package com.daltavia.utils;

import android.os.Handler;
import android.view.View;

import com.elvavik.model.Configuration;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.LiveVideoActivity;

public class EmptyLiveMonitor {
    private static final String TAG = EmptyLiveMonitor.class.getSimpleName();
    private Handler handler = new Handler();
    /**
     * The value is in seconds and comes from configuration. It stays 0 when the config is missing
     * or non-positive, and 0 makes start post nothing, which disables the monitor.
     */
    private int emptyLiveTimeout = 0; //超时时长
    /**
     * This starts as true, so a first setEmptyLive(true) is not a transition, and the countdown
     * then begins only through an explicit start call.
     */
    private boolean emptyLive = true; //是否空房间
    private boolean isMePresenter;
    private LiveVideoActivity liveActivity;
    private final int LEAVE_DIALOG_TIMEOUT = 10;
    private CustomDialog leaveDialog;

    public EmptyLiveMonitor(LiveVideoActivity context) {
        this.liveActivity = context;
        Configuration config = PrefUtils.getConfig(context);
        if (config != null && config.getEmptyLiveTimeout() > 0) {
            emptyLiveTimeout = config.getEmptyLiveTimeout();
        }
    }

    /**
     * 空房间超时后弹出确认框
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            // The conditions are checked again when the countdown fires, because the presenter
            // role or room state may have changed during the wait.
            if (isMePresenter && emptyLive && AppUtils.contextExist(liveActivity)) {
                showLeaveDialog();
            }
        }
    };


    private void showLeaveDialog() {
        Logger.writeLog(TAG, "showLeaveDialog");
        StatUtil.viewPage(liveActivity, "page_empty_live_dialog");
        // The dialog is built once and reused, so later timeouts reconfigure and show the same
        // instance.
        if (leaveDialog == null) {
            leaveDialog = new CustomDialog(liveActivity, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    Logger.writeLog(TAG, "click leave dialog btn");
                    handler.removeCallbacks(leaveRunnable);
                    restart();
                    StatUtil.count(liveActivity, "click_empty_live_confirm", "page_empty_live_dialog");
                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }
            });
        }
        leaveDialog.setCancelable(false);
        leaveDialog.textContent.setText("您是否还在直播？");
        leaveDialog.btnPositive.setText("我在呢");
        leaveDialog.btnNegative.setVisibility(View.GONE);
        leaveDialog.show();
        handler.postDelayed(leaveRunnable, LEAVE_DIALOG_TIMEOUT * 1000L);
    }

    private Runnable leaveRunnable = new Runnable() {
        @Override
        public void run() {
            if (leaveDialog != null) {
                leaveDialog.dismiss();
            }
            if (emptyLive && AppUtils.contextExist(liveActivity)) {
                Logger.writeLog(TAG, "finish live");
                liveActivity.stopLive();
                liveActivity.finish();
            }
        }
    };

    public void start() {
        Logger.i(TAG, "start");
        handler.removeCallbacks(runnable);
        if (emptyLiveTimeout > 0) {
            // Seconds become milliseconds here, so a configured 60 posts the check 60000 ms later.
            // Any earlier pending check was already removed above.
            handler.postDelayed(runnable, emptyLiveTimeout * 1000);
        }
    }

    public void restart() {
        Logger.i(TAG, "restart");
        this.start();
    }

    public void stop() {
        Logger.i(TAG, "stop");
        // Every pending callback on this handler is removed, which cancels both the empty-room
        // check and the leave countdown.
        handler.removeCallbacksAndMessages(null);
    }

    public void setEmptyLive(boolean isEmpty, boolean isMePresenter) {
        this.isMePresenter = isMePresenter;
        Logger.i(TAG, "setEmptyLive:" + emptyLive + "," + isEmpty + "," + isMePresenter);
        if (isEmpty && !emptyLive) {
            this.start();
        }
        if (!isEmpty) {
            this.stop();
        }
        emptyLive = isEmpty;
    }


}
