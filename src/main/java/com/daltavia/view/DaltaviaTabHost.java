/*
 * A FragmentTabHost subclass that wraps tab switching and window attachment in try/catch, so an
 * IllegalStateException from the parent's fragment handling is logged instead of propagating to
 * the caller.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.elvavik.utils.Logger;

//捕获IllegalStateException，防止崩溃
public class DaltaviaTabHost extends FragmentTabHost {
    private static final String TAG = DaltaviaTabHost.class.getSimpleName();
    public DaltaviaTabHost(Context context) {
        super(context);
    }

    public DaltaviaTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        try {
            // The exception is swallowed, so the caller never sees a failed switch. Only the tab
            // id and the exception message reach the log.
            super.onTabChanged(tabId);
        } catch (IllegalStateException e) {
            Logger.writeLog(TAG, "onTabChanged " + tabId + " exception:" + e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (IllegalStateException e) {
            // Unlike onTabChanged, this path also prints the full stack trace before logging the
            // message.
            e.printStackTrace();
            Logger.writeLog(TAG, "onAttachedToWindow exception:" + e.getMessage());
        }
    }
}
