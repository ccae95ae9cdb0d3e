/*
 * Wraps a ScrollOverListView with a footer that loads more on a tap or automatically, and forwards
 * pull-to-refresh and load-more events to an OnPullDownListener. A footer tap or the list's bottom
 * callback sets mIsFetchMoreing and calls onMore. The caller ends that load with notifyDidMore or
 * notifyDidMoreNone, and ends a refresh with RefreshComplete. Those methods only post messages,
 * and mUIHandler applies the view changes on the looper of the thread that created the view, so a
 * worker thread may call them.
 */
package com.elvavik.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * 封装带有Header和Footer的Listview，提供统一接口并处理下拉刷新、加载更多。
 */
public class PullDownView extends LinearLayout implements ScrollOverListView.OnScrollOverListener {

	/**
	 * Message codes for mUIHandler, and each must differ from the others.
	 */
	private static final int WHAT_DID_REFRESH = 3;
	private static final int WHAT_DID_MORE = 5;
	private static final int WHAT_DID_MORE_NONE = 8;
	
	private static final int WHAT_DID_HEADER_REFRESH = 7;
	/**
	 * Minimum vertical travel, in raw screen pixels, from the touch-down point before onMotionMove
	 * stops returning true.
	 */
	private static final int START_PULL_DEVIATION = 50;

	private ScrollOverListView mListView;
	/** Header */
	public View headerView;
	/** Footer */
	private RelativeLayout mFooterView;
	private ProgressBar mFooterLoadingView;
	private TextView mFooterTextView;

	private OnPullDownListener mOnPullDownListener;

	/**
	 * True from the start of a load-more until notifyDidMore or notifyDidMoreNone is handled.
	 * While it is set, a second onMore call is blocked.
	 */
	private boolean mIsFetchMoreing;
	private boolean mIsPullUpDone;
	
	/**
	 *  enable detect pander bar to auto fetch more data
	 *  
	 *  default -- false
	 * */
	private boolean mEnableAutoFetchMore;
	
	private float mMotionDownLastY;
	
	private Context context;
	
