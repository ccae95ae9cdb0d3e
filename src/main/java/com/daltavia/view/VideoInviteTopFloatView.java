/*
 * A hidden-by-default floating bar for the top of the video room that shows a text and passes taps
 * on its invite button to an OnVideoViewClickListener. Callers set the text and the listener and
 * must make the view visible themselves.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltavia.interfaces.OnVideoViewClickListener;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoInviteFloatBinding;

/**
 * 视频房间顶部悬浮框
 */
public class VideoInviteTopFloatView extends RelativeLayout {

    private DaltaviaViewVideoInviteFloatBinding binding;
    private OnVideoViewClickListener listener;

    public VideoInviteTopFloatView(Context context) {
        super(context);
        init();
    }

    public VideoInviteTopFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is attached to this RelativeLayout, so the view draws the inflated content as
        // its own children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_invite_float, this, true);
        // Starts hidden; no code in this class makes it visible again.
        setVisibility(View.GONE);
        binding.topFloatInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored; the listener receives the tapped
                // button, not this view.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setContentText(CharSequence content) {
        binding.topFloatContent.setText(content);
    }

    public void setOnVideoViewClickListener(OnVideoViewClickListener listener) {
        this.listener = listener;
    }
}
