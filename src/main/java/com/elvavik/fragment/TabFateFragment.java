package com.elvavik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.DetailWebViewActivity;
import com.elvavik.H5SelectActivity;
import com.elvavik.MemberDetailActivity;
import com.elvavik.R;
import com.elvavik.adapter.BatchHelloGridAdapter;
import com.elvavik.adapter.FateListAdapter;
import com.elvavik.callback.ClickCallBack;
import com.elvavik.dao.SayHiMemberDao;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.HomeRequest;
import com.elvavik.http.HomeResponse;
import com.elvavik.http.MemberUpdateRequest;
import com.elvavik.http.MemberUpdateResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.RecommandVipsRequest;
import com.elvavik.http.RecommandVipsResponse;
import com.elvavik.http.SayHelloRequest;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.HomeData;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.model.Select;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class TabFateFragment extends BaseFragment implements VoListener,
		 PullDownView.OnPullDownListener, ClickCallBack {

	private static final String TAG = TabFateFragment.class.getSimpleName();

	private PullDownView mPullDownView;
	private FateListAdapter mFateListAdapter;

	private View view;
	private int page = 1;
	private boolean isRefresh = false;

	private List<HomeData> mHomeDatas = new ArrayList<HomeData>();
	private boolean homeRqInProcess = false;
    private ImageView mBanner;
	private RelativeLayout mEmptyLayour;
	private RelativeLayout mDataLoadingView;
	public RelativeLayout mSayHelloSuccessLayout;

	private Button mEmptyBtn;

	private LocationConfirmDialog mLocationConfirmDialog;
    protected TextView mNaviTitleTextView;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.i(TAG, "onCreateView :: inflater = " + inflater
				+ " ,container = " + container + " ,savedInstanceState = "
				+ savedInstanceState);
		if (view == null) {
			view = inflater.inflate(R.layout.mi_fragment_tab_fate, container,
					false);
			initView(view);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume ::");
		super.onResume();
		registerAfterLoginReceiver();

		mNaviLeftTextView.setText(PrefUtils.getString(context, "user_location",
				"所在地"));
		apiDataStat(context, "tab_home_page");

		apiGetMgsUnRead();

		mFateListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		Logger.i(TAG, "onStart ::");
        
		super.onStart();

		showBatchHello();
	}


	private void confirmLocation(String location) {
		mNaviLeftTextView.setText(location);
		String content = String.format(getString(R.string.mi_dialog_confirm_location), location);
		if (mLocationConfirmDialog == null) {
			mLocationConfirmDialog = new LocationConfirmDialog(context, content);
		}
		if(!mLocationConfirmDialog.isShowing()){
			mLocationConfirmDialog.show();
			apiDataStat(context, "location_confirm_show@tab_home_page");
		}
	}


	@Override
	public void onPause() {
		Logger.i(TAG, "onPause ::");
		super.onPause();

		unregisterAfterLoginReceiver();
	}
	private AfterLoginReceiver mAfterLoginReceiver;

	private void unregisterAfterLoginReceiver() {
		Logger.i(TAG, "unregisterAfterLoginReceiver ::");
		if (mAfterLoginReceiver != null) {
			getActivity().unregisterReceiver(mAfterLoginReceiver);
		}
	}

	private void registerAfterLoginReceiver() {
		Logger.i(TAG, "registerAfterLoginReceiver ::");
		if(mAfterLoginReceiver == null){
			mAfterLoginReceiver = new AfterLoginReceiver();
		}
		getActivity().registerReceiver(mAfterLoginReceiver,
				new IntentFilter("after_login"));
	}
	
	@Override
	protected void initView(View view) {
		Logger.i(TAG, "initView ::");
		initNaviBar(view);
		initFatesList(view);
		
		initShowFloatView(view);

		initUnreadMsg(view);

		apiGetHomeDate();
	}

    private void initBanner(View view) {
        mBanner = (ImageView)view.findViewById(R.id.mi_fate_banner);
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiDataStat(context, "click_banner@tab_home_page");
                Intent intent = new Intent(context, DetailWebViewActivity.class);
                intent.putExtra("url","http://m.dating.example/products/private_msgs?tlai=true");
                context.startActivity(intent);
            }
        });

    }

    private void initFatesList(View view) {

		mFateListAdapter = new FateListAdapter(mHomeDatas, context, this);
		
		mPullDownView  = (PullDownView) view.findViewById(R.id.mi_pullDownView);
		mPullDownView.getListView().setAdapter(mFateListAdapter);

		mEmptyLayour = (RelativeLayout) view.findViewById(R.id.mi_null_fate_layout);
		mEmptyBtn = (Button) view.findViewById(R.id.mi_null_btn);
		mEmptyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		mPullDownView.getListView().setSelector(R.drawable.mi_shape_transparent_bg);
		mPullDownView.setOnPullDownListener(this);
		mPullDownView.enableAutoFetchMore(true, 2);
	}

	private void refresh() {
		page = 1;
		apiGetHomeDate();
		mDataLoadingView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void initNaviBar(View view) {
		mNaviRightImgBtn = (ImageButton)view.findViewById(R.id.mi_navi_right_img);
		mNaviTitleTextView = (TextView) view.findViewById(R.id.mi_navi_title);
		mNaviRightTextView = (TextView) view.findViewById(R.id.mi_navi_right);
		mNaviLeftTextView = (TextView) view.findViewById(R.id.mi_navi_left);
		mNaviLeftTextView.setVisibility(View.VISIBLE);

		if(TextUtils.isEmpty(PrefUtils.getString(context, "user_location", ""))){
			apiGetMemberInfo();
		}
		
		mNaviLeftTextView.setText(PrefUtils.getString(context, "user_location", "所在地"));
		mNaviLeftTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				apiDataStat(context, "change_location@tab_home_page");
				startH5SelectActivity();
			}
		});
		
		mNaviTitleTextView.setText(R.string.mi_navi_title_home_fate);

		mNaviRightImgBtn.setVisibility(View.VISIBLE);
		mNaviRightTextView.setVisibility(View.INVISIBLE);
		mNaviRightImgBtn.setImageResource(R.drawable.mi_selector_navi_refresh);
		mNaviRightImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apiDataStat(context, "refresh@tab_home_page");
				refresh();
			}
		});

        initBanner(view);
	}
	

	boolean click_batch_hello = false;
	//当天未弹出过时，显示批量打招呼的弹窗
	private void showBatchHello() {
		Logger.i(TAG, "showBatchHello :: ");
		if (showDialog()) {
			apiGetRecommandMembers();
		}
	}

	/**
	 * 用户性别为"1"，且当前日期未弹出过
	 */
	private boolean showDialog() {
		boolean showDialog = false;
		String sex = PrefUtils.getString(context,
				"user_sex", "0");
		
		if (sex.equals("1")) {
			String last_show_date = PrefUtils.getString(context,
					"batch_dialog_shown_date", "");
			Logger.i(TAG, "showDialog :: last_show_date = " + last_show_date+", istoday = "+DateUtils.isToday(last_show_date));
			if (!DateUtils.isToday(last_show_date)) {
				showDialog = true;
			}
		}
		return showDialog;
	}

	private void apiGetRecommandMembers() {
		if (MiscUtils.isNetworkConnected(context)) {
			RecommandVipsRequest mRecommandVipsRequest = new  RecommandVipsRequest();
			mRecommandVipsRequest.getParams().put("id", getMyUserId());
			mRecommandVipsRequest.getParams().put("count", 6);
			VoNetCenter.doRequest(context, mRecommandVipsRequest, this);
		}
	}

	private void showBatchHelloDialog(List<Member> members) {
		Logger.i(TAG, "showBatchHelloDialog :: members = " + members);
		if (members != null && members.size() >= 6) {
			apiDataStat(context, "view_batch_sayhi@tab_home_page");
			BatchHelloDialog batchHelloDialog = new BatchHelloDialog(context, members);
			batchHelloDialog.show();
			click_batch_hello = false;
			batchHelloDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							Logger.i(TAG, "onDismiss :: click_batch_hello = "+click_batch_hello);
							if (!click_batch_hello) {
								apiDataStat(context, "close_batch_sayhi@tab_home_page");
							}
							
						}
					});
			
			PrefUtils.putString(context, "batch_dialog_shown_date", DateUtils.today());
		}
	}

	private void apiGetMemberInfo() {
		if(!TextUtils.isEmpty(getMyUserId())){
			Logger.i(TAG, "apiGetMemberInfo ::");
			GetMemberInfoRequset requset = new GetMemberInfoRequset();
			requset.setId(getMyUserId());
			requset.getParams().put("visitor_id", getMyUserId());
			VoNetCenter.doRequest(context, requset, this);
		}
		
	}

	private void startH5SelectActivity() {
		Intent intent = new Intent();
		Select select = new Select(Select.SelectType.SELECT_TYPE_HOME_PROVINCE, "");
		intent.putExtra("select", select);
		intent.setClass(context, H5SelectActivity.class);
		startActivityForResult(intent, 1);
	}

	private void apiUpdateMemberLocation(int location_id) {
		Logger.i(TAG, "apiUpdateMemberLocation :: user_id = " + getMyUserId());

		mDataLoadingView.setVisibility(View.VISIBLE);

		MemberUpdateRequest mRequest = new MemberUpdateRequest(getMyUserId(),
				getMyToken());
		mRequest.setLocationId(location_id);
		VoNetCenter.doRequest(context, mRequest, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i(TAG, "onActivityResult ::  requestCode = " + requestCode
				+ " ,resultCode = " + resultCode + " ,data = " + data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					Select select = (Select) data.getSerializableExtra("select");
					if (select != null && select.getType() == Select.SelectType.SELECT_TYPE_HOME_PROVINCE) {
						Logger.i(TAG, "onActivityResult :: province  = " + select.getSelected().getText());
						Option province = select.getSelected();
						mNaviLeftTextView.setText(province.getText());
						apiUpdateMemberLocation(province.getValue());
					}
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void initUnreadMsg(View view) {
		mUnreadMsgLayout = (RelativeLayout)view.findViewById(R.id.mi_tab_fate_unread);
		mUnreadMsgCount = (TextView)view.findViewById(R.id.mi_text_unread_msg_count);
		super.initUnreadMsg(view);
	}
	
	private void initShowFloatView(View view) {
		mDataLoadingView = (RelativeLayout)view.findViewById(R.id.mi_fate_data_loading);
		mSayHelloSuccessLayout = (RelativeLayout)view.findViewById(R.id.mi_say_hello_success);
		mSayHelloSuccessLayout.setVisibility(View.INVISIBLE);
	}
	
	private void apiGetHomeDate() {
		Logger.i(TAG, "apiGetHomeDate :: context = " + context);
		if (MiscUtils.isNetworkConnected(context)) {
			if (homeRqInProcess) {
				return;
			}

			String user_id = getMyUserId();
			Logger.i(TAG, "apiGetHomeDate :: user_id = " + user_id);
			if (TextUtils.isEmpty(user_id)) {
				if (mListener == null) {
					mListener = (OnFragmentInteractionListener) getActivity();
				}
				isRefresh = true;
                mListener.onShowWebview("http://m.dating.example/members/register");
			} else {
				HomeRequest homeRQ = new HomeRequest();
				homeRQ.setUser_id(user_id);
				homeRQ.getParams().put("page", page);
				homeRQ.setShouldCache(false);
				VoNetCenter.doRequest(context, homeRQ, this);
				homeRqInProcess = true;
				apiDataStat(context, "view_next_page@tab_home_page");

				apiGetMgsUnRead();
				Logger.i(TAG, "apiGetHomeDate :: request = " + homeRQ);
			}
		}

	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		mPullDownView.RefreshComplete();
		if (response != null && response instanceof HomeResponse) {
			mDataLoadingView.setVisibility(View.GONE);
			homeRqInProcess = false;
			HomeResponse homeRS = (HomeResponse) response;
			if (page == 1) {
				mHomeDatas.clear();
				mHomeDatas = homeRS.getHomedates();
			} else {
				List<HomeData> list = homeRS.getHomedates();
				mHomeDatas.addAll(list);
			}

			page++;
            mFateListAdapter.setFates(mHomeDatas);
            mFateListAdapter.notifyDataSetChanged();
			updateListStatus();
			updateStatus();
		}else if(response != null && response instanceof SayHelloResponse){
			if (response.getResultType() == ResultType.SUCCESS) {
				mSayHelloSuccessLayout.setVisibility(View.VISIBLE);
				apiDataStat(context, "sayhi_ok@tab_home_page");
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mSayHelloSuccessLayout.setVisibility(View.GONE);
					}
				}, 500);
				
			}else{
				apiDataStat(context, "sayhi_err@tab_home_page");
			}
		}else if (response != null && response instanceof MsgUnReadCountResponse) {
            MsgUnReadCountResponse msgUnReadResponse = (MsgUnReadCountResponse) response;
			if (response.getResultType() == ResultType.SUCCESS) {
				String msgUnReadCount = msgUnReadResponse.getMsgUnReadCount();
				PrefUtils.putString(context, "msg_count", msgUnReadCount);
				mUnreadMsgCount.setText(getString(R.string.mi_unread_msg_count, msgUnReadCount));
				if (msgUnReadCount != null && !"0".equals(msgUnReadCount)) {
					mUnreadMsgLayout.setVisibility(View.VISIBLE);
				} else {
					mUnreadMsgLayout.setVisibility(View.GONE);
				}
				
				mTabActivity.showTabMsgUnread(msgUnReadCount);
			}
		}else if (response != null && response instanceof MemberUpdateResponse) {
			mDataLoadingView.setVisibility(View.GONE);
			if (response.getResultType() == ResultType.SUCCESS) {
				Member member = ((MemberUpdateResponse)response).getMember();
				if(member != null && member.getInfos() != null){
					String location = member.getInfos().getLocation();
					if(location != null && !TextUtils.isEmpty(location)){
						PrefUtils.putString(context, "user_location", location);
						mNaviLeftTextView.setText(location);
					}
				}
				refresh();
			} else {
				Toast.makeText(context,
						getString(R.string.mi_say_hello_failed), Toast.LENGTH_SHORT)
						.show();
			}
		}else if (response != null && response instanceof GetMemberInfoResponse) {
			if (response.getResultType() == ResultType.SUCCESS) {
				GetMemberInfoResponse myInfoResponse = (GetMemberInfoResponse) response;
				Member me = myInfoResponse.getMember();
				Logger.i(TAG, "onRequestFinished :: GetMemberInfoResponse :: me = " + me.toString());
				String location = me.getInfos().getLocation();
				PrefUtils.putString(context, "user_location", location);
				PrefUtils.putString(context, "user_sex", me.getInfos().getSex());
				confirmLocation(location);
			}
		}else if (response != null && response instanceof RecommandVipsResponse
				&& response.getResultType() == ResultType.SUCCESS) {
			RecommandVipsResponse recommandVipsResponse = (RecommandVipsResponse)response;
			showBatchHelloDialog(recommandVipsResponse.getMembers());
		}
	}


	private void updateListStatus() {
		mPullDownView.RefreshComplete();
		mPullDownView.notifyDidMore();
		Logger.i(TAG, "updateListStatus :: page = "+page);
		if(page == 2){
			mPullDownView.getListView().smoothScrollToPosition(0);
		}
	}
	
	private void updateStatus() {
		Logger.i(TAG, "updateStatus :: size = "+mHomeDatas.size());
		mEmptyLayour.setVisibility(mHomeDatas.size()>0?View.GONE:View.VISIBLE);
	}
	
	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onMore() {
		apiGetHomeDate();
	}
	
	@Override
	public void onHelloClick(String target_id) {
		Logger.i(TAG, "onHelloClick :: target_id = "+target_id);
		if (SayHiMemberDao.getDao(context).saidHi(target_id)) {
			Toast.makeText(context, getString(R.string.mi_say_hello_only_once_today), Toast.LENGTH_SHORT).show();
		}else{
			apiDataStat(context, "sayhi@tab_home_page");
			apiSayHello(target_id);
		}
	}
	
	private void apiSayHello(String target_id){
		if(!TextUtils.isEmpty(target_id) && MiscUtils.isNetworkConnected(context)){
			SayHelloRequest request = new SayHelloRequest();
			request.setUser_id(getMyUserId());
			request.setTarget_member_id(target_id);
			VoNetCenter.doRequest(context, request, this);
			SayHiMemberDao.getDao(context).addSayHiMember(target_id);
		}
	}
	
	@Override
	public void onDetail(String target_id) {
		Logger.i(TAG, "onDetail ::  target_id = "+target_id);
		gotoDetail(target_id);
	}
	
	private void gotoDetail(String target_id){
		apiDataStat(context, "view_member@tab_home_page");
		Intent intent = new Intent();
		intent.putExtra("target_id", target_id);
		intent.putExtra("idList", getIdArray());
		intent.setClass(context, MemberDetailActivity.class);
		context.startActivity(intent);

	}

	private String [] getIdArray() {
		String idList[] = new String[mHomeDatas.size()];
		for (int i = 0; i < mHomeDatas.size(); i++) {
			idList[i] = mHomeDatas.get(i).getId();
		}
		return idList;
	}

	class BatchHelloDialog extends AlertDialog {
		private GridView mGridView;
		private RelativeLayout mBtnHello;

		public BatchHelloDialog(Context context, List<Member> mHomeDatas) {
			super(context);
			members = mHomeDatas;
		}

		protected BatchHelloDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.mi_item_batch_dialog);

			mGridView = (GridView) findViewById(R.id.mi_gridview);
			mGridView.setAdapter(new BatchHelloGridAdapter(context, members));

			mBtnHello = (RelativeLayout) findViewById(R.id.mi_sayhi_layout);
			mBtnHello.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					apiBatchHello(members);
					click_batch_hello = true;
					dismiss();
				}
			});
		}

		private List<Member> members;

	}


	private void apiBatchHello(List<Member> members) {
		if (members == null || members.size() == 0) {
			return;
		}
		Logger.i(TAG, "apiBatchHello :: members.size = "+members.size());
		for (Member member : members) {
			apiSayHello(member.getId());
		}
		apiDataStat(context, "batch_sayhi_ok@tab_home_page");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	class LocationConfirmDialog extends AlertDialog implements View.OnClickListener{

		private TextView mContent;
		private TextView mUpdateBtn;
		private TextView mCorrectBtn;

		protected LocationConfirmDialog(Context context, String content) {
			super(context);
			mContentString = content;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.mi_item_confirm_location_dialog, null);
			mUpdateBtn = (TextView) convertView.findViewById(R.id.mi_dialog_btn_yes);
			mCorrectBtn = (TextView) convertView.findViewById(R.id.mi_dialog_btn_no);
			mContent = (TextView) convertView.findViewById(R.id.mi_dialog_content);
			mContent.setText(Html.fromHtml(mContentString));
			
			mUpdateBtn.setOnClickListener(this);
			mCorrectBtn.setOnClickListener(this);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			setContentView(convertView);
		}

		private String mContentString;


		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.mi_dialog_btn_yes) {
				dismiss();
				apiDataStat(context, "location_confirm_update@tab_home_page");
				startH5SelectActivity();
			} else if (v.getId() == R.id.mi_dialog_btn_no) {
				apiDataStat(context, "location_confirm_cancel@tab_home_page");
				dismiss();
			}
			
		}
		
	}
	
	private class AfterLoginReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.i(TAG, "onReceive :: action = "+intent.getAction());
			if(intent != null && intent.getAction().equals("after_login")){
				if(isRefresh){
					refresh();
					isRefresh = false;
				}
				if(TextUtils.isEmpty(PrefUtils.getString(context, "user_location", ""))){
					apiGetMemberInfo();
				}
			}
		}
		
	}
}
