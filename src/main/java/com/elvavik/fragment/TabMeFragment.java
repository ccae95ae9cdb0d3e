/*
 * Shows the signed-in member's own profile tab: avatar, nickname, age, location, tags, profile
 * completeness, phone and WeChat status, VIP and private-message days left, recent visitors and a
 * photo strip. onResume drives each refresh by resetting the tag scoring flags and asking for
 * member info. When that reply succeeds, onRequestFinished scores completeness, refills the shared
 * photo list and chains a recent-visitors request, and that reply hides the loading bar and fills
 * the page. Most taps record a stat and open a web page in DetailWebViewActivity, while avatar and
 * photo taps start an upload activity whose result is logged in onActivityResult. An inner dialog
 * edits the WeChat id and sends a member update whose reply comes back through the same callback.
 */
package com.elvavik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.DetailWebViewActivity;
import com.elvavik.UploadAvatarActivity;
import com.daltavia.activity.SendPhotoActivity;
import com.elvavik.R;
import com.elvavik.adapter.MyPhotoAdapter;
import com.elvavik.common.CommonDefine;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.MemberUpdateRequest;
import com.elvavik.http.MemberUpdateResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.RecentVisitorsRequest;
import com.elvavik.http.RecentVisitorsResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Member;
import com.elvavik.model.Photo;
import com.elvavik.model.Tag;
import com.elvavik.model.Visitor;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.ImageDownloader;
import com.tianliani.widget.CircleImageView;
import com.tianliani.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request sent here passes this fragment as its VoListener, so member info, visitor and
 * member update replies all arrive in onRequestFinished, which tells them apart by response class.
 */
public class TabMeFragment extends BaseFragment implements VoListener {

	private static final String TAG = TabMeFragment.class.getSimpleName();
	/**
	 * Root view, inflated once and kept across view recreations; onCreateView reuses it instead of
	 * inflating again.
	 */
	private View view;

	private CircleImageView mMyAvatar; // 用户头像
	private TextView mMyNickNameText; // 昵称
	private TextView mMyAgeText; // 年龄
	private TextView mMyLocationText; // 地点
	private TextView mMyTag1Text;
	private TextView mMyTag2Text;
	private TextView mMyTag3Text;
	private TextView mMyPercentText; // 完善度
	private ImageView mUploadPhoto; // 上传照片
	private TextView mNeedImproveText; // 需完善文本
	private TextView mNeedValidateText; // 手机认证状态
	private TextView mWechatText; // 微信号状态 
	private TextView mVipRemainText; // vip 剩余时间
	private TextView mMsgsRemainText; // 私信剩余时间
	private CircleImageView mMyVisitor1;
	private CircleImageView mMyVisitor2;
	private CircleImageView mMyVisitor3;
	private CircleImageView mMyVisitor4;
	private CircleImageView mMyVisitor5;
	protected TextView mNaviTitleTextView;
	private Button mBuyPrivateMsgBtn; // 买私信按钮

	private Button mNullDataBtn;

	private RelativeLayout mMyPercentLayout;// 用户信息完善度
	private RelativeLayout mMyPhoneValidateLayout; // 手机验证
	private RelativeLayout mMyNoVisitorLayout; // 没有访客布局
	private RelativeLayout mMyBaseInfoLayout; // 基本信息
	private RelativeLayout mMsgsServiceLayout; // 私信
	private RelativeLayout mVipServiceLayout; // vip
	private LinearLayout mMyVisitorListLayout; // 有访客布局
	private RelativeLayout mNullDataLayout; // 数据为null

	private ScrollView mMyInfoLayout;
	public RelativeLayout mHintLayout;
	private RelativeLayout mLoadingLayout;

	private HorizontalListView mMyPhotoListView;
	/**
	 * Last member record returned by the server; null until the first successful member-info or
	 * update reply. showMyInfoLayout, getVisitors, infoComplete and getInfoProgerss dereference it
	 * without a check, so they may only run after it is set.
	 */
	private Member member;
	private String msgUnReadCount;
	private ImageView mMyDefaultAvatar;
	private Button mBuyVipBtn; // 没有访客的时候的买vip 按钮
	private Button mBuyVipHintBtn; // 如果不是vip return提示
	private Button mStillAloneHintBtn;
	public RelativeLayout mMyGlamourLayout;
	private ImageView mMyGlamourClose;
	private TextView mMyGlamourPercentText;
	private RelativeLayout mMyGlamourUploadPhoto;
	private RelativeLayout mMyGlamourFillInfo;
	private TextView mFillInfoText;
	private RelativeLayout mWechatValidateLayout;
	/**
	 * Completeness score from getInfoProgerss, from 0 to 100; it stays 0 until member info first
	 * succeeds, and it is shown both in the profile row and in the glamour overlay.
	 */
	private int mProgress;

