/*
 * A single-line TextView that runs its text as an endless marquee, and reports itself focused so
 * the scrolling runs without real focus.
 */
package com.daltavia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways without end when it is longer than the view.
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee only scrolls while its view is focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
