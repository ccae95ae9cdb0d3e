/*
 * LinearLayout that, in each constructor, inflates the message sidebar layout into itself through
 * data binding and exposes the result. Callers reach the sidebar's child views through the public
 * binding.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewMsgSidebarBinding;

public class MsgSidebarView extends LinearLayout {

    /**
     * Assigned by init in both constructors, so it is non-null once construction completes.
     */
    public DaltaviaViewMsgSidebarBinding binding;

    public MsgSidebarView(Context context) {
        super(context);
        init();
    }

    public MsgSidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The inflated layout is attached (last argument true), so it is shown in this
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.daltavia_view_msg_sidebar,
                this,
                true);
    }
}
