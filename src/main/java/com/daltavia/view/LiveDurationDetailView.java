/*
 * Builds a horizontal row in code. The title takes all the width the value leaves, and the value
 * keeps its natural width at the end; setUp fills both texts.
 */
package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the live-duration detail: a title (a day or night range, or the time left to a
 * reward) and its value.
 */
public class LiveDurationDetailView extends LinearLayout {

    private final TextView title;
    private final TextView value;

    public LiveDurationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        value = new TextView(context);
        // Width 0 with weight 1 lets the title stretch and pushes the value to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(value);
    }

    public void setUp(CharSequence titleText, CharSequence valueText) {
        title.setText(titleText);
        value.setText(valueText);
    }
}