	// 加入访客的列表
	private List<CircleImageView> visitorAvatarList = new ArrayList<CircleImageView>();
	/**
	 * Visitors from the latest recent-visitors reply, cleared and refilled on each reply; only the
	 * first five are drawn, one per slot in visitorAvatarList.
	 */
	private List<Visitor> visitorList = new ArrayList<Visitor>();
	/**
	 * Handed to MyPhotoAdapter by reference in setupMyPhotoAdapter, so it is cleared and refilled
	 * in place rather than replaced, and the adapter is told to redraw once the visitors reply
	 * arrives.
	 */
	private List<Photo> photoList = new ArrayList<Photo>();
	private MyPhotoAdapter mPhotoAdapter = null;
	/**
	 * Pending file-chooser callback answered under request code 100 in onActivityResult; it is
	 * delivered at most once and then cleared.
	 */
	private ValueCallback<Uri> mUploadFile;
	/**
	 * Created on the first WeChat edit and reused for later ones.
	 */
	private WechatNumDialog mWechatNumDialog;

	public static TabMeFragment newInstance() {
		TabMeFragment fragment = new TabMeFragment();
		return fragment;
	}

	/**
	 * Stores show_refresh_bar as true so that the first onResume after creation shows the loading
	 * layout; onResume clears the flag again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);

		PrefUtils.putBoolean(context, "show_refresh_bar", true);
	}

	/**
	 * Inflates and wires the layout only on the first call. Later calls return the cached view
	 * after detaching it from its old parent, because a View can have only one parent and adding
	 * it to the new container while it is still attached would throw.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (view == null) {
			view = inflater
					.inflate(R.layout.mi_fragment_tab_me, container, false);
			initView(view);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	/**
	 * Asks for this user's own member record, sending the user id as the member_id header, as the
	 * request id and as visitor_id. When offline with no member yet, the retry screen is shown;
	 * when offline with a member already loaded, the old content stays.
	 */
	private void getMyInfo() {
		Logger.i(TAG, "apiGetMyInfo :: ");

		// 获取个人信息
		if (MiscUtils.isNetworkConnected(context)) {
			GetMemberInfoRequset request = new GetMemberInfoRequset();
			request.getHeaders().put("member_id", getMyUserId());
			request.setId(getMyUserId());
			request.getParams().put("visitor_id", getMyUserId());
			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetMyInfo :: request = " + request);
		} else if (member == null) {
			showNullDataLayout();
		}
	}

