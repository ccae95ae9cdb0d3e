/*
 * Shows another member's profile screen, fetched from the server, with a photo strip, a
 * full-screen photo pager, say-hi, report and ask-for-photo actions, VIP prompts and a Next button
 * that steps through a list of ids. onCreate binds every view and then sends two profile requests:
 * one for the user's own profile and one for the target. Every network reply comes back through
 * onRequestFinished, which sorts replies by response type. For profile replies it also checks
 * whether the returned member is the user. The user's own profile is cached into preferences,
 * which later decide banners, dialogs and the bottom bar. Another member's profile fills the
 * shared photo lists and is drawn by showMemberInfo. The fields member, mySelf, targetId and
 * number carry state between these callbacks and the click handlers.
 */
package com.elvavik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.adapter.MyPhotoAdapter;
import com.elvavik.adapter.PhotoPagerAdapter;
import com.elvavik.common.CommonDefine;
import com.elvavik.dao.SayHiMemberDao;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.ReportRequest;
import com.elvavik.http.ReportResponse;
import com.elvavik.http.SayHelloRequest;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgRequest;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Member;
import com.elvavik.model.Photo;
import com.elvavik.model.Tag;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.view.VideoFloatView;
import com.tianliani.widget.CircleImageView;
import com.tianliani.widget.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as the VoListener means every request started here reports back to onRequestFinished. As
 * the item listener it receives taps on the photo strip, and as the page listener it keeps the
 * pager's index text current.
 */
