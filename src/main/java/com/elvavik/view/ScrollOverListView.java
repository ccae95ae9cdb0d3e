/*
 * Each touch event goes to the listener first, and only then to the built-in pull-to-refresh.
 * Moves at the top grow the header at half the finger's speed, and upward moves at the bottom are
 * reported. A release either opens the header at its refresh height or collapses it. The refresh
 * logic reads only the header height, which setHeaderHeight keeps in mPullHeight. canRefleash is
 * static, so one release sets it for every instance. Without a listener the view behaves as a
 * plain ListView.
 */
package com.elvavik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView that reports pulls past its top and bottom to an OnScrollOverListener, and shows its
 * own pull-to-refresh header (the first row, so adapters' rows start at position 1). A pull down
 * past the header's height and a release set canRefleash, which the listener's onMotionUp acts on.
 */
public class ScrollOverListView extends ListView {

    /** Whether pulling down at the top shows the refresh header. */
    public boolean showRefresh = true;
    /** Set on a release past the refresh height; the listener clears it when it refreshes. */
    public static boolean canRefleash = false;

    private OnScrollOverListener mOnScrollOverListener;
    /**
     * The number of rows from the end that still count as the bottom; 0 means only the last row.
     */
    private int mBottomPosition;
    /**
     * Raw screen Y of the last handled touch point, so scrolling the list does not shift it.
     */
    private float mLastY;
    /**
     * The fraction of a pixel left over from halving the pull, carried into the next move.
     */
    private float mPullRest;
    /**
     * True while the header is held open showing progress; pulling is ignored then.
     */
    private boolean mRefreshing;
    /**
     * The header's current height in pixels, always set together with the layout params in
     * setHeaderHeight.
     */
    private int mPullHeight;
    private int mRefreshHeight;
    private LinearLayout mHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;

    public ScrollOverListView(Context context) {
        super(context);
        init(context);
    }

    public ScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The refresh threshold, 60dp in pixels; at density 3 that is 180px.
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderText = new TextView(context);
        mHeader.addView(mHeaderProgress);
        mHeader.addView(mHeaderText);
        // Added as the list's first row, unselectable and with no data, which is why adapter rows
        // start at position 1.
        addHeaderView(mHeader, null, false);
        // Starts collapsed, so the header takes no space until a pull.
        setHeaderHeight(0);
    }

    public void setOnScrollOverListener(OnScrollOverListener listener) {
        mOnScrollOverListener = listener;
    }

    /**
     * Pulling up counts as "at the bottom" once the last visible row is within this many rows of
     * the end.
     */
    public void setBottomPosition(int index) {
        mBottomPosition = index;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void showHeaderRefreshView() {
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
    }

    private void setHeaderHeight(int height) {
        mPullHeight = height;
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        // Progress shows only while refreshing; otherwise the label alone shows the pull state.
        mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        // Three labels: one while refreshing, one once the height reaches the threshold, and one
        // below it.
        mHeaderText.setText(mRefreshing ? "正在刷新…" : height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
    }

    private boolean isAtTop() {
        // The top means the first row is showing and not scrolled past the edge; an empty list
        // also counts.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private boolean isAtBottom() {
        // With 20 rows and mBottomPosition 2, the list is at the bottom once the last visible
        // position is 17 or more.
        return getLastVisiblePosition() >= getCount() - 1 - mBottomPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOnScrollOverListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                // A new gesture drops any pull fraction left from the last one.
                mPullRest = 0;
                if (mOnScrollOverListener.onMotionDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (ev.getRawY() - mLastY);
                // This adds the truncated delta instead of resetting to the raw Y, so the dropped
                // fraction counts in the next move.
                mLastY += delta;
                if (mOnScrollOverListener.onMotionMove(ev, delta)) {
                    return true;
                }
                // Once the header is open, upward moves also pass this test and shrink the header
                // instead of scrolling the list.
                if (showRefresh && !mRefreshing && isAtTop() && (delta > 0 || mPullHeight > 0)) {
                    // Half-speed pull with carry: deltas of 3 then 3 give 1.5 (header +1, rest
                    // 0.5), then 2.0 (header +2).
                    float pull = mPullRest + delta / 2f;
                    mPullRest = pull - (int) pull;
                    // Clamped at 0, so pushing up past closed never gives a negative height.
                    setHeaderHeight(Math.max(0, mPullHeight + (int) pull));
                    if (mOnScrollOverListener.onListViewTopAndPullDown(delta)) {
                        return true;
                    }
                } else if (delta < 0 && isAtBottom()) {
                    // Reached only when the top branch did not run; the listener's return value is
                    // ignored here.
                    mOnScrollOverListener.onListViewBottomAndPullUp(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) {
                    // With a 180px threshold, releasing at 200px opens the header at 180px and
                    // sets canRefleash, while releasing at 150px collapses it.
                    if (mPullHeight >= mRefreshHeight) {
                        canRefleash = true;
                        showHeaderRefreshView();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Called after the header state is settled, so the listener already sees
                // canRefleash set.
                if (mOnScrollOverListener.onMotionUp(ev)) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollOverListener {
        boolean onListViewTopAndPullDown(int delta);

        boolean onListViewBottomAndPullUp(int delta);

        boolean onMotionDown(MotionEvent ev);

        boolean onMotionMove(MotionEvent ev, int delta);

        boolean onMotionUp(MotionEvent ev);
    }
}
