package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of the live-duration detail (day and night ranges, time left). Nothing in the app sets
 * data on it yet, so it only takes its place in the layout.
 */
public class LiveDurationDetailView extends View {

    public LiveDurationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
