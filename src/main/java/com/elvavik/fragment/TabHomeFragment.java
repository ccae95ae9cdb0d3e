/*
 * Hosts the home tab, whose content is a web page in a web view that can show either the "fate"
 * feed or the "recommend" feed, chosen with two title buttons. A province label sits on the left
 * of the navigation bar and opens a selection screen; the chosen province comes back through
 * onActivityResult and is pushed into the page. The page calls back into Java through
 * TabHomeWebAppInterface under the name "Mi". Those callbacks post messages to mHandler, which
 * applies them to the views. The reloadJs flag and the mNaviLeftText field are shared between the
 * page callbacks and the selection result.
 */
package com.elvavik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.H5SelectActivity;
import com.elvavik.UploadAvatarActivity;
import com.daltavia.activity.SendPhotoActivity;
import com.elvavik.R;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.Option;
import com.elvavik.model.Select;
import com.elvavik.utils.JavaCallJsUtils;
import com.elvavik.utils.JsCallJavaUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.TabsUrlUtils;
import com.tianliani.widget.MiWebView;

public class TabHomeFragment extends TabBaseFragment {

	private static final String TAG = TabHomeFragment.class.getSimpleName();

	/**
	 * The handler's "what" codes: 0 hands a URL to the listener, 1 copies mNaviLeftText into the
	 * left label, and 2 shows a province and then opens the selector.
	 */
	private static final int MSG_WHAT_TAB_HOME_SHOW_TABS_WEBVIEW = 0;
	private static final int MSG_WHAT_TAB_HOME_TEXT = 1;
	private static final int MSG_WHAT_TAB_HOME_AUTO_LOCATION = 2;

	private String mNaviLeftText;
	protected TextView mNaviTitleLeftTextView;
	protected TextView mNaviTitleRightTextView;
	/**
	 * Starts true, so the page may set the left label. It becomes false once the user picks a
	 * province, and after that page updates stop overwriting the user's choice on screen.
	 */
	private boolean reloadJs = true;

	private View view;

