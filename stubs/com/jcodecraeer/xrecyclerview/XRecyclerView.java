// Stand-in for the XRecyclerView library: a RecyclerView that asks its LoadingListener to
// refresh when pulled down at the top and to load more when it comes to rest at the end. No
// header or footer is drawn; refreshComplete/loadMoreComplete end the wait.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The refresh header; this stand-in draws none. */
    public static class RefreshHeader {
        public void setRefreshTimeVisible(boolean visible) {
        }
    }

    private final RefreshHeader header = new RefreshHeader();
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public RefreshHeader getDefaultRefreshHeaderView() {
        return header;
    }

    /** No progress is drawn here. */
    public void setRefreshProgressStyle(int style) {
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            // Refresh fires on release when the finger has moved down more than four touch slops
            // while the list is at its top; the library instead measures how far its header has
            // been pulled.
            boolean pulled = e.getRawY() - downY > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
            downY = -1;
            if (pulled && pullRefreshEnabled && listener != null && !refreshing && !canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more fires once scrolling stops and the list can scroll no further down; the
        // library compares the last visible position with the item count instead.
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && listener != null && !loadingMore && !refreshing
                && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
