/*
 * Click listener that finishes the given suitor activity whichever view was clicked.
 */
package com.daltavia.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SuitorActivity activity;

    FinishClickListener(SuitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
