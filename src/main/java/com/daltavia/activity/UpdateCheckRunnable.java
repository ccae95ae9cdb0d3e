/*
 * Calls MainActivity.apiCheckUpdate when run, so the update check can be posted as a task.
 */
package com.daltavia.activity;

class UpdateCheckRunnable implements Runnable {
    final MainActivity activity;

    UpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.apiCheckUpdate();
    }
}
