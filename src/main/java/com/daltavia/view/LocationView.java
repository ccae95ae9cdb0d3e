/*
 * An ImageView that starts with the daltavia_icon_location_n drawable, so layouts using it need
 * not set an image.
 */
package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.daltavia.R;

/**
 * The location mark of a chat message that shares the sender's position.
 */
public class LocationView extends ImageView {

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.daltavia_icon_location_n);
    }
}
