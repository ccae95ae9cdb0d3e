/*
 * A LinearLayout row that inflates a text-item layout into itself and sets its left text, arrow
 * text, right text and dividers through a single setTextAndTheme call.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elvavik.notification.utils.TextUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemViewTextBinding;

public class TextItemView extends LinearLayout {

    public enum  ItemType {
        RIGHT_ARROW, PLAIN_TEXT;
    }

    /**
     * Public, so callers can reach the inflated child views directly.
     */
    public DaltaviaItemViewTextBinding binding;

    public TextItemView(Context context) {
        super(context);
        init();
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated views as children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_view_text, this, true);
    }

    public void setTextAndTheme(ItemType itemType, CharSequence leftTv, CharSequence rightArrowTv, CharSequence rightTv, int upDivideHeight, int bottomDivideHeight) {
        // Only PLAIN_TEXT changes visibility: it hides the arrow and its text and shows the right
        // text. RIGHT_ARROW leaves visibility as the layout defines it.
        switch (itemType) {
            case PLAIN_TEXT:
                binding.rightArrow.setVisibility(GONE);
                binding.arrowLeftText.setVisibility(GONE);
                binding.rightText.setVisibility(VISIBLE);
                break;
        }
        // Null or empty values become "", so text from an earlier call is cleared.
        binding.leftText.setText(TextUtils.isEmpty(leftTv) ? "" : leftTv);
        binding.arrowLeftText.setText(TextUtils.isEmpty(rightArrowTv) ? "" : rightArrowTv);
        binding.rightText.setText(TextUtils.isEmpty(rightTv) ? "" : rightTv);

        // Heights are in pixels: 2 gives a 2px divider, while zero or a negative value hides it.
        // The cast requires each divider's parent to be a LinearLayout.
        if (upDivideHeight > 0) {
            LinearLayout.LayoutParams params = (LayoutParams) binding.upDivide.getLayoutParams();
            params.height = upDivideHeight;
            binding.upDivide.setLayoutParams(params);
            binding.upDivide.setVisibility(VISIBLE);
        } else {
            binding.upDivide.setVisibility(GONE);
        }

        if (bottomDivideHeight > 0) {
            LinearLayout.LayoutParams params = (LayoutParams) binding.bottomDivide.getLayoutParams();
            params.height = bottomDivideHeight;
            binding.bottomDivide.setLayoutParams(params);
            binding.bottomDivide.setVisibility(VISIBLE);
        }else {
            binding.bottomDivide.setVisibility(GONE);
        }
    }
}