	/**
	 * JavascriptInterface methods are called off the UI thread, so the page callbacks only post
	 * messages here. This handler, created on the main thread, touches the views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_TAB_HOME_SHOW_TABS_WEBVIEW: {
				// The listener is looked up lazily from the host activity. The activity must
				// implement OnFragmentInteractionListener, or this cast throws.
				if (mListener == null) {
					mListener = (OnFragmentInteractionListener) getActivity();
				}
				String url = (String) msg.obj;
				mListener.onShowWebview(url);
			}
				break;
			case MSG_WHAT_TAB_HOME_TEXT:
				if (!TextUtils.isEmpty(mNaviLeftText)) {
					mNaviLeftTextView.setText(mNaviLeftText);
				}
				break;
			// An empty or null province from the page is ignored, so the selector never opens
			// without a value to show.
			case MSG_WHAT_TAB_HOME_AUTO_LOCATION:
				String province = (String) msg.obj;
				if (!TextUtils.isEmpty(province)) {
					mNaviLeftTextView.setText(province);
					startH5SelectActivity();
				}
				break;
			default:
				break;
			}
		}
	};

	public TabHomeFragment() {
		// Required empty public constructor
	}

	public static TabHomeFragment newInstance() {
		TabHomeFragment fragment = new TabHomeFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached and reused when the view is recreated. It must be removed
		// from its previous parent before it is returned, because a view that still has a parent
		// cannot be added to a new container.
		if (view == null) {
			view = inflater.inflate(R.layout.mi_fragment_tab_home, container,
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume :: ");
		super.onResume();
		// The province label is refreshed first, and then the page is told the current status with
		// the same extra headers used for loading.
		updateProviceInfo();
		JavaCallJsUtils.androidUpdateHiStatus(mCurrentWebView,
				mCurrentWebView.getUrl(), additionalHttpHeaders);
	}

	/**
	 * The label is shown only while the fate feed is current. A stored province equal to the
	 * Beijing default string is shown as the generic default label; any other stored value is
	 * shown as is. An empty stored value leaves the label as it was.
	 */
	private void updateProviceInfo() {

		Logger.i(TAG, "onResume :: url :: " + mCurrentWebView.getUrl());
		if (loadHomeFate()) {
			String province = PrefUtils.getString(context,
					"province", "");
			if (!TextUtils.isEmpty(province)) {
				mNaviLeftText = province;
				Logger.i(TAG, "onResume :: province :: " + province);
				if (province.equals(getString(R.string.mi_navi_default_province_beijing))) {
					mNaviLeftTextView.setText(R.string.mi_navi_default_province);
				} else {
					mNaviLeftTextView.setText(mNaviLeftText);
				}
				mNaviLeftTextView.setVisibility(View.VISIBLE);
			}

		} else {
			mNaviLeftTextView.setVisibility(View.INVISIBLE);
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
		Logger.i(TAG, "onActivityResult ::  requestCode = " + requestCode
				+ " ,resultCode = " + resultCode + " ,data = " + data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					// After a manual choice, later updateAndroidNaviLeft calls still record their
					// text but no longer repaint the label.
					reloadJs = false;
					Select select = (Select) data.getSerializableExtra("select");
					
					if (select != null)  {
				      if (select.getType() == Select.SelectType.SELECT_TYPE_HOME_PROVINCE) {
				    	  Option province = select.getSelected();
				    	  mNaviLeftTextView.setText(province.getText());
				    	  
				    	  // This flag is left in preferences for other screens to read. The
				    	  // province's value, not its display text, is what goes to the page.
				    	  PrefUtils.putBoolean(context, "refresh_search", true);
				    	  JavaCallJsUtils.androidUpdateLocation(mCurrentWebView, String.valueOf(province.getValue()));
				       }
					}
					
				}
				break;
			case CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE:
				// The flag is read and cleared together, so the page's goHomeFromUpAvatar callback
				// runs once for each successful upload.
				if (PrefUtils.getBoolean(context, "up_avatar_success")) {
					PrefUtils.putBoolean(context, "up_avatar_success",
							false);
					mCurrentWebView.loadUrl("javascript:goHomeFromUpAvatar()");
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void initNaviBar(View view) {
		super.initNaviBar(view);
		// The left title starts in the pressed style, which matches the fate feed that
		// loadHomeFate assumes when no URL has loaded yet.
		mNaviLeftText = getString(R.string.mi_navi_default_province);
		mNaviLeftTextView.setText(mNaviLeftText);
		mNaviLeftTextView.setVisibility(View.VISIBLE);
		mNaviLeftTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startH5SelectActivity();
			}
		});

		mNaviTitleLeftTextView = (TextView) view
				.findViewById(R.id.mi_navi_title_left);

		mNaviTitleLeftTextView
				.setBackgroundResource(R.drawable.mi_shape_navi_title_left_p);
		mNaviTitleLeftTextView.setTextColor(Color.WHITE);
		mNaviTitleLeftTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Switching to fate shows the province label and switching to recommend hides it,
				// the same rule updateProviceInfo applies on resume.
				mNaviLeftTextView.setVisibility(View.VISIBLE);
				changeTitleStyle(view.getId());
				mCurrentWebView.loadUrl("http://m.lovesite.example/members/home?prefs=fate");
			}

		});
		mNaviTitleRightTextView = (TextView) view
				.findViewById(R.id.mi_navi_title_right);
		mNaviTitleRightTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mNaviLeftTextView.setVisibility(View.INVISIBLE);
				changeTitleStyle(view.getId());
				mCurrentWebView.loadUrl("http://m.lovesite.example/members/home?prefs=recommend");
			}

		});

		mNaviRightImgBtn.setVisibility(View.VISIBLE);
		mNaviRightTextView.setVisibility(View.INVISIBLE);
		mNaviRightImgBtn.setImageResource(R.drawable.mi_selector_navi_refresh);

		mNaviRightImgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The refresh button reloads the current page and scrolls back to the top.
				mCurrentWebView.reload();
				mCurrentWebView.scrollTo(0, 0);
			}
		});
	}

	@Override
	protected void initUnreadMsg(View view) {
		// The unread layout is assigned before the super call, so the base class finds it already
		// set.
		mUnreadMsgLayout = (RelativeLayout) view
				.findViewById(R.id.mi_tab_home_unread);

		super.initUnreadMsg(view);
	}

	@Override
	protected void initWebView(View view) {
		// The super call runs first and the web view is looked up afterwards. The clients and the
		// "Mi" interface are attached before any page loads, so the first page already has the
		// bridge.
		super.initWebView(view);
		mCurrentWebView = (MiWebView) view
				.findViewById(R.id.mi_tab_home_webview);

		mCurrentWebView.setWebViewClient(new TabHomeWebViewClient());
		mCurrentWebView.setWebChromeClient(new TabHomeWebChromeClient());
		mCurrentWebView.addJavascriptInterface(new TabHomeWebAppInterface(
				context), "Mi");
	}

	@Override
	protected void initProgressBar(View view) {
		super.initProgressBar(view);
		mTopProgressBar = (ProgressBar) view
				.findViewById(R.id.mi_tab_home_top_progressBar);
		mLoadingProgressBar = (ProgressBar) view
				.findViewById(R.id.mi_tab_home_loading_progressBar);
	}

	@Override
	public void reloadWebView() {
		Logger.i(TAG, "reloadWebView ::");
		if (mCurrentWebView != null) {
			Logger.i(TAG, "reloadWebView :: url = " + mCurrentWebView.getUrl());
			// The current URL decides which feed is reloaded; only the fate load sends
			// additionalHttpHeaders. Cookies for the site root are synced after the load call.
			if (loadHomeFate()) {
				mCurrentWebView.loadUrl("http://m.lovesite.example/members/home?prefs=fate",
						additionalHttpHeaders);
			} else {
				mCurrentWebView.loadUrl("http://m.lovesite.example/members/home?prefs=recommend");
			}
			mCurrentWebView.synCookies(context, "http://m.lovesite.example/");
		}
	}

	/**
	 * A web view that has not loaded anything returns a null URL, which counts as fate. Matching
	 * uses exact string equality, so any other query string or extra parameter counts as not fate.
	 */
	private boolean loadHomeFate() {
		return mCurrentWebView.getUrl() == null
				|| mCurrentWebView.getUrl().equals("http://m.lovesite.example/members/home")
				|| mCurrentWebView.getUrl().equals("http://m.lovesite.example/?prefs=fate")
				|| mCurrentWebView.getUrl().equals(
						"http://m.lovesite.example/members/home?prefs=fate");
	}

	private void changeTitleStyle(int id) {
		// Any id other than the left title is treated as the right title.
		if (id == R.id.mi_navi_title_left) {
			mNaviTitleLeftTextView
					.setBackgroundResource(R.drawable.mi_shape_navi_title_left_p);
			mNaviTitleLeftTextView.setTextColor(Color.WHITE);
			mNaviTitleRightTextView
					.setBackgroundResource(R.drawable.mi_shape_navi_title_right_n);
			mNaviTitleRightTextView.setTextColor(Color.rgb(250, 50, 73));
		} else {
			mNaviTitleLeftTextView
					.setBackgroundResource(R.drawable.mi_shape_navi_title_left_n);
			mNaviTitleLeftTextView.setTextColor(Color.rgb(250, 50, 73));
			mNaviTitleRightTextView
					.setBackgroundResource(R.drawable.mi_shape_navi_title_right_p);
			mNaviTitleRightTextView.setTextColor(Color.WHITE);
		}

	}

	private void startH5SelectActivity() {
		Intent intent = new Intent();
		// The current label text is sent as the preselected value. Request code 1 is the one
		// onActivityResult handles for the province result.
		Select select = new Select(Select.SelectType.SELECT_TYPE_HOME_PROVINCE, mNaviLeftText);
		
		intent.putExtra("select", select);
		intent.setClass(context, H5SelectActivity.class);
		startActivityForResult(intent, 1);
	}

	class TabHomeWebAppInterface extends TabBaseWebAppInterface {

		TabHomeWebAppInterface(Context context) {
			super(context);
		}

		@JavascriptInterface
		public void updateAndroidNaviLeft(String url, boolean isBack,
				String js, String text) {
			Logger.i(TAG, "updateAndroidNaviLeft :: url = " + url);
			Logger.i(TAG, "updateAndroidNaviLeft :: isBack = " + isBack
					+ " , js = " + js + ", text = " + text);
			// mNaviLeftText is overwritten even when the text is empty. The repaint, however,
			// needs non-empty text and reloadJs still set. The text is forwarded to
			// updateAndroidLocation in every case.
			mNaviLeftText = text;
			if (!TextUtils.isEmpty(text)) {
				if (reloadJs) {
					mHandler.sendEmptyMessage(MSG_WHAT_TAB_HOME_TEXT);
				}
			}
			
			JsCallJavaUtils.updateAndroidLocation(context, text);
		}

		@JavascriptInterface
		public void autoAndroidLocation(String province) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_WHAT_TAB_HOME_AUTO_LOCATION;
			msg.obj = province;
			mHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public boolean supportUpAvatar() {
			return true;
		}

		@JavascriptInterface
		public void uploadImage(String user_id, String img_type, String token) {
			Logger.i(TAG, "uploadImage :: id = " + user_id + " , img_type = "
					+ img_type);
			// Only the exact img_type "avatar" opens the avatar screen; every other type,
			// including null, opens the photo screen. Both report back under
			// REQUEST_CODE_UPLOAD_IMAGE.
			Intent upload_img = new Intent(context, "avatar".equals(img_type) ? UploadAvatarActivity.class : SendPhotoActivity.class);
			upload_img.putExtra("user_id", user_id);
			upload_img.putExtra("upload_img_type", img_type);
			upload_img.putExtra("user_token", token);
			upload_img.putExtra("img_refrash", true);
			startActivityForResult(upload_img, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
		}
	}

	class TabHomeWebViewClient extends TabBaseWebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.i(TAG, "shouldOverrideUrlLoading :: view = " + view
					+ ", url = " + url);

			boolean isLogin = TabsUrlUtils
					.isLogin("http://m.lovesite.example/");
			Logger.i(TAG, "shouldOverrideUrlLoading :: isLogin = " + isLogin);

			boolean result;
			// The register URL is taken over only while no login is found for the site root.
			// Cookies are synced, the URL is handed to the host through the handler, and returning
			// true stops this web view from loading it itself.
			if (url.equals("http://m.lovesite.example/members/register") && !isLogin) {
				mCurrentWebView.synCookies(context, "http://m.lovesite.example/");
				Message msg = mHandler.obtainMessage();
				msg.what = MSG_WHAT_TAB_HOME_SHOW_TABS_WEBVIEW;
				msg.obj = url;
				mHandler.sendMessage(msg);
				result = true;
			} else {
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}
	}

	/**
	 * Adds nothing and keeps every behavior of the base chrome client.
	 */
	class TabHomeWebChromeClient extends TabBaseWebChromeClient {

	}
}
