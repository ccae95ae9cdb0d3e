/*
 * Shows a reward dialog on a transparent window that closes through its close button or by itself
 * after a delay. setHandlerCloseTime posts dismissRunnable and replaces any pending one. The
 * runnable dismisses only while the context still exists and the dialog is showing. Setting a
 * dismiss listener cancels the pending close and drops the handler, so a later setHandlerCloseTime
 * creates a new one; if both are used, call setOnDismissListener first.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.LayoutLiveRewardDialogBinding;

public class LiveRewardDialog extends AlertDialog {
    /**
     * Public so callers can fill the layout; it stays null until onCreate runs.
     */
    public LayoutLiveRewardDialogBinding binding;
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.contextExist(getContext()) && isShowing()) {
                dismiss();
            }
        }
    };

    public LiveRewardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_live_reward_dialog, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setHandlerCloseTime(long delayTime) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, delayTime);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
            handler = null;
        }
    }
}
