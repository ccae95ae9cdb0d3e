/*
 * A loading indicator made of a text label and three circles that light up one after another. A
 * Runnable on a Handler reposts itself every 600 ms, and each run advances the circles one step.
 * The overridden setVisibility starts this loop when the view becomes VISIBLE, starting from the
 * first circle, and cancels it for any other value. The loop also ends by itself once the view is
 * GONE or the context no longer exists. setVisibilityWithTheme swaps to gray colours and then
 * shows the view.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewTextLoadingBinding;

public class TextLoadingView extends RelativeLayout {
    private DaltaviaViewTextLoadingBinding binding;

    private Handler handler = new Handler();
    private final long DELAYMILLIS = 600L;
    /**
     * Each run moves one step in a four-step cycle: circle 1, then 1 and 2, then 1, 2 and 3, then
     * none. Starting from setVisibility(VISIBLE), the first tick shows circle 2, the second shows
     * circle 3, the third hides all three and the fourth shows circle 1 again. A full cycle
     * therefore takes 4 × 600 = 2400 ms.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop. Only GONE is checked here, because
            // setVisibility already removes the callback for every value other than VISIBLE.
            if ((getVisibility() == GONE) || !AppUtils.contextExist(getContext())) {
                return;
            }

            if (binding.loadingCircle1.getVisibility() == INVISIBLE) {
                binding.loadingCircle1.setVisibility(VISIBLE);
            } else if (binding.loadingCircle1.getVisibility() == VISIBLE
                    && binding.loadingCircle2.getVisibility() == INVISIBLE && binding.loadingCircle3.getVisibility() == INVISIBLE) {
                binding.loadingCircle2.setVisibility(VISIBLE);
            } else if (binding.loadingCircle2.getVisibility() == VISIBLE
                    && binding.loadingCircle3.getVisibility() == INVISIBLE) {
                binding.loadingCircle3.setVisibility(VISIBLE);
            } else if (binding.loadingCircle3.getVisibility() == VISIBLE) {
                binding.loadingCircle1.setVisibility(INVISIBLE);
                binding.loadingCircle2.setVisibility(INVISIBLE);
                binding.loadingCircle3.setVisibility(INVISIBLE);
            }

            // Reposting itself keeps the cycle going until removeCallbacks in setVisibility stops
            // it.
            handler.postDelayed(this, DELAYMILLIS);
        }
    };

    public TextLoadingView(Context context) {
        super(context);
        init();
    }

    public TextLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is attached to this view as a child. binding must be set before the next
        // line, because the overridden setVisibility reads it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_text_loading, this, true);

        // The view starts hidden. This goes through the override, so no loop is running after
        // construction.
        setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            // Removing the callback first stops a second copy of the runnable from being queued
            // when VISIBLE is set again. Two copies would advance the circles twice per interval.
            handler.removeCallbacks(loadingRunnable);
            binding.loadingCircle1.setVisibility(View.VISIBLE);
            binding.loadingCircle2.setVisibility(View.INVISIBLE);
            binding.loadingCircle3.setVisibility(View.INVISIBLE);
            handler.postDelayed(loadingRunnable, DELAYMILLIS);

        } else {
            binding.loadingCircle1.setVisibility(View.INVISIBLE);
            binding.loadingCircle2.setVisibility(View.INVISIBLE);
            binding.loadingCircle3.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(loadingRunnable);
        }
    }

    /**
     * 不同主题亮色配置颜色
     */
    public void setVisibilityWithTheme() {
        // Only switches to the gray text colour and gray circle drawables, then shows the view. No
        // method here switches the colours back.
        binding.loadingText.setTextColor(ContextCompat.getColor(getContext(), R.color.daltavia_bg_gray_color));
        binding.loadingCircle1.setBackgroundResource(R.drawable.daltavia_shape_circle_gray);
        binding.loadingCircle2.setBackgroundResource(R.drawable.daltavia_shape_circle_gray);
        binding.loadingCircle3.setBackgroundResource(R.drawable.daltavia_shape_circle_gray);
        setVisibility(View.VISIBLE);
    }
}
