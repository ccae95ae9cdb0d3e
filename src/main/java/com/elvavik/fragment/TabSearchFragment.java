package com.elvavik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.DetailWebViewActivity;
import com.elvavik.H5SelectActivity;
import com.elvavik.MemberDetailActivity;
import com.elvavik.R;
import com.elvavik.adapter.MembersSearchAdapter;
import com.elvavik.dao.SayHiMemberDao;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.MembersSearchRequest;
import com.elvavik.http.MembersSearchResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.model.Select;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class TabSearchFragment extends BaseFragment implements VoListener,
		AdapterView.OnItemClickListener, PullDownView.OnPullDownListener {

	private static final String TAG = TabSearchFragment.class.getSimpleName();

	private View view;
	protected TextView mNaviTitleTextView;
	private PullDownView mPullDownView;
	private RelativeLayout mSelectProvinceLayout, mSelectAgeLayout,
			mSelectHeightLayout, mMemberSearchLayout;
	private TextView mSelectProvinceTextView, mSelectAgeTextView,
			mSelectHeightTextView;
	public RelativeLayout mSayHelloSuccessLayout;

	private List<Member> mMemberList = new ArrayList<Member>();
	private List<Member> mTempMemberList = new ArrayList<Member>();
	private H5SelectActivity selectActivity = new H5SelectActivity();
	private RelativeLayout mDataLoadingView;

	private Member mySelf;
	private String msgUnReadCount;

	private MembersSearchAdapter mAdapter = null;
	private int page = 1;

	private Button mNullMemberBtn;
	private RelativeLayout mNullDataLayout;
	private int locationId;

	private ImageView mGuideButton;

	public static TabSearchFragment newInstance() {
		TabSearchFragment fragment = new TabSearchFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);

		// These preferences reset the search filters to "unlimited" and turn on the one-time
		// default-location and first-load flags each time the fragment is created.
		PrefUtils.putBoolean(context, "load_data", true);
		PrefUtils.putInt(context, "age_id", 0);
		PrefUtils.putInt(context, "location_id", 0);
		PrefUtils.putInt(context, "height_id", 0);
		PrefUtils.putBoolean(context, "set_my_location", true);
		PrefUtils.putBoolean(context, "set_default_location", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across onCreateView calls and built again only when the
		// "refresh_search" preference asks for it. Before reuse it is detached from its old
		// parent, because a view may have only one parent.
		if (view == null
				|| PrefUtils.getBoolean(context, "refresh_search", false)) {
			view = inflater.inflate(R.layout.mi_fragment_tab_search, container,
					false);
			initView(view);
			PrefUtils.putBoolean(context, "refresh_search", false);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void apiGetMyInfo() {
		if (MiscUtils.isNetworkConnected(context)) {
			GetMemberInfoRequset request = new GetMemberInfoRequset();
			request.getHeaders().put("member_id", getMyUserId());
			request.setId(getMyUserId());
			request.getParams().put("visitor_id", getMyUserId());
			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetMyInfo :: request = " + request);
		}
	}

	private String getMyLocation() {
		String location = "";
		if (!TextUtils.isEmpty(PrefUtils.getString(context, "province"))) {
			location = PrefUtils.getString(context, "province");
		} else {
			// This needs mySelf to be set already. It is reached only through the default-location
			// branch, which the profile response starts with mySelf assigned.
			location = mySelf.getInfos().getLocation();
		}
		return location;
	}

	private void apiGetMembersSearch() {
		mDataLoadingView.setVisibility(View.VISIBLE);

		if (MiscUtils.isNetworkConnected(context)) {
			MembersSearchRequest request = new MembersSearchRequest();
			request.getHeaders().put("member_id", getMyUserId());
			request.getParams().put("id", getMyUserId());
			request.getParams().put("page", page);

			// The location from the member's own profile is used only on the first search after
			// onCreate, which sets this flag. Later searches keep the last locationId unless a new
			// province was picked in the select screen.
			if (PrefUtils.getBoolean(context, "set_default_location", false)) {
				PrefUtils.putBoolean(context, "set_default_location", false);
				if (selectActivity != null) {
					locationId = selectActivity.getLocationId(getMyLocation());
				} else {
					locationId = 0;
				}
				Logger.i(TAG, "apiGetMembersSearch :: locationId = "
						+ locationId);
			} else if (PrefUtils.getBoolean(context, "set_select_location")) {
				locationId = PrefUtils.getInt(context, "location_id");
				PrefUtils.putBoolean(context, "set_select_location", false);
			}

			request.getParams().put("location_id", locationId);

			int heightId = PrefUtils.getInt(context, "height_id", 0);
			if (heightId != 0) { // 0:不限 1:160cm以下 2:161~165cm 3:166~170cm 4:171~175cm
									// 5:176~180cm 6:180cm以上
				if (heightId == 1) {
					int heightDefault = 160;
					request.getParams().put("min_height", 0);
					request.getParams().put("max_height", heightDefault);
				} else if (heightId == 6) {
					request.getParams().put("min_height", 181);
					request.getParams().put("max_height", 300);
				} else {
					// Ids 2 to 5 step through 5 cm bands, so heightId 3 gives min 166 and max 170,
					// and heightId 5 gives 176 to 180. Ids 1 and 6 are handled above because their
					// bands are open-ended.
					request.getParams().put("min_height",
							(161 + (heightId - 2) * 5));
					request.getParams().put("max_height",
							(165 + (heightId - 2) * 5));
				}
			}

			int ageId = PrefUtils.getInt(context, "age_id", 0);
			if (ageId != 0) {
				// 0: 不限 1: 18~25岁 2: 26~35岁 3: 36~45岁 4: 46~55岁 5: 56~65岁
				if (ageId == 1) {
					request.getParams().put("min_age", 18);
					request.getParams().put("max_age", 25);
				} else {
					// Ids 2 and up step through 10-year bands, so ageId 2 gives 26 to 35 and ageId
					// 4 gives 46 to 55. Id 1 is the only band of a different width, so it is set
					// by hand.
					request.getParams().put("min_age", 26 + (ageId - 2) * 10);
					request.getParams().put("max_age", 35 + (ageId - 2) * 10);
				}
			}

			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetMembersSearch :: request = " + request);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.i(TAG, "onAttach :: ");
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		Logger.i(TAG, "onStart :: context = " + context);
		super.onStart();
		// The adapter is built only once, since mMemberList is the same list object for the
		// fragment's whole life. The adapter must exist before any search response calls
		// notifyDataSetChanged on it.
		if (mAdapter == null) {
			setupSearchAdapter();
		}
	}

	private void setupSearchAdapter() {
		mAdapter = new MembersSearchAdapter(context, mMemberList, this);
		Logger.i(TAG, "onStart :: mAdapter = " + mAdapter + " , mMemberList = "
				+ mMemberList.size());
		mPullDownView.getListView().setAdapter(mAdapter);
		mPullDownView.getListView().setOnItemClickListener(this);
		mPullDownView.getListView().setSelector(
				R.drawable.mi_shape_transparent_bg);
		mPullDownView.setOnPullDownListener(this);
		mPullDownView.enableAutoFetchMore(true, 1);
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume :: count = "
				+ PrefUtils.getInt(context, "show_float_time"));
		super.onResume();
		if (mySelf == null) {
			apiGetMyInfo();
		}
		apiGetMgsUnRead();
		apiDataStat(context, "tab_search_page");

		updateSayHiStatus();
	}

	/**
	 * Marks rows already greeted, according to the local say-hi store. This is done again on every
	 * resume so greetings sent from other screens show up. The adapter is refreshed only when both
	 * lists are non-empty.
	 */
	private void updateSayHiStatus() {
		SayHiMemberDao mSayHiMemberDao = SayHiMemberDao.getDao(context);
		List<Member> memberList = mSayHiMemberDao.getSayHiMenberList();

		if (mMemberList != null && mMemberList.size() != 0
				&& memberList != null && memberList.size() != 0) {
			for (Member member : memberList) {
				for (Member tempMember : mMemberList) {
					if (member.getId().equals(tempMember.getId())) {
						tempMember.setSayHi(true);
					}
				}
			}
			mAdapter.notifyDataSetChanged();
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
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request code 1 is the one openSelectActivity uses. The type ordinal matches the
				// int passed there: 1 is province, 2 is age, 3 is height.
				Select select = (Select) data.getSerializableExtra("select");
				int type = select.getType().ordinal();
				int value = select.getSelected().getValue();
				Logger.i(TAG, "onActivityResult :: type = " + type
						+ " , value = " + value);

				// Any filter change starts the results again from the first page.
				page = 1;
				switch (type) {
				case 1:
					Option province = select.getSelected();

					String location = province.getText();
					PrefUtils.putInt(context, "location_id", value);
					PrefUtils.putBoolean(context, "set_select_location", true);
					Logger.i(TAG, "onActivityResult :: value = " + value
							+ " ,location = " + location);
					mSelectProvinceTextView.setText(location);
					apiGetMembersSearch();
					break;
				case 2:
					PrefUtils.putInt(context, "age_id", value);
					// The selected value is used as an index into the age options, so it must
					// match each option's position in that list.
					String age = selectActivity.getSearchAges().get(value)
							.getText();
					mSelectAgeTextView.setText(age);
					apiGetMembersSearch();
					break;
				case 3:
					PrefUtils.putInt(context, "height_id", value);
					String height = selectActivity.getSearchHeights().get(value)
							.getText();
					mSelectHeightTextView.setText(height);
					apiGetMembersSearch();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDetach() {
		Logger.i(TAG, "onDetach :: ");
		super.onDetach();
	}

	@Override
	protected void initNaviBar(View view) {
		super.initNaviBar(view);

		mNaviTitleTextView = (TextView) view.findViewById(R.id.mi_navi_title);
		mNaviTitleTextView.setText(R.string.mi_navi_title_search);

		mNaviRightImgBtn.setVisibility(View.VISIBLE);
		mNaviRightTextView.setVisibility(View.INVISIBLE);

		mNaviRightImgBtn.setImageResource(R.drawable.mi_selector_navi_refresh);
		mNaviRightImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page = 1;
				apiGetMembersSearch();
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(View view) {
		super.initView(view);

		initSearchView(view);
		initNullDataView(view);
		initAndShowFloatView(view);
	}

	private void initNullDataView(View view) {
		mNullDataLayout = (RelativeLayout) view
				.findViewById(R.id.mi_null_member_default);
		mNullMemberBtn = (Button) view.findViewById(R.id.mi_null_btn);
		mNullMemberBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefUtils.putInt(context, "age_id", 0);
				// Only age and height are reset to unlimited. The location pref is set to the
				// current locationId, even though the label reads "unlimited".
				PrefUtils.putInt(context, "location_id", locationId);
				PrefUtils.putInt(context, "height_id", 0);
				mSelectAgeTextView.setText(R.string.mi_age_unlimit);
				mSelectHeightTextView.setText(R.string.mi_height_unlimit);
				mSelectProvinceTextView.setText(R.string.mi_district_unlimit);
				mMemberSearchLayout.setVisibility(View.INVISIBLE);
				mNullDataLayout.setVisibility(View.GONE);
				page = 1;
				apiGetMembersSearch();
			}
		});
	}

	private void initSearchView(View view) {
		mMemberSearchLayout = (RelativeLayout) view
				.findViewById(R.id.mi_member_search_layout);

		mGuideButton = (ImageView) view.findViewById(R.id.mi_guide);
		mGuideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DetailWebViewActivity.class);
				intent.putExtra("url", "http://m.site.example/members/guide");
				context.startActivity(intent);
			}
		});

		mSelectProvinceLayout = (RelativeLayout) view
				.findViewById(R.id.mi_select_province_layout);
		mSelectProvinceTextView = (TextView) view
				.findViewById(R.id.mi_select_province);
		mSelectProvinceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSelectActivity(1,
						"" + mSelectProvinceTextView.getText());
				apiDataStat(context, "change_location@tab_search_page");
			}
		});

		mSelectAgeLayout = (RelativeLayout) view
				.findViewById(R.id.mi_select_age_layout);
		mSelectAgeTextView = (TextView) view.findViewById(R.id.mi_select_age);
		mSelectAgeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSelectActivity(2,
						"" + mSelectAgeTextView.getText());
				apiDataStat(context, "change_age@tab_search_page");
			}
		});

		mSelectHeightLayout = (RelativeLayout) view
				.findViewById(R.id.mi_select_height_layout);
		mSelectHeightTextView = (TextView) view
				.findViewById(R.id.mi_select_height);
		mSelectHeightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSelectActivity(3,
						"" + mSelectHeightTextView.getText());
				apiDataStat(context, "change_height@tab_search_page");
			}
		});

		mPullDownView = (PullDownView) view.findViewById(R.id.mi_pullDown_view);
	}

	private void initAndShowFloatView(View view) {
		mSayHelloSuccessLayout = (RelativeLayout) view
				.findViewById(R.id.mi_say_hello_success);
		mSayHelloSuccessLayout.setVisibility(View.INVISIBLE);

		mDataLoadingView = (RelativeLayout) view
				.findViewById(R.id.mi_search_data_loading);
	}

	@Override
	protected void initUnreadMsg(View view) {
		mUnreadMsgLayout = (RelativeLayout) view
				.findViewById(R.id.mi_tab_search_unread);
		mUnreadMsgCount = (TextView) view
				.findViewById(R.id.mi_text_unread_msg_count);
		super.initUnreadMsg(view);
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onRequestFinished :: result = "
				+ response.getResultType());
		if (response != null && response instanceof MembersSearchResponse) {
			mPullDownView.RefreshComplete();
			mPullDownView.notifyDidMore();
			mDataLoadingView.setVisibility(View.GONE);

			// Page 1 means a fresh search or refresh, so the old rows are dropped. Later pages
			// append to the list for the pull-down "more" action.
			if (page == 1) {
				mMemberList.clear();
			}

			MembersSearchResponse mSearchResponse = (MembersSearchResponse) response;
			List<Member> members = mSearchResponse.getMembers();
			Logger.i(TAG, "onRequestFinished :: members.size = "
					+ members.size());
			if (members != null && members.size() > 0) {

				mMemberList.addAll(members);
				mAdapter.notifyDataSetChanged();
				Logger.i(TAG, "onRequestFinished :: mAdapter.notifyDataSetChanged(); ");
				mPullDownView.setHideHeader();

				// The list is cleared and then replaced, so mTempMemberList only holds the say-hi
				// members read from the DAO for this pass.
				mTempMemberList.clear();
				mTempMemberList = SayHiMemberDao.getDao(context)
						.getSayHiMenberList();
				if (mTempMemberList != null) {
					for (Member member : mMemberList) {
						for (Member tempMember : mTempMemberList) {
							if (member.getId().equals(tempMember.getId())) {
								member.setSayHi(true);
							}
						}
					}
				}
			}
			// The page advances even when the result is empty, so the next onMore asks for the
			// page after it. Every new search resets page to 1 first.
			page++;

			// This dereferences members with no null check, unlike the check above. It assumes
			// getMembers never returns null.
			if (members.size() == 0) {
				mNullDataLayout.setVisibility(View.VISIBLE);
				mMemberSearchLayout.setVisibility(View.GONE);

			} else {
				mNullDataLayout.setVisibility(View.GONE);
				mMemberSearchLayout.setVisibility(View.VISIBLE);
			}
		} else if (response != null
				&& response instanceof MsgUnReadCountResponse) {
			Logger.i(TAG, "onRequestFinished :: MsgUnReadResponse :: ");
			MsgUnReadCountResponse msgUnReadResponse = (MsgUnReadCountResponse) response;
			msgUnReadCount = msgUnReadResponse.getMsgUnReadCount();
			PrefUtils.putString(context, "msg_count", msgUnReadCount);
			mUnreadMsgCount.setText(getString(R.string.mi_unread_msg_count,
					msgUnReadCount));
			// The unread badge is hidden when the count is null or the string "0".
			if (msgUnReadCount != null && !"0".equals(msgUnReadCount)) {
				mUnreadMsgLayout.setVisibility(View.VISIBLE);
			} else {
				mUnreadMsgLayout.setVisibility(View.GONE);
			}
			mTabActivity.showTabMsgUnread(msgUnReadCount);
		} else if (response != null
				&& response instanceof GetMemberInfoResponse) {
			if (response.getResultType() == VoListener.ResultType.SUCCESS) {
				GetMemberInfoResponse myInfoResponse = (GetMemberInfoResponse) response;
				mySelf = myInfoResponse.getMember();
				Logger.i(TAG,
						"onRequestFinished :: GetMemberInfoResponse :: mySelf = "
								+ mySelf.toString());
			} else {
				// 获取失败
				mySelf = new Member();
				mySelf.getInfos().setLocation("地区不限");
			}

			// The first member search waits until the own profile has arrived, whether the call
			// succeeded or failed. This way getMyLocation can read a location from mySelf.
			if (PrefUtils.getBoolean(context, "load_data")) {
				page = 1;
				apiGetMembersSearch();
				PrefUtils.putBoolean(context, "load_data", false);
			}
			if (!TextUtils.isEmpty(mySelf.getInfos().getLocation())) {
				PrefUtils.putString(context, "province", mySelf.getInfos()
						.getLocation());
			}
			// The province label is set from the profile only once per onCreate. After that it
			// shows what the user picked in the select screen.
			if (PrefUtils.getBoolean(context, "set_my_location")) {
				mSelectProvinceTextView.setText(mySelf.getInfos().getLocation());
				PrefUtils.putBoolean(context, "set_my_location", false);
			}
		}
	}

	private void openSelectActivity(int type, String text) {
		Intent intent = new Intent();
		// The type is an index into SelectType.values(), so it has to match the declaration order
		// of that enum.
		Select select = new Select(Select.SelectType.values()[type], text);
		intent.putExtra("select", select);
		intent.setClass(context, H5SelectActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onRefresh() {
		page = 1;
		apiGetMembersSearch();
	}

	@Override
	public void onMore() {
		apiGetMembersSearch();
		apiDataStat(context, "view_next_page@tab_search_page");
	}

	private String[] getIdArray() {
		String[] idList = new String[mMemberList.size()];

		for (int i = 0; i < mMemberList.size(); i++) {
			idList[i] = mMemberList.get(i).getId();
		}

		return idList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the row index is position minus 1, because the list view has
		// one row before the members, such as a header.
		if (position > 0 && position <= mMemberList.size()) {
			apiDataStat(context, "view_member@tab_search_page");
			Intent intent = new Intent();
			// The full id list is passed so the detail screen can page through the current
			// results.
			intent.putExtra("idList", getIdArray());
			intent.putExtra("target_id", mMemberList.get(position - 1).getId());
			intent.setClass(context, MemberDetailActivity.class);
			context.startActivity(intent);
		}
	}

}
