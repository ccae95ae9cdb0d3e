/*
 * Shows the user's private message list in a pull-down list that loads its data page by page.
 * apiGetMsgList sends a request for the current page number, and onRequestFinished appends the
 * returned messages to mPrivateMsgList, which the adapter displays. The page field is shared by
 * every path: refreshes and resumes reset it to 1, and each successful response advances it, so
 * "load more" asks for the next page. When the list ends up empty, an empty-state layout with a
 * retry button replaces the list. Tapping a message opens a chat screen for that sender.
 */
package com.elvavik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.R;
import com.elvavik.adapter.MsgListAdapter;
import com.elvavik.chat.ChatActivity;
import com.elvavik.http.MsgListRequest;
import com.elvavik.http.MsgListResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.PrivateMsg;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class TabMsgFragment extends BaseFragment implements VoListener,
		AdapterView.OnItemClickListener,PullDownView.OnPullDownListener {

	private static final String TAG = TabMsgFragment.class.getSimpleName();
	private PullDownView mPullDownView;
	private Button mNullMsgBtn;
	private RelativeLayout mNullMsgLayout;
	private RelativeLayout mDataLoadingView;

	protected TextView mNaviTitleTextView;
	private View view;
	private String count = "";
	private MsgListAdapter mAdapter = null;

	private int page = 1;
	/**
	 * The expected page size. A response with exactly this many items is taken to mean more pages
	 * may follow.
	 */
	private int per = 20;
	private List<PrivateMsg> mPrivateMsgList = new ArrayList<PrivateMsg>();

	public TabMsgFragment() {
		// Required empty public constructor
	}

	public static TabMsgFragment newInstance() {

		TabMsgFragment fragment = new TabMsgFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);
		// The flag makes the first resume show the full loading overlay; that resume clears it
		// again, so later resumes refresh without the overlay.
		PrefUtils.putBoolean(context, "show_refresh_bar", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(R.layout.mi_fragment_tab_msg, container,
					false);
			count = PrefUtils.getString(context, "msg_count");
			initView(view);
		}

		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.i(TAG, "onAttach ::");
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		Logger.i(TAG, "onStart :: ");
		super.onStart();
		// A new adapter is built on every start but always wraps the same list, so messages
		// already loaded stay visible. It must exist before onResume's request completes, because
		// onRequestFinished calls notifyDataSetChanged on it.
		mAdapter = new MsgListAdapter(context, mPrivateMsgList);
		Logger.i(TAG, "onStart :: mAdapter = " + mAdapter
				+ " , mPrivateMsgList = " + mPrivateMsgList.size());
		mPullDownView.getListView().setAdapter(mAdapter);
		mPullDownView.getListView().setOnItemClickListener(this);

		mPullDownView.getListView().setSelector(R.drawable.mi_shape_transparent_bg);

		mPullDownView.setOnPullDownListener(this);
		mPullDownView.enableAutoFetchMore(true, 1);
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume :: ");
		super.onResume();

		if(PrefUtils.getBoolean(context, "show_refresh_bar")) {
			mDataLoadingView.setVisibility(View.VISIBLE);
			PrefUtils.putBoolean(context, "show_refresh_bar", false);
		}
		// Every resume reloads from the first page, which replaces the list instead of appending
		// to it.
		page = 1;
		apiGetMsgList();
		apiDataStat(context, "tab_msg_page");
	}

	private void apiGetMsgList() {

		Logger.i(TAG, "apiGetMemberRandom :: context = " + context);
		if (MiscUtils.isNetworkConnected(context)) {
			MsgListRequest request = new MsgListRequest();
			// The user id goes out both as the member_id header and as the user_id parameter, with
			// the current page number.
			request.getHeaders().put("member_id", getMyUserId());
			request.getParams().put("user_id", getMyUserId());
			request.getParams().put("page", page);
			request.setShouldCache(true);

			VoNetCenter.doRequest(context, request, this);

			Logger.i(TAG, "apiGetMemberRandom :: request = " + request);
		} else {
			// With no network, the refresh and load-more indicators are ended and the overlay is
			// hidden, so nothing keeps spinning.
			mPullDownView.RefreshComplete();
			mPullDownView.notifyDidMore();
			mDataLoadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		Logger.i(TAG, "onPause :: ");
		super.onPause();
	}

	@Override
	public void onStop() {
		Logger.i(TAG, "onStop :: ");
		super.onStop();
	}

	@Override
	public void onDetach() {
		Logger.i(TAG, "onDetach ::");
		super.onDetach();
	}

	@Override
	@SuppressLint("NewApi")
	protected void initView(View view) {

		Logger.i(TAG, "initView ::");
		super.initView(view);

		mPullDownView = (PullDownView) view.findViewById(R.id.mi_pullDownView);

		mNullMsgLayout = (RelativeLayout) view
				.findViewById(R.id.mi_null_msg_layout);
		mNullMsgLayout.setVisibility(View.GONE);
		mNullMsgBtn = (Button) view.findViewById(R.id.mi_null_btn);
		
		mNullMsgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The retry button in the empty state starts again from page 1.
				page = 1;
				apiGetMsgList();
			}
		});
		
		mDataLoadingView = (RelativeLayout)view.findViewById(R.id.mi_msg_data_loading);

	}

	@Override
	protected void initNaviBar(View view) {
		Logger.i(TAG, "initNaviBar ::");
		super.initNaviBar(view);

		mNaviTitleTextView = (TextView) view.findViewById(R.id.mi_navi_title);
		mNaviTitleTextView.setText(R.string.mi_navi_title_msg);

		mNaviRightImgBtn.setVisibility(View.VISIBLE);
		mNaviRightTextView.setVisibility(View.INVISIBLE);

		mNaviRightImgBtn.setImageResource(R.drawable.mi_selector_navi_refresh);

		mNaviRightImgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				page = 1;
				apiGetMsgList();
			}
		});
	}

	@Override
	protected void initUnreadMsg(View view) {
		Logger.i(TAG, "initUnreadMsg ::");
		mUnreadMsgLayout = (RelativeLayout) view
				.findViewById(R.id.mi_tab_msg_unread);
		super.initUnreadMsg(view);
	}

	@Override
	public void onRequestFinished(FreshResponse result) {

		Logger.i(TAG, "onRequestFinished :: result = " + (result != null ? result.getResultType() : null));
		// Null or foreign response types fall through to the else branch, which only stops the
		// indicators and leaves the list and page as they were.
		if (result != null && result instanceof MsgListResponse) {

			mPullDownView.RefreshComplete();
			mPullDownView.notifyDidMore();
			
			// The loading overlay is hidden after a 300 ms delay instead of at once.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mDataLoadingView.setVisibility(View.GONE);
					
				}
			}, 300);
			// A first-page response clears the old list, so a refresh replaces the data instead of
			// appending duplicates.
			if (page == 1) {
				mPrivateMsgList.clear();
			}
			MsgListResponse msgListResponse = (MsgListResponse) result;
			List<PrivateMsg> msgList = msgListResponse.getPrivateMsgs();

			Logger.i(TAG, "onRequestFinished :: msgList.size = "
					+ (msgList != null ? msgList.size() : 0));
			if (msgList != null && msgList.size() > 0) {
				mPrivateMsgList.addAll(msgList);
				mAdapter.notifyDataSetChanged();
				// For example, page 1 returns 20 items, so the footer stays and page becomes 2.
				// Page 2 then returns 7, so they are appended, the footer is hidden and page
				// becomes 3.
				if (msgList.size() == per) {
					mPullDownView.setShowFooter();
					mPullDownView.notifyDidMore();
				} else {
					mPullDownView.notifyDidMoreNone();
					mPullDownView.setHideFooter();
				}
			} else {
				mPullDownView.notifyDidMoreNone();// 没有数据了
				mPullDownView.setHideFooter();
			}
			// The page advances after every successful response, including an empty one.
			page++;
			
			if (mPrivateMsgList.size() == 0) {
				mNullMsgLayout.setVisibility(View.VISIBLE);
				mPullDownView.setVisibility(View.GONE);
			} else {
				mNullMsgLayout.setVisibility(View.GONE);
				mPullDownView.setVisibility(View.VISIBLE);
			}
		} else {
			mPullDownView.RefreshComplete();
			mPullDownView.notifyDidMore();
			mDataLoadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Logger.i(TAG, "onItemClick :: view = " + view + " , position = "
				+ position);
		// Positions run from 1 to the list size and map to index position - 1. Position 0 and
		// anything past the end are ignored.
		if (position > mPrivateMsgList.size() || position < 1)
			return;
		// 进入两人的私信列表
		String is_read;
		// An isRead value of 0 is sent as is_read=false, and any other value as true. The chat URL
		// is built from the sender's id with this flag appended.
		if (mPrivateMsgList.get(position - 1).getIsRead() == 0) {
			is_read = "false";
		} else {
			is_read = "true";
		}

		Intent intent = new Intent();
		String title = mPrivateMsgList.get(position - 1).getFrom()
				.getNickName();
		String memberId = mPrivateMsgList.get(position - 1).getFrom().getId();
		intent.putExtra(
				"url",
				"http://m.lovesite.example/message/dialog/"
						+ mPrivateMsgList.get(position - 1).getFrom().getId()
						+ "?is_read=" + is_read);
		intent.putExtra("member_name", title);
		intent.putExtra("member_id", memberId);
		intent.setClass(context, ChatActivity.class);
		apiDataStat(context, "view_msg@tab_msg_page");
		context.startActivity(intent);
	}

	@Override
	public void onRefresh() {
		page = 1;
		apiGetMsgList();
	}

	@Override
	public void onMore() {
		apiGetMsgList();
		apiDataStat(context, "view_next_page@tab_msg_page");
	}
}
