/*
 * A CountDownTimer bound to one TextView. Each tick disables it and shows the whole seconds left,
 * and the finish restores the captcha label and clickability. The owner must call start().
 */
package com.elvavik.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Locks the captcha button while it counts down, then offers it again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private Context context;
    private TextView button;

    public CountDownTimerUtils(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button stays locked for the whole count.
        button.setClickable(false);
        // Integer division drops the fraction: 59999 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(context.getString(R.string.mi_button_get_captcha));
        button.setClickable(true);
    }
}