public class MemberDetailActivity extends BaseActivity implements VoListener,
		OnItemClickListener, OnPageChangeListener {

	private static final String TAG = MemberDetailActivity.class.getSimpleName();
	/**
	 * Holds this activity once onCreate runs. It is used as the Context for requests, preferences,
	 * intents, image loading and dialog inflation, so nothing that uses it may run before
	 * onCreate.
	 */
	private Context context;

	private ScrollView mScrollView;
	private ImageButton mImagBack;
	private TextView mTitleTextView;

	// 用户信息UI
	private CircleImageView mMemberAvatar;
	private TextView mMemberAge, mMemberLocation, mMemberHeight,
			mMemberSalary, mMemberTag1, mMemberTag2, mMemberTag3, mMemberTag4;
	private HorizontalListView mMemberPhotoListView;
	private ImageView mAskPhotoImgView;
	/**
	 * The four tag slots in fixed order. initMainView fills this list, and showMemberInfo writes
	 * values into it by index 0 to 3.
	 */
	private List<TextView> mTagViewList = new ArrayList<TextView>();
	private RelativeLayout mBuyVipLayout, mNextLayout;
	private RelativeLayout mMemberInfoLayout;
	private TextView mBottomLeftText, mBottomCenterText, mBottomRightText;
	private RelativeLayout mBottomLayout;
	private RelativeLayout mSayHiLayout;
	private ImageView mSayHiImgHeart;
	private TextView mSayHiTextView;
	private RelativeLayout mSayHiSuccessLayout;
	private TextView mSayhiStatus;
	private ImageView mBigAvatarImg;
	private RelativeLayout mBigAvatarLayout;
	private TextView mBigAvatarTitle;
	private RelativeLayout mNullMonologueLayout;

	private RelativeLayout mReporterLayout;
	protected TextView mReporterConfirm;
	protected EditText mReporterReasonAdd;
	protected TextView mReporterReason1, mReporterReason2, mReporterReason3,
			mReporterReason4, mReporterReason5, mReporterReason6;
	private TextView mMonologueText, mMemberInfoEducationText,
			mMemberInfoProfessionText, mMemberInfoLivingConditionText,
			mMemberInfoCharmText, mMemberInfoMarrigeText,
			mMemberInfoBloodTypeText, mMemberInfoLivingWithParentsText,
			mMemberInfoLivingTogetherBeforeMarrageText,
			mMemberInfoCharacterText, mMemberInfoHobbyText,
			mParterConditionText, mReporterMemberText, mMemberInfoWechat;
	private LinearLayout mMemberInfoContactArea;
	public TextView mReporterMemberName;
	/**
	 * The same list object is handed to MyPhotoAdapter in setUpPhotoAdapter. onRequestFinished
	 * therefore clears and refills it in place and then calls notifyDataSetChanged, rather than
	 * assigning a new list.
	 */
	private List<Photo> mPhotoList = new ArrayList<Photo>();
	private MyPhotoAdapter mPhotoAdapter = null;
	/**
	 * Text of the report reason picked by the user. null means no option is chosen. resetReasonBg
	 * puts it back to null, and the confirm handler appends the extra text to it.
	 */
	private String reason = null;

	/**
	 * The member currently displayed. It is null until the first profile reply for someone else
	 * arrives, and it is replaced on each Next. Report, ask-photo and say-hi success all read its
	 * id.
	 */
	private Member member;
	/**
	 * The user's own profile. It is set only when a profile reply carries the user's own id. While
	 * it is null, getMySelfSex and getMySelfMsgPrivilege fall back to cached preferences, and
	 * apiAskPhotos sends nothing.
	 */
	private Member mySelf;
	private RelativeLayout mLoadingDate;
	/**
	 * True when no id list came with the intent. In that case the Next layout is hidden, the VIP
	 * bar is hidden, the bottom bar follows the sex and privilege rules in showMemberInfo, and
	 * onResume logs an extra stat.
	 */
	private boolean onlyOne;

	// 查看图片ViewPager
	private ViewPager mMemberPhotoViewPager;
	private PhotoPagerAdapter mPagerAdapter;
	/**
	 * URLs taken from mPhotoList in the same order, so a strip position equals a pager page. This
	 * list is given to PhotoPagerAdapter.
	 */
	private List<String> mPhotoUrls = new ArrayList<String>();
	private ImageButton mPhotoViewPagerBack;
	private TextView mPhotoIndexText;
	public RelativeLayout mPhotoViewPageLayout;
	public VideoFloatView videoView;
	private RelativeLayout mPhotoViewPagerSayHiLayout;
	private TextView mPhotoViewPagerSayHiText;

	// 上下切换
	private int number = 0;
	/**
	 * Optional ids passed by the caller for Next. number is the index of the member shown, and
	 * targetId is that member's id.
	 */
	private String[] idList = null;
	private String targetId = "";

	// 请求失败时的重试界面
	private RelativeLayout mNullDataLayout;
	private Button mNullMemberBtn;

	// 通知---头像
	private RelativeLayout mNotUploadeAvatarLayout;
	private TextView mNotUploadeText;
	private ImageButton mTopUploadAvatarCloseBtn;

	// Dialog
	private UploadAvatarDialog mUploadAvatarDialog;
	private AskPhotoDialog mAskPhotoDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: ");
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mi_activity_member_info);

		context = MemberDetailActivity.this;

		mImagBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
		mImagBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mTitleTextView = (TextView) findViewById(R.id.mi_navi_title);

		// Order matters here. initMainView finds mMemberPhotoListView, which setUpPhotoAdapter
		// then uses, and mNextLayout, which the branch below hides. initNotUploadAvatarView must
		// run before the banner check on the next lines.
		initMainView();
		initFloatView();
		initReportView();
		setUpPhotoAdapter();
		// Asks for the user's own profile first. Both replies come to onRequestFinished in
		// whatever order the network delivers them, and they are told apart there by member id.
		apiGetMyInfo();
		initNotUploadAvatarView();
		// The banner asking the user to upload an avatar shows unless the cached avatar-status
		// flag is true. That flag is written when the user's own profile reply arrives.
		if (!PrefUtils.getBoolean(context, "myself_avatar_status")) {
			mNotUploadeAvatarLayout.setVisibility(View.VISIBLE);
		}

		// A saved target_id wins over the intent. onSaveInstanceState stores the id of the member
		// last shown, so after Next and a recreation the later member is loaded again, not the
		// first one.
		if (savedInstanceState != null && savedInstanceState.getString("target_id") != null) {
			targetId = savedInstanceState.getString("target_id");
		} else {
			targetId = getIntent().getExtras().getString("target_id");
		}
		Logger.i(TAG, "onCreate :: targetId = " + targetId);

		// 获取上下的IdList
		idList = getIntent().getExtras().getStringArray("idList");
		// number ends at the last index equal to targetId. For example, with ids ["a","b","c"] and
		// target "b", number is 1. If no id matches it stays 0, so the first Next shows idList[1].
		if (idList != null && idList.length != 0) {
			for (int j = 0; j < idList.length; j++) {
				if (targetId.equals(idList[j])) {
					number = j;
				}
			}
		} else {
			// Without an id list there is nothing to step through, so the Next layout is hidden.
			onlyOne = true;
			mNextLayout.setVisibility(View.GONE);
		}

		// 接口获取用户详细资料 必须在获取到targetId后使用
		apiGetMemberInfo(targetId);
	}

	/**
	 * Tapping the banner opens the avatar upload screen, hides the banner and logs a stat. The
	 * close button only hides the banner, and it comes back on the next onCreate while the flag is
	 * still false.
	 */
	private void initNotUploadAvatarView() {
		mNotUploadeAvatarLayout = (RelativeLayout) findViewById(R.id.mi_member_info_not_upload_avatar);
		mNotUploadeAvatarLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				uploadImage(getMyUserId(), "avatar", getMyToken());
				mNotUploadeAvatarLayout.setVisibility(View.GONE);
				apiDataStat(context, "view_upload@member_detail_page");
			}
		});

		mNotUploadeText = (TextView) findViewById(R.id.mi_text_unread_msg_count);
		mNotUploadeText.setText(getString(R.string.mi_not_upload_avatar));
		mTopUploadAvatarCloseBtn = (ImageButton) findViewById(R.id.mi_btn_unread_msg);
		mTopUploadAvatarCloseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mNotUploadeAvatarLayout.setVisibility(View.GONE);
			}
		});
	}

	private void initReportView() {
		mReporterLayout = (RelativeLayout) findViewById(R.id.mi_report_layout);
		// Tapping anywhere on the report overlay closes it and hides the soft keyboard through the
		// tapped view's window token.
		mReporterLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mReporterLayout.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		mReporterMemberName = (TextView) findViewById(R.id.mi_reportered_member_name);

		mReporterReason1 = (TextView) findViewById(R.id.mi_reporter_reason_one);
		// Each reason option first calls resetReasonBg, which clears every highlight and the
		// reason. It then highlights itself and stores its own string, so at most one option is
		// selected.
		mReporterReason1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason1
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_one);
			}
		});

		mReporterReason2 = (TextView) findViewById(R.id.mi_reporter_reason_two);
		mReporterReason2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason2
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_two);
			}
		});

		mReporterReason3 = (TextView) findViewById(R.id.mi_reporter_reason_three);
		mReporterReason3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason3
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_three);
			}
		});

		mReporterReason4 = (TextView) findViewById(R.id.mi_reporter_reason_four);
		mReporterReason4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason4
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_four);
			}
		});

		mReporterReason5 = (TextView) findViewById(R.id.mi_reporter_reason_five);
		mReporterReason5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason5
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_five);
			}
		});

		mReporterReason6 = (TextView) findViewById(R.id.mi_reporter_reason_others);
		mReporterReason6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetReasonBg();
				mReporterReason6
						.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				reason = getString(R.string.mi_reporter_reason_others);
			}
		});

		mReporterReasonAdd = (EditText) findViewById(R.id.mi_reporter_reason_text);
		mReporterReasonAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		mReporterConfirm = (TextView) findViewById(R.id.mi_reporter_member_confirm);
		mReporterConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the report text as the reason, then " -> ", then the extra text. For
				// example, option "X" with no extra text gives "X -> ", and no option with extra
				// text "abc" gives " -> abc". Sending is skipped inside apiReportMember when
				// offline, but the overlay still closes.
				if (reason == null) {
					reason = "";
				}
				reason += " -> "
						+ mReporterReasonAdd.getText().toString();

				apiReportMember(reason);
				mReporterLayout.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
	}

	/**
	 * 照片列表
	 */
	private void setUpPhotoAdapter() {
		Logger.i(TAG, "setUpPhotoAdapter :: ");
		// The strip adapter gets mPhotoList, which is empty until a profile arrives. Taps on strip
		// items go to onItemClick.
		mPhotoAdapter = new MyPhotoAdapter(context, null, "user", mPhotoList);
		mMemberPhotoListView.setAdapter(mPhotoAdapter);
		mMemberPhotoListView.setOnItemClickListener(this);
	}

	/**
	 * 设置ViewPager的Adapter
	 */
	private void setupPhotosViewPager() {
		Logger.i(TAG, "setupPhotosViewPager :: ");
		// A fresh pager adapter is built each time a member with photos arrives. It gets the
		// shared mPhotoUrls list and the pager's current width and height. Page changes are then
		// reported to onPageSelected.
		mPagerAdapter = new PhotoPagerAdapter(context, mPhotoUrls,
				mMemberPhotoViewPager.getWidth(), mMemberPhotoViewPager.getHeight(), this);
		mMemberPhotoViewPager.setAdapter(mPagerAdapter);
		mMemberPhotoViewPager.setOnPageChangeListener(this);
	}

	// VIEW
	private void initFloatView() {
		Logger.i(TAG, "initFloatView :: ");
		// Sets up the overlays that sit above the profile: the big avatar view, the photo pager,
		// the say-hi status popup and the retry screen. Tapping the big-avatar or pager background
		// closes that overlay.
		mBigAvatarLayout = (RelativeLayout) findViewById(R.id.mi_show_big_picture);
		mBigAvatarLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mBigAvatarImg.setVisibility(View.GONE);
						mBigAvatarLayout.setVisibility(View.GONE);
					}
				});
		mBigAvatarTitle = (TextView) findViewById(R.id.mi_big_picture_navi_title);
		mPhotoViewPageLayout = (RelativeLayout) findViewById(R.id.mi_viewpager_photos);
		mPhotoViewPageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhotoViewPageLayout.setVisibility(View.GONE);
			}
		});
		mMemberPhotoViewPager = (ViewPager) findViewById(R.id.mi_member_photos_viewpager);
		mPhotoViewPagerBack = (ImageButton) findViewById(R.id.mi_pager_navi_left_img);
		mPhotoViewPagerBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhotoViewPageLayout.setVisibility(View.GONE);
			}
		});

		mPhotoIndexText = (TextView) findViewById(R.id.mi_view_index);
		mPhotoViewPagerSayHiLayout = (RelativeLayout) findViewById(R.id.mi_pager_sayhi_layout);
		mPhotoViewPagerSayHiText = (TextView) findViewById(R.id.mi_pager_sayhi_text);

		mBigAvatarImg = (ImageView) findViewById(R.id.mi_big_avatar);
		mBigAvatarImg.setVisibility(View.GONE);

		mSayHiSuccessLayout = (RelativeLayout) findViewById(R.id.mi_member_info_say_hello_success);
		mSayhiStatus = (TextView) findViewById(R.id.mi_say_hello_status);

		mNullDataLayout = (RelativeLayout) findViewById(R.id.null_data_layout);
		mNullMemberBtn = (Button) findViewById(R.id.mi_null_btn);
		// Retry sends both profile requests again and swaps the retry screen back to the profile
		// layout. apiGetMemberInfo shows the loading overlay until the next reply.
		mNullMemberBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiGetMyInfo();
				apiGetMemberInfo(targetId);

				mNullDataLayout.setVisibility(View.GONE);
				mMemberInfoLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Restores the plain background on all six reason options and clears the chosen reason. It is
	 * called before each new selection.
	 */
	private void resetReasonBg() {
		Logger.i(TAG, "resetReasonBg :: ");
		mReporterReason1
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		mReporterReason2
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		mReporterReason3
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		mReporterReason4
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		mReporterReason5
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		mReporterReason6
				.setBackgroundResource(R.drawable.mi_shape_reporter_reason_bg);
		reason = null;
	}

	/**
	 * 初始化用户详细信息UI
	 */
	private void initMainView() {
		Logger.i(TAG, "initMainView :: ");
		// Binds the profile views and their click handlers. Text and visibility are filled later
		// by showMemberInfo, once a member reply exists.
		mMemberInfoLayout = (RelativeLayout) findViewById(R.id.mi_member_info_layout);
		mScrollView = (ScrollView) findViewById(R.id.mi_member_srcollView);
		mMemberAvatar = (CircleImageView) findViewById(R.id.mi_member_avatar);
		mMemberAvatar.setOnClickListener(new OnClickListener() {
		
					@Override
					public void onClick(View v) {
						apiDataStat(context, "click_avatar@member_detail_page");
						// With no member loaded yet, the big-avatar overlay still opens, showing
						// whatever image it last held. A member without an avatar keeps the
						// previous image but gets the new title.
						if (member != null) {
							if (member.getAvatar() != null) {
								ImageDownloader.getInstance()
										.load(context,
												mBigAvatarImg,
												member.getAvatar().getUrl(),
												R.drawable.mi_img_avatar_default);	
							}
							mBigAvatarTitle.setText(member.getInfos().getNickname());
						}
						
						mBigAvatarImg.setVisibility(View.VISIBLE);
						mBigAvatarLayout.setVisibility(View.VISIBLE);
						
						// The upload prompt appears only while the show_upload_photo_dialog flag
						// is true and the user's avatar is not marked good. The flag is written
						// false right after, so later taps skip the prompt until something sets it
						// again. onItemClick follows the same rule.
						if (PrefUtils.getBoolean(context,
								"show_upload_photo_dialog")
								&& !PrefUtils.getBoolean(context,
										"myself_avatar_status")) {
							if (mUploadAvatarDialog == null) {
								mUploadAvatarDialog = new UploadAvatarDialog(
										context,
										getString(R.string.mi_not_upload_avatar_hint));
							}
							mUploadAvatarDialog.show();
							PrefUtils.putBoolean(context,
									"show_upload_photo_dialog", false);
						}
					}
				});

		mMemberAge = (TextView) findViewById(R.id.mi_member_age);
		mMemberLocation = (TextView) findViewById(R.id.mi_member_location);
		mMemberHeight = (TextView) findViewById(R.id.mi_member_height);
		mMemberSalary = (TextView) findViewById(R.id.mi_member_salary);
		mMemberTag1 = (TextView) findViewById(R.id.mi_member_tag1);
		mMemberTag2 = (TextView) findViewById(R.id.mi_member_tag2);
		mMemberTag3 = (TextView) findViewById(R.id.mi_member_tag3);
		mMemberTag4 = (TextView) findViewById(R.id.mi_member_tag4);

		mTagViewList.add(mMemberTag1);
		mTagViewList.add(mMemberTag2);
		mTagViewList.add(mMemberTag3);
		mTagViewList.add(mMemberTag4);

		mAskPhotoImgView = (ImageView) findViewById(R.id.mi_earge_photo);
		mAskPhotoImgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				apiDataStat(context, "click_askfor_photo@member_detail_page");
				// Asking for photos is allowed only when the user's own avatar is marked good.
				// Otherwise a dialog urges the user to upload one. The dialog is reused while its
				// field is non-null, and its buttons set the field back to null.
				if (PrefUtils.getBoolean(context,
						"myself_avatar_status")) {
					apiAskPhotos();
				} else {
					if (mAskPhotoDialog == null) {
						mAskPhotoDialog = new AskPhotoDialog(context);
					}
					mAskPhotoDialog.show();
					apiDataStat(context, "view_askfor_upload@member_detail_page");
				}
			}
		});
		mMemberPhotoListView = (HorizontalListView) findViewById(R.id.mi_member_photos);

		mMonologueText = (TextView) findViewById(R.id.mi_member_monologue_text);
		mNullMonologueLayout = (RelativeLayout) findViewById(R.id.mi_null_monologue);

		mMemberInfoEducationText = (TextView) findViewById(R.id.mi_member_info_education_text);
		mMemberInfoProfessionText = (TextView) findViewById(R.id.mi_member_info_profession_text);
		mMemberInfoLivingConditionText = (TextView) findViewById(R.id.mi_member_info_living_condition_text);
		mMemberInfoCharmText = (TextView) findViewById(R.id.mi_member_info_charm_text);
		mMemberInfoMarrigeText = (TextView) findViewById(R.id.mi_member_info_marriage_text);
		mMemberInfoBloodTypeText = (TextView) findViewById(R.id.mi_member_info_blood_type_text);
		mMemberInfoLivingWithParentsText = (TextView) findViewById(R.id.mi_member_info_living_with_parents_text);
		mMemberInfoLivingTogetherBeforeMarrageText = (TextView) findViewById(R.id.mi_member_info_living_together_before_marry_text);
		mMemberInfoCharacterText = (TextView) findViewById(R.id.mi_member_info_character_text);
		mMemberInfoHobbyText = (TextView) findViewById(R.id.mi_member_info_hobby_text);
		mParterConditionText = (TextView) findViewById(R.id.mi_partner_conditions_text);
		mReporterMemberText = (TextView) findViewById(R.id.mi_reporter_member);
		mReporterMemberText.setClickable(true);
		mReporterMemberText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Fills the reported member's nickname and clears the extra-reason box before
				// showing the overlay. It reads member directly, so it depends on a profile having
				// been loaded.
				mReporterMemberName.setText(member.getInfos().getNickname());
				mReporterLayout.setVisibility(View.VISIBLE);
				mReporterReasonAdd.setText("");
				apiDataStat(context, "click_to_report@member_detail_page");
			}
		});

		initContactArea();

		mBottomLayout = (RelativeLayout) findViewById(R.id.mi_bottom_layout);
		mBuyVipLayout = (RelativeLayout) findViewById(R.id.mi_vip_layout);
		mBottomLeftText = (TextView) findViewById(R.id.mi_member_status);
		mBottomCenterText = (TextView) findViewById(R.id.mi_open_vip);
		mBottomRightText = (TextView) findViewById(R.id.mi_online_status);
		// Every part of the bottom bar starts hidden. showMemberInfo decides which parts to show
		// once the member and the user's status are known.
		mBottomLayout.setVisibility(View.GONE);
		mBuyVipLayout.setVisibility(View.GONE);
		mBottomLeftText.setVisibility(View.GONE);
		mBottomCenterText.setVisibility(View.GONE);
		mBottomRightText.setVisibility(View.GONE);
		mSayHiLayout = (RelativeLayout) findViewById(R.id.mi_sayhi_layout);
		mSayHiImgHeart = (ImageView) findViewById(R.id.mi_sayhi_heart);
		mSayHiTextView = (TextView) findViewById(R.id.mi_sayhi_text);

		mLoadingDate = (RelativeLayout) findViewById(R.id.mi_loading_data);
		mNextLayout = (RelativeLayout) findViewById(R.id.mi_next_member_layout);
	}

	// 联系方式仍需VIP查看时，点击该区域跳转购买VIP
	private void initContactArea() {
		mMemberInfoContactArea = (LinearLayout) findViewById(R.id.mi_contact_area);
		mMemberInfoWechat = (TextView) findViewById(R.id.mi_member_info_wechat);

		mMemberInfoContactArea.setClickable(true);
		// The contact area opens the VIP purchase page only while the WeChat text, trimmed, equals
		// the VIP-only placeholder string that showMemberInfo may have put there. Any real contact
		// value makes the tap do nothing.
		mMemberInfoContactArea.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMemberInfoWechat.getText().toString().trim().equals(getResources().getString(R.string.mi_member_info_vip_see_wechat))) {
					MobclickAgent.onEvent(context, "member_detail_goto_vip_see_wechat");
					gotoBuyVip();
				}
			}
		});
	}

	private void gotoBuyVip() {
		// Opens DetailWebViewActivity on the VIP products page, passing the address in the "url"
		// extra. The non-VIP bottom bar in showMemberInfo builds the same intent inline.
		Intent intent = new Intent();
		intent.putExtra("url", "http://m.dating.example/products/vips");
		intent.setClass(context, DetailWebViewActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 接口获取用户详细信息
	 * 
	 * @param target_id
	 */
	private void apiGetMemberInfo(String target_id) {
		// The loading overlay is shown first, whether or not a request is sent. A request goes out
		// only when the user's own id is non-empty, with the viewer's id added as visitor_id.
		mLoadingDate.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(getMyUserId())) {
			Logger.i(TAG, "apiGetMemberInfo ::");
			GetMemberInfoRequset request = new GetMemberInfoRequset();
			request.setId(target_id);
			request.getParams().put("visitor_id", getMyUserId());
			VoNetCenter.doRequest(context, request, this);
		}
	}

	/**
	 * 接口打招呼
	 * 
	 * @param memberId
	 */
	private void apiSayHello(String memberId) {
		Logger.i(TAG, "apiSayHello :: ");
		// An empty member id, or no network connection, makes this return silently with no
		// feedback. Otherwise the say-hi request carries the user's id both in a header and in the
		// body.
		if (!TextUtils.isEmpty(memberId) && MiscUtils.isNetworkConnected(context)) {
			SayHelloRequest request = new SayHelloRequest();
			request.getHeaders().put("member_id", getMyUserId());
			request.setUser_id(getMyUserId());
			request.setTarget_member_id(memberId);
			VoNetCenter.doRequest(context, request, this);
		}
	}

	/**
	 * 接口举报会员
	 */
	private void apiReportMember(String reason) {
		Logger.i(TAG, "apiReportMember :: ");
		// Reports the currently shown member with the given reason and the user's token. Offline,
		// nothing is sent and no toast appears, because the toast comes only from a successful
		// ReportResponse.
		if (MiscUtils.isNetworkConnected(context)) {
			ReportRequest request = new ReportRequest();
			request.getHeaders().put("member_id", getMyUserId());
			request.setUser_id(getMyUserId());
			request.setToken(getMyToken());
			request.setReported_member_id(member.getId());
			request.setReason(reason);
			request.setReport_type("0");
			VoNetCenter.doRequest(context, request, this);
		}
	}

	/**
	 * 接口获取自己的信息 用于判断是否有vip
	 */
	private void apiGetMyInfo() {
		Logger.i(TAG, "apiGetMyInfo :: ");
		// Uses the same request type as the target lookup but with the user's own id.
		// onRequestFinished can only tell the two replies apart by comparing the returned id.
		if (MiscUtils.isNetworkConnected(context)) {
			GetMemberInfoRequset request = new GetMemberInfoRequset();
			request.getHeaders().put("member_id", getMyUserId());
			request.setId(getMyUserId());
			request.getParams().put("visitor_id", getMyUserId());
			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetMyInfo :: request = "+request);
		}
	}

	/**
	 * 接口索要照片
	 */
	private void apiAskPhotos() {
		Logger.i(TAG, "apiGetMyInfo :: ");
		// Needs the network and a loaded mySelf, because the message embeds the user's own
		// nickname. It is sent to the displayed member as a chat message.
		if (MiscUtils.isNetworkConnected(context) && mySelf != null) {
			SendMsgRequest request = new SendMsgRequest();
			request.getHeaders().put("member_id", getMyUserId());
			request.setUser_id(getMyUserId());
			request.setTarget_member_id(member.getId());
			request.setToken(null);
			request.setMsg_type("Content");
			request.setValue("1");
			// The nickname is HTML-escaped before it goes into the fixed HTML body, so markup
			// characters in a name show as text. String.valueOf turns a null nickname into the
			// word null.
			String content = "<span style='color: #f84f57'>"
					+ android.text.TextUtils.htmlEncode(String.valueOf(mySelf.getInfos().getNickname()))
					+ "</span>向您索要照片   <a style='display: inline-block;padding: 5px;color: #f84f57;background: #eeeeee;border-radius: 5px' href='/members/me'>点我上传</a>";
			request.setContent(content);
			VoNetCenter.doRequest(context, request, this);
			Logger.i(TAG, "apiGetMyInfo :: request = "+request);
		}
	}

	/**
	 * Draws the whole profile from member. Fields that are missing fall back to the secret
	 * placeholder or are hidden. It then picks the bottom-bar mode from onlyOne, VIP status, sex
	 * and message privilege, and it rebinds the say-hi and Next click handlers on every call. It
	 * ends by scrolling back to the top so a Next load starts at the header.
	 */
	private void showMemberInfo() {
		Logger.i(TAG, "showMemberInfo ::");
		mTitleTextView.setText(member.getInfos().getNickname());
		if (member.getAvatar() != null) {
			ImageDownloader.getInstance().load(context, mMemberAvatar, member.getAvatar().getUrl(),
					R.drawable.mi_img_avatar_default);
		} else {
			mMemberAvatar.setImageResource(R.drawable.mi_img_avatar_default);
		}
		mMemberAge.setText(member.getInfos().getAge() + "岁");
		mMemberLocation.setText(member.getInfos().getLocation());

		// Height and salary are hidden when empty. Salary is also hidden when it equals the secret
		// placeholder, so no empty or placeholder chip is shown.
		if (notNull(member.getInfos().getHeight())) {
			mMemberHeight.setText(member.getInfos().getHeight() + "cm");
			if (mMemberHeight.getVisibility() != View.VISIBLE) {
				mMemberHeight.setVisibility(View.VISIBLE);
			}
		} else {
			mMemberHeight.setVisibility(View.GONE);
		}

		if (notNull(member.getDetail().getSalary())
				&& !(getString(R.string.mi_member_info_secret)
						.equals(member.getDetail().getSalary()))) {
			mMemberSalary.setText(member.getDetail().getSalary());
			if (mMemberSalary.getVisibility() != View.VISIBLE) {
				mMemberSalary.setVisibility(View.VISIBLE);
			}
		} else {
			mMemberSalary.setVisibility(View.GONE);
		}

		// The list built here is discarded at once. taglist becomes the member's own list, and the
		// loop below iterates it.
		List<Tag> taglist = new ArrayList<Tag>();
		taglist = member.getTags();

		// 逐个归类Tag
		List<Tag> tagHobbylist = new ArrayList<Tag>();
		List<Tag> tagCharacterlist = new ArrayList<Tag>();
		List<Tag> tagCharmlist = new ArrayList<Tag>();
		// The cohabitation field starts as the secret placeholder and is only overwritten by
		// matching tags in the loop.
		mMemberInfoLivingTogetherBeforeMarrageText.setText(getString(R.string.mi_member_info_secret));
		// Sorts tags by their type string into three lists. The fourth type writes straight into
		// the cohabitation field.
		for (Tag tag : taglist) {
			if (tag.getType().equals("个人爱好")) {
				tagHobbylist.add(tag);
			} else if (tag.getType().equals("性格特点")) {
				tagCharacterlist.add(tag);
			} else if (tag.getType().equals("魅力部位")) {
				tagCharmlist.add(tag);
			} else if (tag.getType().equals("同居")) {
				mMemberInfoLivingTogetherBeforeMarrageText.setText(tag.getValue());
			} else {
				mMemberInfoLivingTogetherBeforeMarrageText.setText(this.getString(R.string.mi_member_info_secret));
			}
		}
		// All four slots are hidden first, so slots left over from a previous member do not stay
		// visible after Next.
		for (TextView view : mTagViewList) {
			view.setVisibility(View.GONE);
		}

		// 最多取两个性格Tag和两个个人爱好Tag
		int i = 0;
		// Character tags fill slots from index 0 and hobby tags continue from where they stopped;
		// tags with empty values are skipped. For example, three character and five hobby tags
		// give slots 0–1 character and 2–3 hobby. One character tag gives slot 0 character and
		// slots 1–2 hobby.
		if (tagCharacterlist != null && tagCharacterlist.size() != 0) {
			for (int j = 0; j < tagCharacterlist.size(); j++) {
				if (!TextUtils.isEmpty(tagCharacterlist.get(j).getValue())) {
					mTagViewList.get(i).setText(tagCharacterlist.get(j).getValue());
					mTagViewList.get(i).setVisibility(View.VISIBLE);
					i ++;
					if (i == 2) {
						break;
					}
				}
			}
		}
		if (tagHobbylist != null && tagHobbylist.size() != 0) {
			int n = 0;
			for (int j = 0; j < tagHobbylist.size(); j++) {
				Logger.i(TAG, "showMemberInfo :: tagHobbylist.get(j).getValue()= "+ tagHobbylist.get(j).getValue());
				if (!TextUtils.isEmpty(tagHobbylist.get(j).getValue())) {
					mTagViewList.get(i).setText(tagHobbylist.get(j).getValue());
					mTagViewList.get(i).setVisibility(View.VISIBLE);
					i++;
					n++;
					// The i == 4 check stops at the last slot, and the n == 2 check caps hobbies
					// at two. With at most two character tags, i cannot pass 4.
					if (i == 4 ) {
						break;
					}
					if (n == 2) {
						break;
					}
				}
			}
		}

		// The monologue text shows only when a declaration exists and its status is "0". Otherwise
		// the empty-monologue layout takes its place.
		if (member.getMonologue().getDeclaration() != null
				&& member.getMonologue().getStatus().equals("0")) {
			mMonologueText.setText(member.getMonologue().getDeclaration());
			if (mMonologueText.getVisibility() != View.VISIBLE) {
				mMonologueText.setVisibility(View.VISIBLE);
				mNullMonologueLayout.setVisibility(View.GONE);
			}
		} else {
			mMonologueText.setVisibility(View.GONE);
			mNullMonologueLayout.setVisibility(View.VISIBLE);
		}

		// Each detail field shows its value when notNull accepts it. Otherwise it shows the secret
		// placeholder, so the field is never left blank.
		if (notNull(member.getDetail().getEducation())) {
			mMemberInfoEducationText.setText(member.getDetail().getEducation());
		} else {
			mMemberInfoEducationText.setText(getString(R.string.mi_member_info_secret));
		}

		if (notNull(member.getDetail().getProfession())) {
			mMemberInfoProfessionText.setText(member.getDetail().getProfession());
		} else {
			mMemberInfoProfessionText.setText(getString(R.string.mi_member_info_secret));
		}

		if (notNull(member.getDetail().getLivingCondition())) {
			mMemberInfoLivingConditionText.setText(member.getDetail().getLivingCondition());
		} else {
			mMemberInfoLivingConditionText.setText(getString(R.string.mi_member_info_secret));
		}

		// Only the first charm tag's value is shown. Any others are ignored.
		if (tagCharmlist != null && tagCharmlist.size() != 0) {
			mMemberInfoCharmText.setText(tagCharmlist.get(0).getValue());
		} else {
			mMemberInfoCharmText.setText(getString(R.string.mi_member_info_secret));
		}

		if (notNull(member.getDetail().getMarriage())) {
			mMemberInfoMarrigeText.setText(member.getDetail().getMarriage());
		} else {
			mMemberInfoMarrigeText.setText(getString(R.string.mi_member_info_secret));
		}

		if (notNull(member.getDetail().getBloodType())) {
			mMemberInfoBloodTypeText.setText(member.getDetail().getBloodType());
		} else {
			mMemberInfoBloodTypeText.setText(getString(R.string.mi_member_info_secret));
		}

		if (notNull(member.getDetail().getIsLivewithparent())) {
			mMemberInfoLivingWithParentsText.setText(member.getDetail().getIsLivewithparent());
		} else {
			mMemberInfoLivingWithParentsText.setText(getString(R.string.mi_member_info_secret));
		}

		// Joins the first two character values with a dot after each. For example, "A","B","C"
		// gives "A.B.". The identity test against get(1) ends the loop after the second element.
		// Unlike the tag slots above, empty values are not skipped here.
		if (tagCharacterlist != null && tagCharacterlist.size() != 0) {
			if (tagCharacterlist.size() == 1) {
				mMemberInfoCharacterText.setText(tagCharacterlist.get(0).getValue() + ".");
			} else if (tagCharacterlist.size() >= 2) {
				String character = "";
				Loop: for (Tag tag : tagCharacterlist) {
					character += tag.getValue() + ".";
					if (tag == tagCharacterlist.get(1)) {
						break Loop;
					}
				}
				mMemberInfoCharacterText.setText(character);
			}
		} else {
			mMemberInfoCharacterText.setText(getString(R.string.mi_member_info_secret));
		}

		// Same rule as the character text but with ". " as the separator. For example, "A","B","C"
		// gives "A. B. ".
		if (tagHobbylist != null && tagHobbylist.size() != 0) {
			if (tagHobbylist.size() == 1) {
				mMemberInfoHobbyText.setText(tagHobbylist.get(0).getValue() + ".");
			} else if (tagHobbylist.size() >= 2) {
				String character = "";
				Loop: for (Tag tag : tagHobbylist) {
					character += tag.getValue() + ". ";
					if (tag == tagHobbylist.get(1)) {
						break Loop;
					}
				}
				mMemberInfoHobbyText.setText(character);
			}
		} else {
			mMemberInfoHobbyText.setText(getString(R.string.mi_member_info_secret));
		}

		// Partner conditions use the same empty, "" and "null" test as notNull. A missing value
		// shows a single space, not the placeholder.
		if (member.getRelationshipProposal().getContent() != null
				&& !"".equals(member.getRelationshipProposal().getContent())
				&& !"null".equals(member.getRelationshipProposal().getContent())) {
			mParterConditionText.setText(member.getRelationshipProposal().getContent());
		} else {
			mParterConditionText.setText(" ");
		}

		// 微信
		mMemberInfoWechat.setText(member.getInfos().getWechatNum());
		// When the server sends the VIP-only placeholder instead of a WeChat id, it is coloured
		// yellow. That same string is what makes initContactArea open the VIP page.
		if (member.getInfos().getWechatNum().equals(getResources().getString(R.string.mi_member_info_vip_see_wechat))) {
			mMemberInfoWechat.setTextColor(getResources()
					.getColor(R.color.mi_color_text_yellow));
		} else {
			mMemberInfoWechat.setTextColor(getResources()
					.getColor(R.color.mi_color_text_normal));
		}

		// 判断是否是VIP-----底部显示
		if (onlyOne) {
			// In single-member mode the VIP bar and the pager's say-hi button are both hidden. The
			// say-hi button's text and handler are still set further down.
			mBuyVipLayout.setVisibility(View.GONE);
			mPhotoViewPagerSayHiLayout.setVisibility(View.GONE);
		} else {
			// VIPs see the member's online state in the bar. Non-VIPs get a bar that opens the VIP
			// products page and logs a stat. The VIP flag comes from the cached preference written
			// by the user's own profile reply.
			if (PrefUtils.getBoolean(context, "myself_is_vip")) {
				mBottomLeftText.setText("用户状态：");
				mBottomCenterText.setVisibility(View.GONE);
				if (member.isOnline()) {
					mBottomRightText.setText("当前在线");
				} else {
					mBottomRightText.setText("不在线");
				}
				mBuyVipLayout.setVisibility(View.VISIBLE);
				mBottomLeftText.setVisibility(View.VISIBLE);
				mBottomRightText.setVisibility(View.VISIBLE);
				mPhotoViewPagerSayHiLayout.setVisibility(View.VISIBLE);
			} else {
				mBuyVipLayout.setVisibility(View.VISIBLE);
				mBuyVipLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("url",
								"http://m.dating.example/products/vips");
						intent.setClass(context, DetailWebViewActivity.class);
						context.startActivity(intent);
						apiDataStat(context, "click_vip@member_detail_page");
					}
				});
				mBottomCenterText.setVisibility(View.VISIBLE);
				mBottomLeftText.setVisibility(View.VISIBLE);
				mBottomRightText.setVisibility(View.VISIBLE);
				mPhotoViewPagerSayHiLayout.setVisibility(View.VISIBLE);
			}
		}

		// UI-信息框
		if (onlyOne && getMySelfSex() == 1) {
			// Single-member mode with own sex 1 hides the bar. Sex 0 without message privilege
			// shows a bar linking to the private-message purchase page. Sex 0 with privilege hides
			// it. Every other case, including list mode, shows the say-hi button. For example,
			// onlyOne with sex 0 and privilege false leads to the purchase link.
			mBottomLayout.setVisibility(View.GONE);
		} else if (onlyOne
				&& getMySelfSex() == 0
				&& !getMySelfMsgPrivilege()) {
			mBottomLayout.setVisibility(View.VISIBLE);
			mSayHiImgHeart.setVisibility(View.GONE);
			mSayHiTextView.setText(getString(R.string.mi_replay_and_ask_contactinfomation));
			mSayHiLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("url", "http://m.dating.example/products/private_msgs");
					intent.setClass(context, DetailWebViewActivity.class);
					context.startActivity(intent);
				}
			});

		} else if (onlyOne && getMySelfSex() == 0
				&& getMySelfMsgPrivilege()) {
			mBottomLayout.setVisibility(View.GONE);
		} else {
			// An already greeted member gets the done style. Tapping it only flashes the status
			// popup for 500 ms and logs a stat, with no new request. An ungreeted member gets a
			// button that calls apiSayHello.
			if (member.isSayHi()) {
				Logger.i(TAG, "showMemberInfo :: 打过招呼");
				mBottomLayout.setVisibility(View.VISIBLE);
				mSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_sayhi_done_bg);
				mSayHiTextView.setText(getString(R.string.mi_sayhi_already));
				mSayHiLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mSayhiStatus.setText(getString(R.string.mi_sayhi_status_done));
						mSayHiSuccessLayout.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								mSayHiSuccessLayout.setVisibility(View.GONE);
							}
						}, 500);
						apiDataStat(context, "sayhi@member_detail_page");
					}
				});
			} else {
				Logger.i(TAG, "showMemberInfo :: 没打招呼");
				mBottomLayout.setVisibility(View.VISIBLE);
				mSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
				mSayHiTextView.setText(getString(R.string.mi_sayhi));
				mSayHiLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						apiSayHello(targetId);
						apiDataStat(context, "sayhi@member_detail_page");
					}
				});
			}
		}

		// The pager's say-hi button mirrors the main one, so greeting can happen while browsing
		// photos. It logs under its own stat name.
		if (member.isSayHi()) {
			mPhotoViewPagerSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_sayhi_done_bg);
			mPhotoViewPagerSayHiText.setText(this.getString(R.string.mi_sayhi_already));
			mPhotoViewPagerSayHiLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mSayhiStatus.setText(getString(R.string.mi_sayhi_status_done));
					mSayHiSuccessLayout.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							mSayHiSuccessLayout.setVisibility(View.GONE);
						}
					}, 500);
					apiDataStat(context, "gallery_sayhi@member_detail_page");
				}
			});
		} else {
			mPhotoViewPagerSayHiText.setText(this.getString(R.string.mi_sayhi));
			mPhotoViewPagerSayHiLayout
					.setBackgroundResource(R.drawable.mi_shape_item_msg_unread_bg);
			mPhotoViewPagerSayHiLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					apiSayHello(targetId);
					// This flag lets the success branch in onRequestFinished also switch the pager
					// button to the done handler. Nothing here sets it back to false.
					PrefUtils.putBoolean(context,
							"view_pager_say_hi", true);
					apiDataStat(context, "gallery_sayhi@member_detail_page");
				}
			});
		}

		// The Next handler is attached only when the layout is visible and an id list exists. This
		// matches onCreate, which hides the layout when there is no list.
		if (mNextLayout.getVisibility() == View.VISIBLE && idList != null
				&& idList.length > 0) {
			mNextLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (idList != null) {
						// Wraps around at the end. For example, with three ids and number 2,
						// number becomes -1, targetId becomes idList[0], and number ends at 0.
						// Otherwise it moves to number + 1.
						if (number == idList.length - 1) {
							number = -1;
						}
						targetId = idList[number + 1];
						apiGetMemberInfo(targetId);
						number = number + 1;
						apiDataStat(context, "next_one@member_detail_page");
					}
				}
			});
		}

		// Scrolls back to the top so a member loaded by Next is shown from its header.
		mScrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Treats null, the empty string and the literal text "null" all as missing. For example,
	 * notNull("null") is false and notNull("170") is true.
	 */
	private boolean notNull(String string) {
		return string != null && !"".equals(string) && !"null".equals(string);
	}

	/**
	 * Uses the loaded profile when there is one. Before the user's own reply arrives, it uses the
	 * sex cached by an earlier reply under my_sex.
	 */
	private int getMySelfSex() {
		int sex;
		if (mySelf == null) {
			sex = PrefUtils.getInt(context, "my_sex");
		} else {
			sex = mySelf.getSex();
		}
		return sex;
	}

	/**
	 * Same fallback rule as getMySelfSex, using the cached my_msg_privilege flag.
	 */
	private boolean getMySelfMsgPrivilege() {
		boolean msgPrivilege;
		if (mySelf == null) {
			msgPrivilege = PrefUtils.getBoolean(context,
					"my_msg_privilege");
		} else {
			msgPrivilege = mySelf.isMsgPrivilege();
		}
		return msgPrivilege;
	}

	// ================================Activity Override==============================================
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.i(TAG, "onSaveInstanceState :: ");
		// Saves the id of the member currently shown, which may differ from the intent's target
		// after Next. onCreate reads it back first. With no member loaded, nothing is saved and
		// the intent's id is used.
		if (member != null) {
			outState.putString("target_id", member.getId());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		Logger.i(TAG, "onStart :: ");
		super.onStart();
	}

	@Override
	protected void onResume() {
		Logger.i(TAG, "onResume :: ");
		super.onResume();
		// Logs a page view on every resume, and an extra stat when the screen was opened without
		// an id list.
		apiDataStat(context, "member_detail_page");
		if (onlyOne) {
			apiDataStat(context, "from_private_msg@member_detail_page");
		}
	}

	@Override
	protected void onPause() {
		Logger.i(TAG, "onPause :: ");
		super.onPause();
	}

	@Override
	protected void onStop() {
		Logger.i(TAG, "onStop :: ");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Logger.i(TAG, "onDestroy :: ");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Logger.i(TAG, "onBackPressed :: ");
		// Back closes the topmost layer first: the report overlay, then the ask-photo dialog, the
		// upload dialog, the big avatar, and the photo pager. Only when none is open does it leave
		// the screen. The dialog fields are nulled so the next use builds a new instance.
		if (mReporterLayout.getVisibility() == View.VISIBLE) {
			mReporterLayout.setVisibility(View.GONE);
		} else if (mAskPhotoDialog != null && mAskPhotoDialog.isShowing()) {
			mAskPhotoDialog.dismiss();
			mAskPhotoDialog = null;
		} else if (mUploadAvatarDialog != null && mUploadAvatarDialog.isShowing()) {
			mUploadAvatarDialog.dismiss();
			mUploadAvatarDialog = null;
		} else if (mBigAvatarLayout.getVisibility() == View.VISIBLE) {
			mBigAvatarLayout.setVisibility(View.GONE);
		} else if (mPhotoViewPageLayout.getVisibility() == View.VISIBLE) {
			mPhotoViewPageLayout.setVisibility(View.GONE);
		} else super.onBackPressed();
	}

	/**
	 * 上传照片
	 * 
	 * @param user_id
	 * @param img_type
	 * @param token
	 */
	public void uploadImage(String user_id, String img_type, String token) {
		Logger.i(TAG, "id = " + user_id + " , img_type = " + img_type);
		// Opens the upload screen for the given user, image type and token, and waits for its
		// result under the upload request code.
		Intent upload_img = new Intent(context, UploadAvatarActivity.class);
		upload_img.putExtra("user_id", user_id);
		upload_img.putExtra("upload_img_type", img_type);
		upload_img.putExtra("user_token", token);
		startActivityForResult(upload_img, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
	}

	// ================================= VoNetCenter LISTENER
	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onRequestFinished :: response = " +response.getResultType());
		// Dispatches on the reply's type. Profile replies feed either member or mySelf. Say-hi,
		// report and ask-photo replies update their buttons or show toasts. Replies of any other
		// type are ignored.
		if (response != null && response instanceof GetMemberInfoResponse) {
			if (response.getResultType() == ResultType.SUCCESS) {
				GetMemberInfoResponse mResponse = (GetMemberInfoResponse) response;
				Member tempMember = mResponse.getMember();
				// A reply is treated as the displayed member unless its id is the user's own while
				// the target is someone else. For example, with own id "7" and target "42", a
				// reply for "42" is displayed and a reply for "7" is cached. With target "7", both
				// replies are displayed.
				if (!tempMember.getId().equals(getMyUserId()) || targetId.equals(getMyUserId())) {
					// 获取到其他会员的信息
					mPhotoList.clear();
					mPhotoUrls.clear();
					member = null;
					member = tempMember;
					
					// 判断是否已打招呼
					List<Member> tempList = new ArrayList<Member>();
					// The server's say-hi state is overridden by the local record. Any member
					// whose id is stored in SayHiMemberDao is marked as greeted.
					tempList = SayHiMemberDao.getDao(context).getSayHiMenberList();
					Logger.i(TAG, "onRequestFinished :: tempList = "+tempList.size());
					for (Member temp : tempList) {
						if (member.getId().equals(temp.getId())) {
							member.setSayHi(true);
							Logger.i(TAG, "onRequestFinished :: member 打招呼状态改变");
							break;
						}
					}
					Logger.i(TAG, "onRequestFinished :: member = "+member.toString());
					mPhotoList.addAll(member.getPhotos());
					// The pager adapter is built only when the member has photos. A member without
					// photos leaves the earlier adapter, or none, in place.
					if (mPhotoList != null && mPhotoList.size() > 0) {
						for (Photo photo : mPhotoList) {
							String photoUrl = photo.getUrl();
							mPhotoUrls.add(photoUrl);
						}
						setupPhotosViewPager();
					}
					mPhotoAdapter.notifyDataSetChanged();
					showMemberInfo();
					
				} else {
					// 获取到自己的信息
					mySelf = tempMember;
					// The avatar counts as good only when one exists, its URL is not the default
					// avatar image, and its status is 0. This flag gates the upload banner, the
					// upload prompts and asking for photos.
					if (mySelf.getAvatar() != null 
							&& !mySelf.getAvatar().getUrl().contains("http://static.dating.example/public/avatars/default/none_256.jpg") 
							&& mySelf.getAvatar().getStatus() == 0) {
						PrefUtils.putBoolean(context,
								"myself_avatar_status", true);
					} else {
						PrefUtils.putBoolean(context,
								"myself_avatar_status", false);
					}
					if (mySelf.isVip()) {
						PrefUtils.putBoolean(context, "myself_is_vip", true);
					} else {
						PrefUtils.putBoolean(context, "myself_is_vip", false);
					}
					// Sex and message privilege are cached here so that getMySelfSex and
					// getMySelfMsgPrivilege have values before the next own-profile reply.
					PrefUtils.putInt(context, "my_sex",
							mySelf.getSex());
					PrefUtils.putBoolean(context,
							"my_msg_privilege",
							mySelf.isMsgPrivilege());
				}

				// The loading overlay is hidden 300 ms after any successful profile reply, whether
				// it was for the user or for the displayed member.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mLoadingDate.setVisibility(View.GONE);
					}
				}, 300);

			} else {// 请求失败 显示重试界面
				// A failed profile reply, either the user's own or the target's, replaces the
				// profile with the retry screen.
				mLoadingDate.setVisibility(View.GONE);
				mNullDataLayout.setVisibility(View.VISIBLE);
				mMemberInfoLayout.setVisibility(View.GONE);
			}
		} else if (response != null && response instanceof SayHelloResponse) {
			// On success the id is stored in SayHiMemberDao so later loads keep the greeted state.
			// Both say-hi buttons switch to the done style, and the status popup flashes for 500
			// ms.
			if (response.getResultType() == ResultType.SUCCESS) {
				// 添加到打招呼数据库
				SayHiMemberDao.getDao(context).addSayHiMember(member.getId());
				member.setSayHi(true);
				
				mSayhiStatus.setText(getString(R.string.mi_hello_already_sended));
				mSayHiSuccessLayout.setVisibility(View.VISIBLE);
				mSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_sayhi_done_bg);
				mPhotoViewPagerSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_sayhi_done_bg);
				mPhotoViewPagerSayHiText.setText(getString(R.string.mi_sayhi_already));
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mSayHiSuccessLayout.setVisibility(View.GONE);
					}
				}, 500);
				
				mSayHiLayout.setBackgroundResource(R.drawable.mi_shape_item_sayhi_done_bg);
				mSayHiTextView.setText(getString(R.string.mi_sayhi_already));
				mSayHiLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						apiDataStat(context, "sayhi@member_detail_page");
						mSayhiStatus.setText(getString(R.string.mi_sayhi_status_done));
						mSayHiSuccessLayout.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								mSayHiSuccessLayout.setVisibility(View.GONE);
							}
						}, 500);
					}
				});
				
				// The pager button gets the done handler only if the greeting came from the pager,
				// as recorded by the view_pager_say_hi flag.
				if (PrefUtils.getBoolean(context,
						"view_pager_say_hi")) {
					mPhotoViewPagerSayHiLayout
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									apiDataStat(context, "gallery_sayhi@member_detail_page");
									mSayhiStatus.setText(getString(R.string.mi_sayhi_status_done));
									mSayHiSuccessLayout.setVisibility(View.VISIBLE);
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											mSayHiSuccessLayout.setVisibility(View.GONE);
										}
									}, 500);
								}
							});
				}
				apiDataStat(context, "sayhi_ok@member_detail_page");
			} else {
				// On failure the status popup flashes for 500 ms, and the main say-hi button's
				// text changes to the try-again string.
				mSayHiSuccessLayout.setVisibility(View.VISIBLE);
				mSayHiTextView.setText(getString(R.string.mi_try_again));
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mSayHiSuccessLayout.setVisibility(View.GONE);
					}
				}, 500);
				apiDataStat(context, "sayhi_err@member_detail_page");
			}
		} else if (response != null && response instanceof ReportResponse) {
			// Only a successful report shows a toast. A failed report is silent.
			if (response.getResultType() == ResultType.SUCCESS) {
				Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
			}
		} else if (response != null && response instanceof SendMsgResponse) {
			 // Asking for photos toasts on both success and failure.
			 if (response.getResultType() == ResultType.SUCCESS) {
				Toast.makeText(context, "索要照片成功!", Toast.LENGTH_SHORT).show();
			 } else {
					Toast.makeText(context, "索要失败，可以再试一次哦!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// ======================LISTENER./VIEW PAGER
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opening a photo shows the one-time upload prompt under the same flag rule as tapping the
		// avatar.
		if (PrefUtils.getBoolean(context,
				"show_upload_photo_dialog")
				&& !PrefUtils.getBoolean(context,
						"myself_avatar_status")) {
			if (mUploadAvatarDialog == null) {
				mUploadAvatarDialog = new UploadAvatarDialog(context,
						getString(R.string.mi_not_upload_avatar_hint));
			}
			mUploadAvatarDialog.show();
			PrefUtils.putBoolean(context,
					"show_upload_photo_dialog", false);
		}

		// The pager adapter exists only after a member with photos has loaded. Otherwise only the
		// page index and overlay visibility change.
		if (mPagerAdapter != null) {
			mPagerAdapter.notifyDataSetChanged();
		}
		// The strip position is used as the pager page, which works because both lists hold the
		// same photos in the same order.
		mMemberPhotoViewPager.setCurrentItem(position);
		mPhotoViewPageLayout.setVisibility(View.VISIBLE);
		apiDataStat(context, "click_photo@member_detail_page");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Shows a 1-based index over the number of URLs. For example, position 2 with five photos
		// shows "3/5", and the modulo keeps a position past the end within range.
		mPhotoIndexText.setText(position % mPhotoUrls.size() + 1 + "/"
				+ mPhotoUrls.size());
	}

	/**
	 * UploadAvatarDialog
	 * 
	 */
	class UploadAvatarDialog extends AlertDialog {

		private Button mUploadAvatarStillAlone, mUploadAvatarBtn;
		private TextView mHintText;
		private String hint = "";

		protected UploadAvatarDialog(Context context) {
			super(context);
		}

		/**
		 * Stores the hint text shown in the dialog body. The one-argument constructor leaves it
		 * empty.
		 */
		public UploadAvatarDialog(Context context, String string) {
			super(context);
			hint = string;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The view is inflated when the dialog is first shown. Both buttons dismiss the dialog
			// and null the outer field, so the next prompt builds a new dialog. The upload button
			// also opens the avatar upload screen.
			super.onCreate(savedInstanceState);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(
					R.layout.mi_not_upload_avatar_hint, null);
			mHintText = (TextView) convertView
					.findViewById(R.id.mi_not_upload_hint_text);
			mHintText.setText(hint);

			mUploadAvatarStillAlone = (Button) convertView
					.findViewById(R.id.mi_upload_avatar_still_alone_hint);
			mUploadAvatarStillAlone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UploadAvatarDialog.this.dismiss();
					mUploadAvatarDialog = null;
					apiDataStat(context, "ignore_upload@member_detail_page");
				}
			});

			mUploadAvatarBtn = (Button) convertView
					.findViewById(R.id.mi_upload_avatar_hint);
			mUploadAvatarBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UploadAvatarDialog.this.dismiss();
					mUploadAvatarDialog = null;
					uploadImage(getMyUserId(), "avatar", getMyToken());
					apiDataStat(context, "click_upload@member_detail_page");
				}
			});

			setContentView(convertView);
		}

	}

	/**
	 * AskPhotoDialog
	 * 
	 */
	class AskPhotoDialog extends AlertDialog {

		private Button mAskPhotoStillAlone, mAskPhotoUploadAvatar;

		protected AskPhotoDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Built the same way as the upload dialog but with a fixed layout and no hint. Either
			// button dismisses it and nulls mAskPhotoDialog. The upload button opens avatar
			// upload, and each button logs its own stat.
			super.onCreate(savedInstanceState);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.mi_dialog_ask_photo,
					null);

			mAskPhotoStillAlone = (Button) convertView
					.findViewById(R.id.mi_ask_photo_still_alone_hint);
			mAskPhotoStillAlone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AskPhotoDialog.this.dismiss();
					mAskPhotoDialog = null;
					apiDataStat(context, "ignore_askfor_upload@member_detail_page");
				}
			});

			mAskPhotoUploadAvatar = (Button) convertView
					.findViewById(R.id.mi_ask_photo_upload_avatar_hint);
			mAskPhotoUploadAvatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AskPhotoDialog.this.dismiss();
					mAskPhotoDialog = null;
					uploadImage(getMyUserId(), "avatar", getMyToken());
					apiDataStat(context, "click_askfor_upload_ok@member_detail_page");
				}
			});

			setContentView(convertView);
		}
	}
}
