/*
 * Shows a private message conversation with one member, whose name and id arrive as the intent
 * extras "member_name" and "member_id". Pages of messages come from DataController and are
 * reversed. A refresh replaces msgChatList with them and a pull-down puts them in front of it; the
 * adapter reads this list, and its last entry becomes lastMsg. lastMsg, the user's sex and the
 * privilege flags on both sides of lastMsg decide which bottom controls appear and whether sending
 * is allowed, or whether the user is sent to a purchase web page instead. Text, question, answer
 * and location messages all go through doSendMsg, which reloads from page 1 after a successful
 * send.
 */
package com.elvavik.chat;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.DetailWebViewActivity;
import com.elvavik.R;
import com.elvavik.controller.AsyncRequests;
import com.elvavik.controller.DataController;
import com.elvavik.interfaces.CallBackListener;
import com.elvavik.interfaces.PrivateMsgsListListener;
import com.elvavik.interfaces.PrivateMsgsSendListener;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.model.MsgDetailsAnswers;
import com.elvavik.model.PrivateMsgSend;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.PullDownView;
import com.daltavia.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Receives the clicks of the back, send, send-location and reply views, and the pull-down
 * callbacks that page in older messages.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, PullDownView.OnPullDownListener {

	private static final String TAG = ChatActivity.class.getSimpleName();

	private EditText mEditTextContent;
	private ImageView mBtnBack;
	private Button mBtnSend;
	private TextView mMsgUserName, mReplyText;
	/**
	 * The adapter built in loadRefresh holds this same list object, so entries that loadMore
	 * inserts show up after notifyDataSetChanged without building a new adapter.
	 */
	private List<MsgDetailChat> msgChatList = new ArrayList<MsgDetailChat>();
	private ImageView mButtonoSendLocation;
	private PullDownView mPullDownView;
	private ProgressBar mProgressbar;
	private ChatMsgViewAdapter mAdapter;
	private RelativeLayout mInputLayout, mReplyLayout, mBottomLayout;
	private String memberId;
	/**
	 * send() passes this field and value for typed text, and nothing shown reassigns them, so
	 * plain text goes out as type "Content" with an empty value.
	 */
	private String msgType = "Content";
	private String value = "";
	/**
	 * Always the tail of msgChatList after a successful load; it stays null until the first
	 * non-empty page arrives.
	 */
	private MsgDetailChat lastMsg;
	private int page = 1;
	/**
	 * Set while a send request is pending so doSendMsg ignores further taps until a callback
	 * clears it.
	 */
	boolean isSending = false;
	/**
	 * A one-shot flag: onRefresh sets it, and initData reads it and resets it before making its
	 * request.
	 */
	private boolean isLoadMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_chat_activity);

		// 默认隐藏软键盘.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		initView();
	}

	public void initView() {
		mInputLayout = (RelativeLayout) findViewById(R.id.msg_input_layout);
		mReplyLayout = (RelativeLayout) findViewById(R.id.msg_reply_layout);
		mBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		mReplyText = (TextView) findViewById(R.id.msg_tv_reply);
		mBtnBack = (ImageView) findViewById(R.id.msg_iv_back);
		mMsgUserName = (TextView) findViewById(R.id.msg_user_name);

		mPullDownView = (PullDownView) findViewById(R.id.mi_pullDownView);
		mPullDownView.getListView().setAdapter(mAdapter);
		mPullDownView.setHideFooter();
		mEditTextContent = (EditText) findViewById(R.id.msg_et_input);
		mBtnSend = (Button) findViewById(R.id.msg_bt_send);
		mButtonoSendLocation = (ImageView) findViewById(R.id.msg_bt_send_location);
		mButtonoSendLocation.setOnClickListener(this);
		mBtnSend.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		mPullDownView.setOnPullDownListener(this);
		mReplyText.setOnClickListener(this);

		// 初始化参数对象.
		Bundle bundle = getIntent().getExtras();
		// Without extras memberId stays null and no load or read-marking happens here.
		if (bundle != null) {
			String memberName = bundle.getString("member_name");
			memberId = bundle.getString("member_id");
			mMsgUserName.setText(memberName);

			initData(memberId);
			// Tells the server that this conversation has been read, in parallel with loading its
			// first page.
			setReadMsg(memberId);
		}
	}



	/**
	 * Picks the bottom controls from lastMsg. For example, a user with sex "0" whose last message
	 * came from the other member, type "Content", no privilege on the receiving side and 2
	 * messages gets the bottom bar, with the reply prompt in place of the input box.
	 */
	private void showBottomView() {
		String sex = PrefUtils.getUserSex(this);
		String userId = getMyUserId();
		boolean privateMsgFrom = lastMsg.getFrom().isMsg_privilege();
		boolean privateMsgTo = lastMsg.getTo().isMsg_privilege();
		String msgType = lastMsg.getMsg_type();
		String memberIdFrom = lastMsg.getFrom().getId();
		// A conversation with this fixed member id always gets the input box, and its first
		// message is flagged as a secretary message.
		String secretaryMemberId = "3db47d4488709ef3a9703ca1d1bae9c5";
        if (memberId.equals(secretaryMemberId)) {
        	mInputLayout.setVisibility(View.VISIBLE);
        	mReplyLayout.setVisibility(View.GONE);
        	//秘书回复的消息
        	msgChatList.get(0).setSecretary(true);
        }
        else {
        	Logger.i(TAG, "sex: " + sex);
        	if (sex.equals("0")) { //女性用户
        		if (userId.equals(memberIdFrom)) { //先前是当前用户发送的消息
        			//聊天消息超过3条时显示输入框
        			if (msgChatList.size() > 3) {
        				mBottomLayout.setVisibility(View.VISIBLE);
        				mInputLayout.setVisibility(View.VISIBLE);
        				mReplyLayout.setVisibility(View.GONE);
        			} else {
        					mBottomLayout.setVisibility(View.GONE);
        					// With 3 or fewer messages and the last one her own, the bottom bar is
        					// hidden and the newest message is marked as waiting.
        					msgChatList.get(msgChatList.size() - 1).setIsWait(true);
        			}
        		} else { //先前是对方发送的
        			if (msgType.equals("QA"))
        				mBottomLayout.setVisibility(View.GONE);
        			else
        				mBottomLayout.setVisibility(View.VISIBLE);
        			if (privateMsgTo) {
        				mInputLayout.setVisibility(View.VISIBLE);
        				mReplyLayout.setVisibility(View.GONE);
        			} else {
        				if (msgChatList.size() > 3) {
        					mInputLayout.setVisibility(View.VISIBLE);
            				mReplyLayout.setVisibility(View.GONE);
        				} else {
        					mInputLayout.setVisibility(View.GONE);
            				mReplyLayout.setVisibility(View.VISIBLE);
            				mReplyText.setText("回复并索要联系方式");
        				}
        			}
        		}
        	} else { //男性用户
        		if (userId.equals(memberIdFrom)) { //先前是当前用户发送的消息
        			mInputLayout.setVisibility(View.VISIBLE);
        			mReplyLayout.setVisibility(View.GONE);
        		} else {
        			if (!privateMsgFrom
        					&& msgType.toLowerCase().equals("greet")) {
        				mInputLayout.setVisibility(View.GONE);
        				mReplyLayout.setVisibility(View.VISIBLE);
        				mReplyText.setText("回复并介绍自己");
        			} else {
        				mInputLayout.setVisibility(View.VISIBLE);
        				mReplyLayout.setVisibility(View.GONE);
        			}
        		}
        	}
        }
	}
	/**
	 * Posts the current user id and the target member id to the read-marking endpoint; success and
	 * failure are only logged.
	 */
	private void setReadMsg(String target_member_id) {
		AsyncRequests requests = new AsyncRequests(this, getMyUserId(), target_member_id, new  AsyncRequests.AsyncRequestListener() {

			@Override
			public void onSuccess(boolean result) {
				Logger.v(TAG, "设置未读信息成功");
			}

			@Override
			public void onError(String errorMsg) {
				Logger.v(TAG, "设置未读信息失败");
			}
        });
        requests.execute("http://api.chatapp.example/v1/private_msgs/set_readed.json");
	}

	private void initData(String target_member_id) {
		// Captured in a final local so the callback still knows which kind of request it answers,
		// even if isLoadMore changes before the response arrives.
		final boolean loadMoreRequest = isLoadMore;
		isLoadMore = false;
		if (!loadMoreRequest) {
			// Any reload that is not a pull-down restarts from the first page.
			page = 1;
		}
		DataController.getInstance(this).getMsgDetatilChat(this, target_member_id, page, new PrivateMsgsListListener() {
			@Override
			public void onDataInitSuccess(List<MsgDetailChat> msgDetailChatList) {
				Logger.d(TAG, "获取私信详情聊天信息成功");

				// A single callback serves both paging and refresh. isLoadMore decides whether the
				// result is put in front of the list or replaces it. It is set to true in
				// onRefresh and taken once per request, so other reloads replace the list.
				if (loadMoreRequest && mAdapter != null) {
					loadMore(msgDetailChatList);
				}
				else {
					loadRefresh(msgDetailChatList);
				}
			}

			@Override
			public void onDataInitError(String errorMsg) {
				Logger.d(TAG, "获取私信详情聊天信息失败" + errorMsg);
				// On failure the list is left as it was; only the pull-down indicator is stopped.
				mPullDownView.RefreshComplete();
			}
		});
	}

	/**
	 * Reverses the page so that the element the server listed first ends up last and becomes
	 * lastMsg. A null or empty page leaves the list, adapter and bottom controls untouched.
	 */
	private void loadRefresh(List<MsgDetailChat> msgDetailChatList) {
		mPullDownView.RefreshComplete();
		if (msgDetailChatList!=null && msgDetailChatList.size()>0) {
			msgChatList = msgDetailChatList;
			Collections.reverse(msgChatList);
			lastMsg = msgChatList.get(msgChatList.size()-1);

			// Each refresh builds a new adapter whose callbacks route image clicks, answer choices
			// and location taps back into this activity.
			mAdapter = new ChatMsgViewAdapter(this, msgChatList, new CallBackListener() {

				@Override
				public void onItemClick() {
					uploadImage();
				}

				@Override
				public void onAnswerClick(MsgDetailsAnswers answer) {
					answerQuestion(answer);
				}

				@Override
				public void onLocationClick(MsgDetailChat msg) {
					locationClick(msg);
				}
			});
			mPullDownView.getListView().setAdapter(mAdapter);
			// Scrolls to the last row so the newest message is visible after a refresh.
			mPullDownView.getListView().setSelection(mPullDownView.getListView().getCount() - 1);
			
			showBottomView();
		}
	}

	private void loadMore(List<MsgDetailChat> msgDetailChatList) {
		if (msgDetailChatList!=null && msgDetailChatList.size()>0) {
			// Each older page is reversed the same way and then inserted at index 0. For example,
			// a list [c, d] and an arriving page [b, a] become [a, b, c, d].
			Collections.reverse(msgDetailChatList);
			msgChatList.addAll(0, msgDetailChatList);

			mAdapter.notifyDataSetChanged();
			// Nothing is appended at the tail, so this keeps the same newest message.
			lastMsg = msgChatList.get(msgChatList.size()-1);
		}
		mPullDownView.RefreshComplete();
	}

	/**
	 * Messages without a location are ignored. The user's own location message always opens the
	 * map. Another member's location opens only when the message's recipient is VIP; otherwise the
	 * VIP purchase page opens.
	 */
	private void locationClick(MsgDetailChat msg) {
		if (msg.getLocation() != null) {
			if (msg.getFrom().getId().equals(getMyUserId())) {
				MobclickAgent.onEvent(ChatActivity.this,
						"msg_detail_click_map_see_my_location");
				seeLocation(msg);
			} else {
				if (msg.getTo().isVip()) {
					MobclickAgent.onEvent(ChatActivity.this,
							"msg_detail_click_map_see_others_location");
					seeLocation(msg);
				} else {
					MobclickAgent.onEvent(ChatActivity.this,
							"msg_detail_click_map_to_buy_vip");
					gotoBuyVip();
				}
			}
		}
	}
	
	private void seeLocation(MsgDetailChat msg) {
		Logger.i(TAG, "map_url = " + msg.getLocation().getMap_url());
		// Opens the map URL with a VIEW intent, so any app that handles the link can show it.
		Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(msg.getLocation().getMap_url()));
		startActivity(browserIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.msg_iv_back:
			finish();
			break;

		case R.id.msg_bt_send_location:
			sendLocation();
			break;

		case R.id.msg_bt_send:
			send();
			break;

		case R.id.msg_tv_reply:
			reply();

			break;
		}
	}

	/**
	 * Only one send runs at a time. On success the view reloads from page 1, which puts the new
	 * message at the bottom, and the input box is cleared. A null response only releases the
	 * guard.
	 */
	private void doSendMsg(String msgType, String value, String content) {
		if (!isSending) {
			isSending = true;
			DataController.getInstance(ChatActivity.this).privateMsgSend(ChatActivity.this,
					memberId, msgType, value, content, new PrivateMsgsSendListener() {

						@Override
						public void onDataInitSuccess(PrivateMsgSend privateMsgSend) {
							isSending = false;
							if (privateMsgSend != null) {
								Toast.makeText(ChatActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
								initData(memberId);
								mEditTextContent.getText().clear();
							}
						}

						@Override
						public void onDataInitError(String errorMsg) {
							isSending = false;
							Toast.makeText(ChatActivity.this, "发送失败了" + errorMsg, Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Turns the first location fix into a "Location" message whose value is "lat,lon,city". If
	 * geocoding finds no address or fails, the city is null, so 31.2 and 121.4 give
	 * "31.2,121.4,null".
	 */
	private LocationListener mLocationListener = new  LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			Logger.i(TAG, "onLocationChanged");
			 String cityName=null;
			    Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
			       List<Address> addresses;
			     try {
			       addresses = gcd.getFromLocation(location.getLatitude(),
			    		   location.getLongitude(), 1);
			       if (addresses.size() > 0)
			       {
			        System.out.println(addresses.get(0).getLocality());
			        cityName=addresses.get(0).getLocality();
			       
			       }
			     }
			    catch (IOException e)
			    {
			       e.printStackTrace();
			    }
			Logger.i(TAG, "time = " + location.getTime() + "lon = "
					+ location.getLongitude() + ", lat = "
					+ location.getLatitude()+", city = "+cityName);
			String location_data = location.getLatitude()+","
			+location.getLongitude()+","
			+cityName;
			doSendMsg("Location", location_data, "我的位置");
			 LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			 // Updates were requested with zero time and distance thresholds, so unregistering
			 // here makes sure only one location message is sent per request.
			 locationManager.removeUpdates(mLocationListener);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Logger.i(TAG, "onStatusChanged");
		}

		@Override
		public void onProviderEnabled(String provider) {
			Logger.i(TAG, "onProviderEnabled");
		}

		@Override
		public void onProviderDisabled(String provider) {
			Logger.i(TAG, "onProviderDisabled");
		}
	};
	
	/**
	 * Users who may not send go to the private message purchase page; others get a toast, and the
	 * network provider is asked for location updates.
	 */
	private void sendLocation() {
		if (!canSendMsg())
			gotoBuyPrivateMsg();
		else {
			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			Toast.makeText(ChatActivity.this, "正在获取位置", Toast.LENGTH_SHORT).show();
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
		}
	}

	/**
	 * Returns false while no messages are loaded. Otherwise it returns true for users PrefUtils
	 * does not report as male, or when the side of lastMsg that matches the current user id has
	 * the message privilege.
	 */
	private boolean canSendMsg() {
		boolean canSend = false;
		if(msgChatList!=null && msgChatList.size()>0){
			boolean isVip = false;
			String userId = getMyUserId();
			if (((lastMsg.getFrom().getId().equals(userId) && lastMsg.getFrom()
					.isMsg_privilege()) || (lastMsg.getTo().getId().equals(
					userId) && lastMsg.getTo().isMsg_privilege())))
				isVip = true;
			if (!PrefUtils.isUserMale(this) || isVip)
				canSend = true;
		}
		return canSend;
	}
	
	/**
	 * 回复
	 */
	private void reply() {
		if(msgChatList!=null && msgChatList.size()>0){
			String sex = PrefUtils.getUserSex(this);
			String userId = getMyUserId();
			boolean privateMsgFrom = lastMsg.getFrom().isMsg_privilege();
			boolean privateMsgTo = lastMsg.getTo().isMsg_privilege();
			String msgType = lastMsg.getMsg_type();
			String memberId = lastMsg.getFrom().getId();
			if (sex.equals("0") && userId.equals(memberId)) {
				if (!privateMsgFrom) {
					Logger.v(TAG, "应该去付费");
					gotoBuyPrivateMsg();
				}
			} else if (sex.equals("0") && !userId.equals(memberId)) {
				if (!privateMsgTo) {
					Logger.v(TAG, "应该去付费");
					gotoBuyPrivateMsg();
				}
			} else {
				// Ties this action to the label text that showBottomView sets for male users
				// answering a greeting.
				if (mReplyText.getText().toString().equals("回复并介绍自己")) {
					sendQ();
				}
			}
		}
	}

	private void gotoBuyPrivateMsg() {
		Intent intent = new Intent();
		intent.putExtra("url", "http://m.chatapp.example/products/private_msgs");
		intent.setClass(ChatActivity.this, DetailWebViewActivity.class);
		startActivity(intent);
	}

	private void gotoBuyVip() {
		Intent intent = new Intent();
		intent.putExtra("url", "http://m.chatapp.example/products/vips");
		intent.setClass(ChatActivity.this, DetailWebViewActivity.class);
		startActivity(intent);
	}

	private void answerQuestion(MsgDetailsAnswers answer) {
		// An answer is sent as type "A", with the answer id as the value and its notes as the
		// message text.
		doSendMsg("A", answer.getId(), answer.getNotes());
	}
	
	/**
	 * 发送消息
	 */
	private void send() {
		// Treats a missing lastMsg as no privilege on either side. Male users
		// without the privilege on their side are sent to the purchase page instead of sending.
		String contString = mEditTextContent.getText().toString();
		if (contString.isEmpty())
			Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_LONG).show();
		else {
			boolean isVip = false;
			String userId = getMyUserId();
			if (lastMsg != null && ((lastMsg.getFrom().getId().equals(userId) && lastMsg.getFrom()
					.isMsg_privilege()) || (lastMsg.getTo().getId().equals(
					userId) && lastMsg.getTo().isMsg_privilege())))
				isVip = true;
			if (PrefUtils.isUserMale(this) && !isVip) {
				gotoBuyPrivateMsg();
			} else {
				Toast.makeText(this, "正在发送", Toast.LENGTH_SHORT).show();
				doSendMsg(msgType, value, contString);
			}

		}
	}

	/**
	 * 发送问题
	 */
	private void sendQ() {
		Toast.makeText(this, "正在发送", Toast.LENGTH_SHORT).show();
		// Sends the question template id of the newest message as type "Q" with empty text.
		String question_tpl_id = msgChatList.get(msgChatList.size() - 1).getQuestion_tpl_id();
		doSendMsg("Q", question_tpl_id, "");
	}

	@Override
	public void onRefresh() {
		// Pulling down loads the next older page, numbered from 1. Every other reload starts
		// again from page 1.
		page++;
		isLoadMore = true;
		initData(memberId);
	}

	@Override
	public void onMore() {

	}

	/**
	 * Returns to MainActivity on tab index 4 and clears the activities stacked above it.
	 */
	private void uploadImage() {
		Intent mIntent = new Intent("reload_tab");
		mIntent.setClass(this, MainActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("tab_index", 4);
		startActivity(mIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from page 1, which replaces any older pages added by pulling down.
		initData(memberId);
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		Logger.i(TAG, "onPause ::");
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
