/*
 * Runnable that sets the setting activity's nav click counter back to zero when run.
 */
package com.daltavia.activity;

class ResetNavClickTimes implements Runnable {
    final SettingActivity activity;

    ResetNavClickTimes(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    // 重置点击次数
    public void run() {
        activity.LOG_NAV_CLICK_TIMES = 0;
    }
}
