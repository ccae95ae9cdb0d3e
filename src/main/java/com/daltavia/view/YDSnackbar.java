/*
 * A chainable holder of background color, text color, text size and gravity, applied to each
 * Snackbar created by make(). Setters return this, and new settings affect only snackbars made
 * afterwards, so one instance can produce many. Styling also clears the text padding and hides the
 * action button, leaving only the message.
 */
package com.daltavia.view;

import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.daltavia.R;

public class YDSnackbar {

    /**
     * The default is parsed from an ARGB hex string, the same format setBgColor accepts.
     */
    private int bgColor = Color.parseColor("#ce3550FE");
    private int textColor = Color.WHITE;
    /**
     * The size is in sp, because it is applied with COMPLEX_UNIT_SP.
     */
    private int textSize = 14;
    private int gravity = Gravity.BOTTOM;

    /**
     * 设置背景色，支持argb
     */
    public YDSnackbar setBgColor(String argb) {
        // Color.parseColor throws IllegalArgumentException for unrecognised strings, and bgColor
        // then keeps its previous value.
        bgColor = Color.parseColor(argb);
        return this;
    }

    /**
     * 设置字色
     */
    public YDSnackbar setTextColor(int color) {
        textColor = color;
        return this;
    }

    /**
     * 设置字体大小
     */
    public YDSnackbar setTextSize(int size) {
        textSize = size;
        return this;
    }

    /**
     * 设置显示位置，如：Gravity.TOP
     */
    public YDSnackbar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 生成Snackbar实例
     */
    public Snackbar make(View view, String text, int duration) {
        // The duration is passed straight to Snackbar, so Snackbar.LENGTH_SHORT, LENGTH_LONG or
        // LENGTH_INDEFINITE apply.
        Snackbar snackbar = Snackbar.make(view, text, duration);
        setSnackbarColor(snackbar, textColor, bgColor);
        return snackbar;
    }

    private void setSnackbarColor(Snackbar snackbar, int messageColor, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            // The snackbar view sits in a CoordinatorLayout or a FrameLayout; the gravity is set
            // on whichever LayoutParams it has.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) lp;
                params.gravity = gravity;
                view.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;//这里一定是FrameLayout.LayoutParams
                params.gravity = gravity;//也就是这里一定要对应Snackbar父类FrameLayout
                view.setLayoutParams(params);
            }

            // The plain color set here replaces the snackbar's default background.
            view.setBackgroundColor(backgroundColor);

            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setPadding(0, 0, 0, 0);
            // These paddings are raw pixels, not dp. With the text's own padding zeroed, the 24 px
            // left inset is the only space before the message.
            view.setPadding(24, 4, 4, 4);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(messageColor);
            Button button = (Button) view.findViewById(R.id.snackbar_action);
            // The action button is hidden on every snackbar this builder makes.
            button.setVisibility(View.GONE);
        }
    }
}
