/*
 * Wraps a guide-point layout: it inflates the layout without attaching it, adds the root as its
 * only child, and exposes the binding for callers to fill.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewGuidePointBinding;

public class GuidePointView extends RelativeLayout {

    public DaltaviaViewGuidePointBinding binding;

    /**
     * Only a code constructor exists, so this view cannot be inflated from an XML layout.
     */
    public GuidePointView(Context context) {
        super(context);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_guide_point, this, false);
        addView(binding.getRoot());
    }

}