	/**
	 * Swaps the loading bar and profile scroll view for the retry screen; the retry button brings
	 * the profile area back and calls getMyInfo again.
	 */
	private void showNullDataLayout() {
		mLoadingLayout.setVisibility(View.GONE);
		mMyInfoLayout.setVisibility(View.GONE);
		mNullDataLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reads member.getId(), so it may only run after a member is stored; onRequestFinished calls
	 * it right after assigning member. Nothing is sent while offline, which leaves the loading bar
	 * and visitor slots as they were.
	 */
	private void getVisitors() {
		Logger.i(TAG, "apiGetVisitors :: ");
		if (MiscUtils.isNetworkConnected(context)) {
			RecentVisitorsRequest request = new RecentVisitorsRequest();
			request.getHeaders().put("member_id", getMyUserId());
			request.setMyId(member.getId());
			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetVisitors :: request = " + request);
		}
	}

	/**
	 * Builds a new adapter over the shared photoList on each onStart. Later photo changes reach it
	 * through in-place list edits plus notifyDataSetChanged in onRequestFinished, which needs this
	 * adapter to exist by then.
	 */
	private void setupMyPhotoAdapter() {
		Logger.i(TAG, "setupMyPhotoAdapter :: photoList = " + photoList.size());
		mPhotoAdapter = new MyPhotoAdapter(context, null, "me", photoList);
		mMyPhotoListView.setAdapter(mPhotoAdapter);
	}

	/**
	 * Called from onCreateView on first inflation, after super.initView, so each listener below is
	 * attached once per cached root.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void initView(View view) {
		super.initView(view);

		initMyInfoLayout(view);
		initNullDataLayout(view);
		initMyGlamourLayout(view);
		initMyHintLayout(view);
	}

	/**
	 * The hint overlay appears when a non-VIP taps a visitor avatar. One button opens the VIP
	 * purchase page and the other only hides the overlay; INVISIBLE is used here, the same state
	 * onResume sets when hiding it.
	 */
	private void initMyHintLayout(View view) {
		Logger.i(TAG, "initMyHintLayout :: ");
		mHintLayout = (RelativeLayout) view
				.findViewById(R.id.mi_float_hint_layout);
		mBuyVipHintBtn = (Button) view.findViewById(R.id.mi_buy_vip_hint);
		mBuyVipHintBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_vistors_open_vip@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/products/vips");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});

		mStillAloneHintBtn = (Button) view.findViewById(R.id.mi_still_alone_hint);
		mStillAloneHintBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "ignore_vistors_open_vip@tab_me_page");
				mHintLayout.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Overlay opened from the completeness row that shows mProgress, with shortcuts to upload an
	 * avatar or edit the profile. Closing it stores false under float_show_at_tab_me, the key set
	 * to true when this overlay or the VIP hint opens.
	 */
	private void initMyGlamourLayout(View view) {
		Logger.i(TAG, "initMyGlamourLayout :: ");
		mMyGlamourLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_glamour_layout);

		mMyGlamourClose = (ImageView) view
				.findViewById(R.id.mi_my_glamour_close_view);
		mMyGlamourClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "close_charm_dialog@tab_me_page");
				mMyGlamourLayout.setVisibility(View.GONE);
				PrefUtils.putBoolean(context, "float_show_at_tab_me", false);
			}
		});

		mMyGlamourPercentText = (TextView) view
				.findViewById(R.id.mi_my_glamour_percent);

		mMyGlamourUploadPhoto = (RelativeLayout) view
				.findViewById(R.id.mi_my_glamour_upload_img);
		mMyGlamourUploadPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "upload_charm_dialog@tab_me_page");
				PrefUtils.putBoolean(context, "tab_me_upload", true);
				uploadImage(getMyUserId(), "avatar",
						getMyToken());
			}
		});

		mMyGlamourFillInfo = (RelativeLayout) view
				.findViewById(R.id.mi_my_glamour_fill_info);
		mMyGlamourFillInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "edit_info_charm_dialog@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url", "http://m.portal.example/members/myinfo");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});

		mFillInfoText = (TextView) view.findViewById(R.id.mi_fill_info);
	}

	private void initNullDataLayout(View view) {
		Logger.i(TAG, "initNullDataLayout :: ");
		mNullDataLayout = (RelativeLayout) view
				.findViewById(R.id.mi_null_data_activity);
		mNullDataBtn = (Button) view.findViewById(R.id.mi_null_btn);
		mNullDataBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the profile area before the request returns; if the request fails again
				// while member is still null, onRequestFinished shows the retry screen once more.
				mNullDataLayout.setVisibility(View.GONE);
				mMyInfoLayout.setVisibility(View.VISIBLE);
				getMyInfo();
			}
		});
	}

	/**
	 * Binds the profile scroll view and its rows. The default avatar image and the real avatar
	 * share one upload action, and showMyInfoLayout makes exactly one of them visible, depending
	 * on whether the member still has the default avatar.
	 */
	private void initMyInfoLayout(View view) {
		Logger.i(TAG, "initMyInfoLayout :: ");
		mMyInfoLayout = (ScrollView) view.findViewById(R.id.mi_my_info_layout);
		mMyDefaultAvatar = (ImageView) view
				.findViewById(R.id.mi_my_avatar_default);
		mMyDefaultAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PrefUtils.putBoolean(context, "tab_me_upload", true);
				apiDataStat(context, "click_upload@tab_me_page");
				uploadImage(getMyUserId(), "avatar",
						getMyToken());
			}
		});
		mMyAvatar = (CircleImageView) view.findViewById(R.id.mi_my_avatar);
		mMyAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PrefUtils.putBoolean(context, "tab_me_upload", true);
				apiDataStat(context, "click_upload@tab_me_page");
				uploadImage(getMyUserId(), "avatar",
						getMyToken());
			}
		});
		mMyNickNameText = (TextView) view.findViewById(R.id.mi_my_nickname);
		mMyAgeText = (TextView) view.findViewById(R.id.mi_my_age);
		mMyLocationText = (TextView) view.findViewById(R.id.mi_my_location);
		mMyTag1Text = (TextView) view.findViewById(R.id.mi_my_tag1);
		mMyTag2Text = (TextView) view.findViewById(R.id.mi_my_tag2);
		mMyTag3Text = (TextView) view.findViewById(R.id.mi_my_tag3);
		mMyPercentLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_progress_fill_percent);
		mMyPercentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_charm_dialog@tab_me_page");
				mMyGlamourLayout.setVisibility(View.VISIBLE);
				PrefUtils.putBoolean(context, "float_show_at_tab_me", true);
				// mProgress is still 0 here until the first member-info reply succeeds.
				mMyGlamourPercentText.setText(mProgress + "%");
			}
		});

		mMyPercentText = (TextView) view
				.findViewById(R.id.mi_my_info_fill_percent);
		mMyPhotoListView = (HorizontalListView) view
				.findViewById(R.id.mi_my_photos);
		mUploadPhoto = (ImageView) view.findViewById(R.id.mi_upload_photo);
		mUploadPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PrefUtils.putBoolean(context, "tab_me_upload", true);
				// Photos go through uploadImage with type picture, which opens SendPhotoActivity
				// instead of the avatar uploader.
				uploadImage(getMyUserId(), "picture",
						getMyToken());
				apiDataStat(context, "click_up_photo@tab_me_page");
			}
		});
		mMyBaseInfoLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_base_info);
		mMyBaseInfoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_edit_info@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url", "http://m.portal.example/members/myinfo");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
		mNeedImproveText = (TextView) view.findViewById(R.id.mi_need_improve);
		mMyPhoneValidateLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_phone_validate);
		mMyPhoneValidateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_bind_phone@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/members/bind_phone");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
		mNeedValidateText = (TextView) view.findViewById(R.id.mi_need_validate);
		mWechatText = (TextView) view.findViewById(R.id.mi_wechat_status);
		mWechatValidateLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_wechat_validate);
		mWechatValidateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				editWechat();
			}
		});
		mVipServiceLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_vips_privilege);
		mVipServiceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_renew_vips@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/products/vips");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
		mVipRemainText = (TextView) view.findViewById(R.id.mi_my_vip_remain);
		mMsgsServiceLayout = (RelativeLayout) view
				.findViewById(R.id.mi_my_msgs_service);
		mMsgsServiceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_renew_msgs@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/products/private_msgs");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
		mMsgsRemainText = (TextView) view.findViewById(R.id.mi_my_msgs_remian);
		mMyVisitorListLayout = (LinearLayout) view
				.findViewById(R.id.mi_my_visitors);
		mMyVisitor1 = (CircleImageView) view.findViewById(R.id.mi_my_visitor1);
		mMyVisitor2 = (CircleImageView) view.findViewById(R.id.mi_my_visitor2);
		mMyVisitor3 = (CircleImageView) view.findViewById(R.id.mi_my_visitor3);
		mMyVisitor4 = (CircleImageView) view.findViewById(R.id.mi_my_visitor4);
		mMyVisitor5 = (CircleImageView) view.findViewById(R.id.mi_my_visitor5);

		// Order matters: showMyInfoLayout fills slot i from visitor i, so the list holds the five
		// avatar views in the order they are bound.
		visitorAvatarList.add(mMyVisitor1);
		visitorAvatarList.add(mMyVisitor2);
		visitorAvatarList.add(mMyVisitor3);
		visitorAvatarList.add(mMyVisitor4);
		visitorAvatarList.add(mMyVisitor5);

		mMyNoVisitorLayout = (RelativeLayout) view
				.findViewById(R.id.mi_null_visitor);

		mBuyVipBtn = (Button) view.findViewById(R.id.mi_buy_vip_btn);
		mBuyVipBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_buy_vips@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/products/vips");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});

		mBuyPrivateMsgBtn = (Button) view.findViewById(R.id.mi_buy_private_msg_btn);
		mBuyPrivateMsgBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_buy_msgs@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/products/private_msgs");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
		mLoadingLayout = (RelativeLayout) view
				.findViewById(R.id.mi_loading_data);
	}

	/**
	 * Recreates the photo adapter on each start, so that the visitors branch of onRequestFinished
	 * has an adapter to notify.
	 */
	@Override
	public void onStart() {
		Logger.i(TAG, "onStart :: ");
		super.onStart();

		getMyToken();
		setupMyPhotoAdapter();
	}

	/**
	 * Copies member into the views and assumes that member, its avatar, infos and privilege object
	 * are all non-null. It runs after each visitors reply and each successful member update, so it
	 * has to be repeatable: setOnClickListener replaces earlier listeners rather than adding to
	 * them.
	 */
	private void showMyInfoLayout() {
		Logger.i(TAG, "showMyInfoLayout :: ");

		// 显示个人信息
		if (member.getAvatar()
				.getUrl()
				.contains(
						"http://static.cdn.example/public/avatars/default/none_256.jpg")) {
			// A URL containing the default avatar path means there is no custom avatar, so the
			// plain placeholder image is shown instead of loading a picture.
			mMyDefaultAvatar.setVisibility(View.VISIBLE);
			mMyAvatar.setVisibility(View.INVISIBLE);
		} else {
			ImageDownloader.getInstance().load(context, mMyAvatar, member.getAvatar().getUrl(), R.drawable.mi_img_avatar_default);
			mMyAvatar.setVisibility(View.VISIBLE);
			mMyDefaultAvatar.setVisibility(View.INVISIBLE);
		}

		mMyNickNameText.setText(member.getInfos().getNickname());
		mMyAgeText.setText(member.getInfos().getAge() + "岁");
		mMyLocationText.setText(member.getInfos().getLocation());
		if (member.getTags() != null) {
			List<Tag> tags = new ArrayList<Tag>();

			tags = member.getTags();
			// Each of the three tag types fills its own slot. If the member has several tags of
			// one type, the last one in the list wins, and a slot with no matching tag keeps its
			// previous text and visibility.
			for (Tag tag : tags) {
				if (tag.getType().equals("性格特点")) {
					mMyTag1Text.setText(tag.getValue());
					mMyTag1Text.setVisibility(View.VISIBLE);
				}
				if (tag.getType().equals("个人爱好")) {
					mMyTag2Text.setText(tag.getValue());
					mMyTag2Text.setVisibility(View.VISIBLE);
				}
				if (tag.getType().equals("魅力部位")) {
					mMyTag3Text.setText(tag.getValue());
					mMyTag3Text.setVisibility(View.VISIBLE);
				}
			}
		}

		mMyPercentText.setText(mProgress + "%");
		// infoComplete is a different test from the score: it ignores the avatar but needs a tag
		// of a type the score never checks. So a score under 100 can still read as editable, and a
		// score of 100 can still read as needing work.
		if (infoComplete()) {
			mNeedImproveText.setText("可修改");
		} else {
			mNeedImproveText.setText("需完善");
		}

		if (member.isPhoneValidate()) {
			mNeedValidateText.setText("已认证");
			// A validated phone makes the row non-clickable, so it no longer opens the bind page.
			mMyPhoneValidateLayout.setClickable(false);
		} else {
			mNeedValidateText.setText("需认证");
		}
		
		// 微信号为空为显示 需要认证
		if (member.getWechat() == null || member.getWechat().isEmpty() || member.getWechat().equals("null")) {
			// A null, empty or literal "null" WeChat id counts as unset.
			mWechatText.setText("需认证");
		} else { // 否则显示微信号
			mWechatText.setText(member.getWechat());
		}

		// Both day counts are formatted through the same mi_remain_days string resource.
		mVipRemainText.setText(getString(R.string.mi_remain_days, member
				.getPrivilige().getVipRemain()));
		mMsgsRemainText.setText(getString(R.string.mi_remain_days, member
				.getPrivilige().getMsgRemain()));

		// Fills at most five slots, because the i != 5 bound matches the number of avatar views.
		// With eight visitors only the first five are drawn, and an empty list shows the
		// no-visitor layout instead.
		if (visitorList != null && visitorList.size() > 0) {
			for (int i = 0; i < visitorList.size() && i != 5; ++i) {
				ImageDownloader.getInstance().load(context, visitorAvatarList.get(i),
						visitorList.get(i).getAvatar(),
						R.drawable.mi_upload_photos);
				visitorAvatarList.get(i).setVisibility(View.VISIBLE);
				// Copied to a final local so that each listener keeps its own visitor id.
				final String visitorId = visitorList.get(i).getId();
				visitorAvatarList.get(i).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// VIP status is read at click time from the current member field, so a
						// later update changes what a tap does.
						if (member.isVip()) {
							apiDataStat(context, "vip_user_view_member_info@tab_me_page");
							Intent intent = new Intent(context, DetailWebViewActivity.class);
							intent.putExtra("url", "http://m.portal.example/members/" + visitorId + "?from=me");
							context.startActivity(intent);
						} else {
							Logger.i(TAG, "showMyInfoLayout :: mHintLayout = " + mHintLayout);
							apiDataStat(context, "view_vistors_open_vip@tab_me_page");
							mHintLayout.setVisibility(View.VISIBLE);
							PrefUtils.putBoolean(context, "float_show_at_tab_me", true);
						}
					}
				});
			}
			mMyVisitorListLayout.setVisibility(View.VISIBLE);
			mMyNoVisitorLayout.setVisibility(View.GONE);
		} else {
			mMyNoVisitorLayout.setVisibility(View.VISIBLE);
			mMyVisitorListLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume :: ");

		super.onResume();

		// Overlays left open before the pause are hidden on return.
		if (mHintLayout.getVisibility() == View.VISIBLE) {
			mHintLayout.setVisibility(View.INVISIBLE);
		}

		if (mMyGlamourLayout.getVisibility() == View.VISIBLE) {
			mMyGlamourLayout.setVisibility(View.INVISIBLE);
		}
		
		// show_refresh_bar is true only after onCreate, so the loading bar appears on the first
		// resume after creation, and later resumes refresh behind the current content.
		if (PrefUtils.getBoolean(context, "show_refresh_bar")) {
			mLoadingLayout.setVisibility(View.VISIBLE);
			PrefUtils.putBoolean(context, "show_refresh_bar", false);
		}
		
		// Must run before getMyInfo, because the score computed when the member-info reply arrives
		// reads the flags set here.
		initTagCountCondition();
		getMyInfo();
		apiGetMgsUnRead();
		
		apiDataStat(context, "tab_me_page");
	}

	@Override
	public void onPause() {
		Logger.i(TAG, "onPause :: ");
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * True only when infos and detail exist, every listed field passes isFilled, tags are present
	 * and at least one tag has the type checked in the loop. The first failed check returns false,
	 * so a null infos or detail object never reaches its getters.
	 */
	private boolean infoComplete() {
		Logger.i(TAG, "infoComplete :: ");

		if (member.getInfos() == null
				|| !isFilled(member.getInfos().getNickname())
				|| !isFilled(member.getInfos().getAge())
				|| !isFilled(member.getInfos().getHeight())
				|| !isFilled(member.getInfos().getLocation())
				|| !isFilled(member.getInfos().getSex())
				|| member.getDetail() == null
				|| !isFilled(member.getDetail().getEducation())
				|| !isFilled(member.getDetail().getProfession())
				|| !isFilled(member.getDetail().getMarriage())
				|| !isFilled(member.getDetail().getSalary())
				|| !isFilled(member.getDetail().getBloodType())
				|| !isFilled(member.getDetail().getLivingCondition())
				|| !isFilled(member.getDetail().getIsLivewithparent())
				|| !isFilled(member.getDetail().getProfession())
				|| member.getTags() == null) {
			return false;
		}
		Tag temp = null;

		// Only the tag type matters; the loop stops at the first match.
		for (Tag tag : member.getTags()) {
			if (tag.getType().equals("同居")) {
				temp = tag;
				break;
			}
		}

		if (temp == null) {
			return false;
		}
		return true;
	}

	/**
	 * Adds fixed points per filled item: 20 for a custom avatar with status 0, 10 for a monologue
	 * with status "0" and a declaration other than the string "null", 3 per tag type, 5 for each
	 * of five basic fields, 3 for each of seven detail fields and 3 for each of five
	 * partner-preference fields. A fully filled profile gives 20+10+9+25+21+15 = 100.
	 */
	private int getInfoProgerss() {
		Logger.i(TAG, "getInfoProgerss :: ");

		int progress = 0;

		// 头像
		if (!member.getAvatar()
				.getUrl()
				.contains(
						"http://static.cdn.example/public/avatars/default/none_256.jpg")
				&& member.getAvatar().getStatus() == 0) {
			progress += 20;
			Logger.i(TAG, "getInfoProgerss ::  头像加");
		}
		// Assumes the monologue and its status are non-null.
		if (member.getMonologue().getStatus().equals("0")
				&& !"null".equals(member.getMonologue().getDeclaration())) {
			Logger.i(TAG, "getInfoProgerss ::  内心独白加");
			progress += 10;
		}
		if (member.getTags() != null) {
			List<Tag> tags = member.getTags();
			for (Tag tag : tags) {
				// Each tag type scores once: the first matching tag adds 3 and clears its
				// preference flag, so further tags of that type add nothing until
				// initTagCountCondition sets the flags again. For example, two hobby tags and one
				// character tag give 6.
				if (tag.getType().equals("个人爱好")
						&& PrefUtils.getBoolean(context,
								"tag_hobby_add")) {
					progress += 3;
					PrefUtils.putBoolean(context, "tag_hobby_add",
							false);
				}
				if (tag.getType().equals("性格特点")
						&& PrefUtils.getBoolean(context,
								"tag_character_add")) {
					progress += 3;
					PrefUtils.putBoolean(context,
							"tag_character_add", false);
				}

				if (tag.getType().equals("魅力部位")
						&& PrefUtils.getBoolean(context, "tag_part_add")) {
					progress += 3;
					PrefUtils.putBoolean(context, "tag_part_add", false);
				}
			}
		}
		// Unlike the avatar and monologue checks, a missing infos, detail or proposal object just
		// scores zero for its fields.
		if (member.getInfos() != null) {
			if (isFilled(member.getInfos().getNickname())) {
				progress += 5;
			}
			if (isFilled(member.getInfos().getSex())) {
				progress += 5;
			}
			if (isFilled(member.getInfos().getAge())) {
				progress += 5;
			}
			if (isFilled(member.getInfos().getHeight())) {
				progress += 5;
			}
			if (isFilled(member.getInfos().getLocation())) {
				progress += 5;
			}
		}
		if (member.getDetail() != null) {
			if (isFilled(member.getDetail().getEducation())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getProfession())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getMarriage())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getSalary())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getBloodType())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getLivingCondition())) {
				progress += 3;
			}
			if (isFilled(member.getDetail().getIsLivewithparent())) {
				progress += 3;
			}
		}
		if (member.getRelationshipProposal() != null) {
			if (isFilled(member.getRelationshipProposal().getEducation())) {
				progress += 3;
			}
			if (isFilled(member.getRelationshipProposal().getSalary())) {
				progress += 3;
			}
			if (isFilled(member.getRelationshipProposal().getAge())) {
				progress += 3;
			}
			if (isFilled(member.getRelationshipProposal().getHeight())) {
				progress += 3;
			}
			if (isFilled(member.getRelationshipProposal().getLocation())) {
				progress += 3;
			}
		}

		return progress;
	}

	/**
	 * Treats null, the empty string, the literal "null" and the two placeholder choices in the
	 * list as unfilled. For example, a salary set to one of those placeholders scores nothing and
	 * makes infoComplete return false.
	 */
	private boolean isFilled(String string) {
		return (string != null && !"不限".equals(string) && !"保密".equals(string)
				&& !"".equals(string) && !"null".equals(string));
	}

	/**
	 * Sets the three one-shot tag flags that getInfoProgerss consumes, so each tag type can score
	 * again on the next member-info reply.
	 */
	private void initTagCountCondition() {
		Logger.i(TAG, "initTagCountCondition :: ");
		PrefUtils.putBoolean(context, "tag_hobby_add", true);
		PrefUtils.putBoolean(context, "tag_character_add", true);
		PrefUtils.putBoolean(context, "tag_part_add", true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK results are handled, but every result still reaches super afterwards.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				Logger.i(TAG, "onActivityResult :: mUploadFile  = "
						+ mUploadFile + ", mUploadFile = " + mUploadFile);
				if (null == mUploadFile) {
					return;
				}
				// Passes null when the chooser returned no data, then clears the callback so it is
				// answered only once.
				Uri result = null;
				if (data != null && data.getData() != null) {
					result = data.getData();
				}
				mUploadFile.onReceiveValue(result);
				mUploadFile = null;
				break;
			// The image-upload result started by uploadImage. Only a non-empty
			// returned URL is logged as a stat, and the success flag is consumed so it counts
			// once.
			case CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE:
				// Defaults to empty so that a missing result intent skips the stat block. When the
				// URL extra is present, the type extra must be too, since equals is called on it.
				String responseImgUrl = "";
				String imgType = "";
				if (data != null) {
					responseImgUrl = data
							.getStringExtra("responese_img_url");
					imgType = data
							.getStringExtra("upload_img_type");
				}
				Logger.i(TAG, "onActivityResult :: imgType = " + imgType
						+ ", imgUrl = " + responseImgUrl);
				if (!TextUtils.isEmpty(responseImgUrl)) {
					if (imgType.equals("avatar")) {
						if (PrefUtils.getBoolean(context,
								"tab_me_upload_success")) {
							apiDataStat(context, "upload_ok@tab_me_page");
							PrefUtils.putBoolean(context,
									"tab_me_upload_success", false);
						} else {
							apiDataStat(context, "upload_err@tab_me_page");
						}
					} else if (imgType.equals("picture")) {
						if (PrefUtils.getBoolean(context,
								"tab_me_upload_success")) {
							apiDataStat(context, "up_photo_ok@tab_me_page");
							PrefUtils.putBoolean(context,
									"tab_me_upload_success", false);
						} else {
							apiDataStat(context, "up_photo_err@tab_me_page");
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		Logger.i(TAG, "onStop :: ");
		super.onStop();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void initNaviBar(View view) {
		// Replaces the base bar's right image button with a help text link that opens the help
		// page.
		super.initNaviBar(view);
		mNaviTitleTextView = (TextView) view.findViewById(R.id.mi_navi_title);
		mNaviTitleTextView.setText(R.string.mi_navi_title_me);
		mNaviRightImgBtn.setVisibility(View.GONE);
		mNaviRightTextView.setVisibility(View.VISIBLE);
		mNaviRightTextView.setText(getResources().getString(
				R.string.mi_navi_right_help));

		mNaviRightTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_help@tab_me_page");
				Intent intent = new Intent();
				intent.putExtra("url",
						"http://m.portal.example/members/help");
				intent.setClass(context, DetailWebViewActivity.class);
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void initUnreadMsg(View view) {
		// Set before calling super.initUnreadMsg, so the field is already bound when the base
		// method runs.
		mUnreadMsgLayout = (RelativeLayout) view
				.findViewById(R.id.mi_tab_me_unread);
		super.initUnreadMsg(view);
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onRequestFinished :: result = "
				+ response.getResultType());

		// Callback for every request this fragment issues. Member info always arrives first and is
		// chained to the visitors request, which is the path that renders the page. If member info
		// fails before any member is loaded, the retry screen replaces the loading bar.
		if (response != null && response instanceof GetMemberInfoResponse) {
			if (response.getResultType() == ResultType.SUCCESS) {
				GetMemberInfoResponse meResponse = (GetMemberInfoResponse) response;

				// The new member replaces the old one before scoring, because getInfoProgerss and
				// getVisitors both read the field.
				Member tempMember = meResponse.getMember();
				member = tempMember;
				Logger.i(TAG, "onRequestFinished :: member = "
						+ member.toString());

				mProgress = getInfoProgerss();
				// Location and sex are cached in preferences only when a location is present; sex
				// is written alongside it without its own check.
				if (member != null && member.getInfos() != null && !TextUtils.isEmpty(member.getInfos().getLocation())) {
					PrefUtils.putString(context, "user_location", member.getInfos().getLocation());
					PrefUtils.putString(context, "user_sex", member.getInfos().getSex());
				}
				// Refilled in place because the adapter holds this same list; the adapter is
				// notified only in the visitors branch.
				photoList.clear();
				List<Photo> photos = member.getPhotos();
				photoList.addAll(photos);
				// 个人信息返回后再获取访客信息
				getVisitors();
			} else if (member == null) {
				showNullDataLayout();
			}
		} else if (response != null && response instanceof RecentVisitorsResponse) {
			// Reached for any visitors reply: it replaces the visitor list, hides the loading bar
			// and redraws the whole page, which is the point where the first load becomes visible.
			visitorList.clear();
			RecentVisitorsResponse mResponse = (RecentVisitorsResponse) response;
			List<Visitor> visitors = mResponse.getVisitors();
			visitorList.addAll(visitors);
			mLoadingLayout.setVisibility(View.GONE);
			showMyInfoLayout();
			Logger.i(TAG, "onRequestFinished() :: visitorList = " + visitorList.size());
			mPhotoAdapter.notifyDataSetChanged();
		} else if (response != null && response instanceof MsgUnReadCountResponse) {
			MsgUnReadCountResponse msgUnReadResponse = (MsgUnReadCountResponse) response;
			// The raw count string is cached under msg_count and shown in the badge. Null or "0"
			// hides the badge, any other value shows it, and the tab activity receives the same
			// value.
			msgUnReadCount = msgUnReadResponse.getMsgUnReadCount();
			PrefUtils.putString(context, "msg_count", msgUnReadCount);
			mUnreadMsgCount.setText(getString(R.string.mi_unread_msg_count,
					msgUnReadCount));
			if (msgUnReadCount != null && !"0".equals(msgUnReadCount)) {
				mUnreadMsgLayout.setVisibility(View.VISIBLE);
			} else {
				mUnreadMsgLayout.setVisibility(View.GONE);
			}
			
			mTabActivity.showTabMsgUnread(msgUnReadCount);
		} else if (response != null && response instanceof MemberUpdateResponse) {
			MemberUpdateResponse updateResponse = (MemberUpdateResponse) response;
			// A successful WeChat save replaces member with the returned record and redraws; a
			// failure keeps the old member and shows a retry toast.
			if (updateResponse.getResultType() == ResultType.SUCCESS) {
				member = updateResponse.getMember();
				showMyInfoLayout();
			} else {
				Toast.makeText(context, "保存失败, 请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Starts the upload screen with REQUEST_CODE_UPLOAD_IMAGE, which onActivityResult handles.
	 * img_type is either "avatar" or "picture" at the call sites here.
	 */
	public void uploadImage(String user_id, String img_type, String token) {
		Logger.i(TAG, "id = " + user_id + " , img_type = " + img_type);
		// Avatar uploads go to UploadAvatarActivity and anything else goes to SendPhotoActivity.
		// Both share one request code, so onActivityResult tells them apart by the upload_img_type
		// extra it reads from the result.
		Intent upload_img = new Intent(context, "avatar".equals(img_type) ? UploadAvatarActivity.class : SendPhotoActivity.class);
		upload_img.putExtra("user_id", user_id);
		upload_img.putExtra("upload_img_type",
				img_type);
		upload_img.putExtra("user_token", token);
		startActivityForResult(upload_img, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
	}

	/**
	 * Creates the dialog once and shows it only if it is not already showing, so repeated taps
	 * cannot stack copies.
	 */
	private void editWechat(){
		if (null == mWechatNumDialog) {
			mWechatNumDialog = new WechatNumDialog(context);
		}
		
		if (!mWechatNumDialog.isShowing()) {
			mWechatNumDialog.show();
		}
	}
	
	/**
	 * Non-static inner dialog: it uses the fragment's context, user id and token, and sends its
	 * update with the fragment as listener, so the reply lands in onRequestFinished.
	 */
	class WechatNumDialog extends AlertDialog implements OnClickListener{

		private TextView mSaveBtn;
		private TextView mCancelBtn;
		private EditText mWechatEditText;
		
		protected WechatNumDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			 // Inflated with a null parent because the view becomes the dialog content through
			 // setContentView at the end of this method.
			 View convertView =  ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mi_item_confirm_wechat_dialog, null);
			 mSaveBtn = (TextView) convertView.findViewById(R.id.mi_dialog_btn_save);
			 mCancelBtn = (TextView) convertView.findViewById(R.id.mi_dialog_btn_cancel);
			 mWechatEditText = (EditText) convertView.findViewById(R.id.mi_dialog_wechat_editext);
			 
			 mSaveBtn.setOnClickListener(this);
			 mCancelBtn.setOnClickListener(this);
			 
			 // A transparent window background lets the inflated layout supply its own frame.
			 getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			 // 让对话框中的输入框可以弹出软键盘
			 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					 | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			 
			 setContentView(convertView);
		}

		@Override
		public void onClick(View v) {
			// Save with an id that is blank after trimming only shows a toast. Either way the
			// dialog is dismissed, so the user has to reopen it to try again.
			if (v.getId() == R.id.mi_dialog_btn_save) {
				Logger.i(TAG, " wechat : " + mWechatEditText.getText());
				String wechat = mWechatEditText.getText().toString().trim();
				if (wechat.isEmpty()) {
					Toast.makeText(context, "微信号不能为空", Toast.LENGTH_SHORT).show();
				} else {
					MemberUpdateRequest request = new MemberUpdateRequest(getMyUserId(), getMyToken());
					request.setWechat(wechat);
					VoNetCenter.doRequest(context, request, TabMeFragment.this);
				}
				dismiss();
			} else if (v.getId() == R.id.mi_dialog_btn_cancel) {
				dismiss();
			}
		}
		
	}
}
