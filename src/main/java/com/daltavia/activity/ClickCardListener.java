/*
 * Closes the suitor activity when the fragment's like or unlike button is clicked, comparing the
 * clicked view's id with each button's id; clicks on any other view do nothing.
 */
package com.daltavia.activity;

import android.view.View;

import com.daltavia.fragment.FemaleHomeCardFragment;

class ClickCardListener implements FemaleHomeCardFragment.ClickCardInterface {
    final SuitorActivity activity;
    final FemaleHomeCardFragment fragment;

    ClickCardListener(SuitorActivity activity, FemaleHomeCardFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == fragment.layout.miBtnLike.getId()) {
            activity.finish();
        }
        if (v.getId() == fragment.layout.miBtnUnlike.getId()) {
            activity.finish();
        }
    }
}
