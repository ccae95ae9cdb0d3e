/*
 * A ProgressBar whose show, hide and isShowing only set or read its visibility.
 */
package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner shown while a request runs. show() and hide() act at once (callers also set the
 * visibility directly), and isShowing() tells whether it is shown.
 */
public class Loading extends ProgressBar {

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE, not INVISIBLE, so a hidden spinner takes no space; isShowing treats INVISIBLE as
        // not shown.
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