	public GridView gridView;
	
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_REFRESH:
				mListView.onRefreshComplete();
				break;
			case WHAT_DID_HEADER_REFRESH:
				mListView.showHeaderRefreshView();
				break;
			case WHAT_DID_MORE:
				mIsFetchMoreing = false;
				mFooterTextView.setText(R.string.mi_listview_footer_load_more);
				mFooterLoadingView.setVisibility(View.GONE);
				break;
			case WHAT_DID_MORE_NONE:
				mIsFetchMoreing = false;
				mFooterTextView.setText(R.string.mi_listview_footer_load_done);
				mFooterLoadingView.setVisibility(View.GONE);
				break;
			}
		}
	};

	public void notifyDidMore() {
		mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
	}
	
	public void notifyDidMoreNone() {
		mUIHandler.sendEmptyMessage(WHAT_DID_MORE_NONE);
	}
	
	public void RefreshComplete() {
		mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * Turning auto-fetch on passes lastVisiblePosition to the list and shows the spinner. Turning
	 * it off makes onListViewBottomAndPullUp return false at once.
	 */
	public void enableAutoFetchMore(boolean enable, int lastVisiblePosition) {
		if (enable) {
			mListView.setBottomPosition(lastVisiblePosition);
			mFooterLoadingView.setVisibility(View.VISIBLE);
		} else {
			mFooterTextView.setText("数据不自动加载");
			mFooterLoadingView.setVisibility(View.GONE);
		}

		mEnableAutoFetchMore = enable;
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initHeaderViewAndFooterViewAndListView(context);
	}

	public PullDownView(Context context) {
		super(context);
		this.context = context;
		initHeaderViewAndFooterViewAndListView(context);
	}

	private void initHeaderViewAndFooterViewAndListView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// Footer
		mFooterView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.mi_pulldown_footer, null);
		
		mFooterTextView = (TextView) mFooterView
				.findViewById(R.id.pulldown_footer_text);
		mFooterLoadingView = (ProgressBar) mFooterView
				.findViewById(R.id.pulldown_footer_loading);
		mFooterView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!mIsFetchMoreing) {
					mIsFetchMoreing = true;
					mFooterTextView.setText(R.string.mi_listview_footer_loading);
					mFooterLoadingView.setVisibility(View.VISIBLE);
					mOnPullDownListener.onMore();
				}
			}
		});

		// 添加ListView
		mListView = (ScrollOverListView) LayoutInflater.from(
				context).inflate(R.layout.mi_pulldown_listview, null);
		mListView.setOnScrollOverListener(this);
		mListView.setCacheColorHint(0);

		headerView = View.inflate(context, R.layout.daltavia_view_header_baby_mm, null);
		headerView.setVisibility(View.GONE);
		gridView = (GridView) headerView.findViewById(R.id.conversations_gridview);
		addView(mListView,
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// A no-op default listener, so the onMore and onRefresh calls never hit null before
		// setOnPullDownListener is called.
		mOnPullDownListener = new OnPullDownListener() {
			public void onRefresh() {
			}
			
			public void onMore() {
			}
		};
		mListView.addFooterView(mFooterView);
		
	}

	/**
	 * if ListView fill screen
	 * */
	private boolean isFillScreenItem() {
		int first = mListView.getFirstVisiblePosition();
		// Footer rows are subtracted on both sides. Example: first 0 and last visible 10 with one
		// footer give 10 visible items, and 21 rows minus the footer give 20, so 10 < 20 and the
		// list fills the screen.
		int last = mListView.getLastVisiblePosition() - mListView.getFooterViewsCount();
		int visibleitem = last - first + 1;
		int count = mListView.getCount() - mListView.getFooterViewsCount(); 
		return visibleitem < count;
	}

	public boolean onListViewTopAndPullDown(int delta) {
		return true;
	}
	
	public boolean onListViewBottomAndPullUp(int delta) {
		if (!mEnableAutoFetchMore|| mIsFetchMoreing) {
			return false;
		}
		// Loading starts automatically only when the rows do not all fit on screen, so a short
		// list does not load just by resting at its bottom.
		if(isFillScreenItem()){
			mIsFetchMoreing = true;
			mFooterTextView.setText(R.string.mi_listview_footer_loading);
			mFooterLoadingView.setVisibility(View.VISIBLE);
			mOnPullDownListener.onMore();
			return true;
		}
		return false;
	}

	public boolean onMotionDown(MotionEvent ev) {
		mIsPullUpDone=false;
		
		mMotionDownLastY = ev.getRawY();
		return false;
	}

	public boolean onMotionMove(MotionEvent ev, int delta) {
		if(mIsPullUpDone)
			return true;
		
		// The absolute value makes upward and downward moves count alike.
		int offsetRuntimeY = (int) Math.abs((ev.getRawY() - mMotionDownLastY));
		if (offsetRuntimeY < START_PULL_DEVIATION) {
			return true;
		}
		return false;
	}

	public boolean onMotionUp(MotionEvent ev) {
		// canRefleash is static on ScrollOverListView, so every instance shares it. It is cleared
		// before onRefresh, so one release triggers at most one refresh.
		if(ScrollOverListView.canRefleash){
			ScrollOverListView.canRefleash = false;
			mOnPullDownListener.onRefresh();
		}
		return false;
	}

	public interface OnPullDownListener {
		/**
		 * 刷新
		 */
		public void onRefresh();

		/**
		 * 加载更多
		 */
		public void onMore();
	}

	public void setHideHeader() {
		mListView.showRefresh = false;
	}
	
	public void setShowHeader() {
		mListView.showRefresh = true;
	}
	
	public void showHeader(){
		mUIHandler.sendEmptyMessage(WHAT_DID_HEADER_REFRESH);
	}

	public void setHideFooter() {
		mFooterView.setVisibility(View.GONE);
		mFooterTextView.setVisibility(View.GONE);
		mFooterLoadingView.setVisibility(View.GONE);
		// This also disables auto-fetch and sets the footer text, though the footer stays hidden.
		enableAutoFetchMore(false, 1);
	}
	
	public void setShowFooter() {
		mFooterView.setVisibility(View.VISIBLE);
		mFooterTextView.setVisibility(View.VISIBLE);
		mFooterLoadingView.setVisibility(View.VISIBLE);
		enableAutoFetchMore(true, 1);
	}
	
	public void setShowFooterLoading() {
		// setShowFooter already shows the spinner, so only the text is set here.
		setShowFooter();
		mFooterTextView.setText(R.string.mi_listview_footer_loading);
	}
		
	public void setHideFooterLoading() {
		// The refresh-complete step is posted and runs later, while the footer is hidden at once.
		RefreshComplete();
		mFooterView.setVisibility(View.GONE);
		mFooterTextView.setVisibility(View.GONE);
		mFooterLoadingView.setVisibility(View.GONE);
	}
}
