// Stand-in for the SuperSwipeRefreshLayout library (also what com.daltavia.view's name meant):
// pulling down refreshes (the support SwipeRefreshLayout's spinner); pushing up at the end of
// the list loads more, showing the footer view until setLoadMore(false).
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPushLoadMoreListener pushListener;
    private View footer;
    private boolean loadingMore;
    private float downY = -1;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only onRefresh is ever called here; onPullDistance and onPullEnable never are, unlike the
     * library, which reports the drag to them.
     */
    public void setOnPullRefreshListener(final OnPullRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        if (view != null) {
            view.setVisibility(loadingMore ? VISIBLE : GONE);
            addView(view);
        }
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        if (footer != null) {
            footer.setVisibility(loadMore ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            boolean pushed = downY - e.getY() > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
            downY = -1;
            // Child 0 is the refresh spinner; the list comes next.
            View list = getChildCount() > 1 ? getChildAt(1) : null;
            // onPushDistance and onPushEnable are never called here, unlike the library. Loading
            // more starts only when a finger is lifted after pushing up more than four touch slops
            // while the list can scroll no further down.
            if (pushed && pushListener != null && !loadingMore && !isRefreshing() && list != null && !list.canScrollVertically(1)) {
                setLoadMore(true);
                pushListener.onLoadMore();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footer != null) {
            footer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /** The footer sits over the bottom of the list. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer != null) {
            int height = getMeasuredHeight();
            footer.layout(0, height - footer.getMeasuredHeight(), getMeasuredWidth(), height);
        }
    }
}
