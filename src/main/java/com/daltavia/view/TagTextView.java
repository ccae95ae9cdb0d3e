/*
 * A TextView for tags with a rounded background taken from four shapes by index, cycling past the
 * end, and helpers that take padding in dp and text size in sp.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import me.daltavia.R;

/**
 * A tag label: white text on a rounded background whose colour is picked by index.
 */
public class TagTextView extends TextView {
    private static final int[] BACKGROUNDS = {R.drawable.daltavia_shape_radius_yellow, R.drawable.daltavia_shape_radius_pink,
            R.drawable.daltavia_shape_radius_orange, R.drawable.daltavia_shape_radius_sky_blue};

    public TagTextView(Context context) {
        super(context);
        // Only the label built in code forces white text; one inflated from XML keeps the colour
        // its layout sets.
        setTextColor(Color.WHITE);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Paddings in dp, left and right, then top and bottom.
     */
    public void setPaddingSize(int horizontal, int vertical) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 8 dp horizontal at density 2 gives 16 px left and right; any fraction is
        // dropped by the int cast.
        setPadding((int) (horizontal * density), (int) (vertical * density), (int) (horizontal * density), (int) (vertical * density));
    }

    /**
     * Text size in sp.
     */
    public void setTExtSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setColorIndex(int index) {
        // Index 5 picks BACKGROUNDS[1]; the index must not be negative, since % keeps the sign.
        setBackgroundResource(BACKGROUNDS[index % BACKGROUNDS.length]);
    }
}
