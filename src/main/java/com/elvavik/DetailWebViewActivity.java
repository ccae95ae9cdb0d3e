/*
 * Hosts a single web page in a WebView and exposes a JavaScript bridge named "Mi" that lets the
 * page drive the native navigation bar, open other screens and start in-app payments. Bridge
 * methods run off the UI thread, so they hand work to mNaviHandler, which runs on the main thread
 * and touches views, starts the prepay tasks and loads result pages. A payment flows from the
 * bridge to a prepay AsyncTask that posts to the server, then to the payment SDK, then back to the
 * handler. The two payment routes share the "out_trade_no" preference, which later builds the
 * pay-callback URL. DetailWebViewClient routes links: tab URLs return to MainActivity and foreign
 * hosts go to the default handling.
 */
package com.elvavik;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.utils.PayResult;
import com.elvavik.common.CommonDefine;
import com.elvavik.controller.NetWorkRequest;
import com.elvavik.sdk.Config;
import com.elvavik.utils.JavaCallJsUtils;
import com.elvavik.utils.JsCallJavaUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PackageUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.TabsUrlUtils;
import com.daltavia.activity.MainActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tianliani.widget.MiWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DetailWebViewActivity extends BaseWebViewActivity {

    private static final String TAG = DetailWebViewActivity.class.getSimpleName();

    /**
     * Values for Message.what, each matched by one case of mNaviHandler; the two Ali codes are
     * protected, the rest private.
     */
    private static final int MSG_WHAT_DETAIL_404 = 1;
    private static final int MSG_WHAT_DETAIL_NAVI_RIGHT = 2;
    private static final int MSG_WHAT_DETAIL_WX_PAY = 3;
    protected static final int MSG_WHAT_DETAIL_ALI_SDK_PREPAY = 4;
    protected static final int MSG_WHAT_DETAIL_ALI_SDK_PAY_FLAG = 5;

    protected RelativeLayout mNaviLayout;
    protected LinearLayout mNaviLeftLayout;
    protected ImageButton mNaviLeftImgBtn;
    protected TextView mNaviLeftTextView;
    protected ImageButton mNaviRightImgBtn;
    protected TextView mNaviRightTextView;
    protected TextView mNaviTitleTextView;

    protected boolean mNaviLeftBack;
    protected String mNaviLeftText;
    protected String mNaviLeftJs;
    protected String mNaviRightText;
    protected String mNaviRightJs;

    protected boolean mNaviRefreshed = true;
    protected boolean mMeFragmentRefresh;

    /**
     * Prepay id from the latest WeChat prepay response; an empty value makes onPostExecute show
     * the server-error toast instead of sending the request.
     */
    private String wxPrepayId;

    /**
     * One PayReq is created in onCreate and refilled for every order, so each order overwrites the
     * fields of the previous one.
     */
    private PayReq wxReq;
    private IWXAPI wxApi;

    private boolean loadJs = true;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there; this is
     * why bridge methods, which run on the WebView's JavaScript thread, post here rather than
     * touching views or the WebView themselves.
     */
    protected Handler mNaviHandler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_WHAT_DETAIL_404:
                    mCurrentWebView.loadUrl("file:///android_asset/404.html", additionalHttpHeaders);
                    break;

                // Shows the right-hand text button only when both the label and the script are
                // non-empty, and hides both right controls when both are empty; if only one is
                // set, the visibility left by onPageStarted stays as it is.
                case MSG_WHAT_DETAIL_NAVI_RIGHT:
                    Logger.i(TAG, "handleMessage :: MSG_WHAT_UPDATE_NAVI_RIGHT :: mCurrentWebView = " + mCurrentWebView + ", mNaviRightText = " + mNaviRightText + ", mNaviRightJs = " + mNaviRightJs);
                    if (!TextUtils.isEmpty(mNaviRightText) && !TextUtils.isEmpty(mNaviRightJs)) {
                        mNaviRightImgBtn.setVisibility(View.INVISIBLE);
                        mNaviRightTextView.setVisibility(View.VISIBLE);
                        mNaviRightTextView.setText(mNaviRightText);
                        mNaviRightTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the nowUrl that updateAndroidNaviRight last stored in the
                                // shared msg field, so the check uses the URL reported at the last
                                // update, not the WebView's current URL.
                                data = msg.getData();
                                String now = data.getString("nowUrl");
                                // Only when the label is the save string and the reported URL is
                                // the member-info page does the click set "refresh_me_webview" to
                                // true, and it does so before the page's script runs.
                                if (mNaviRightText
                                        .equals(getString(R.string.mi_navi_right_save))
                                        && now.equals("http://m.matchsite.example/members/myinfo")) {
                                    PrefUtils.putBoolean(
                                            context, "refresh_me_webview", true);
                                }
                                JavaCallJsUtils.clickNaviRightJs(mCurrentWebView,
                                        mNaviRightJs);
                            }
                        });
                    } else if (TextUtils.isEmpty(mNaviRightText) && TextUtils.isEmpty(mNaviRightJs)) {
                        mNaviRightImgBtn.setVisibility(View.INVISIBLE);
                        mNaviRightTextView.setVisibility(View.INVISIBLE);
                    }
                    break;

                case MSG_WHAT_DETAIL_WX_PAY:
                    // This local is declared inside the switch, so the onClick above still
                    // resolves data to the activity field.
                    Bundle data = message.getData();
                    String productId = data.getString("product_id", "");
                    String memberId = data.getString("member_id", "");
                    wxPay(productId, memberId);
                    break;

                case MSG_WHAT_DETAIL_ALI_SDK_PREPAY:
                    Bundle bundle = message.getData();
                    String miProductId = bundle.getString("product_id", "");
                    String miMemberId = bundle.getString("member_id", "");

                    aliPay(miProductId, miMemberId);
                    break;

                case MSG_WHAT_DETAIL_ALI_SDK_PAY_FLAG:
                    // 支付宝支付结果
                    PayResult payResult = new PayResult(
                            (String) message.obj);
                    payResult.getResult();
                    String resultStatus = payResult
                            .getResultStatus();
                    // resultStatus 为“9000”则代表支付成功，“8000”代表结果确认中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DetailWebViewActivity.this,
                                "支付成功", Toast.LENGTH_SHORT).show();
                        // Loads the pay-callback page with the out_trade_no that AliPrepayTask
                        // stored before the SDK was called.
                        mCurrentWebView.loadUrl("http://m.matchsite.example/pays/pay_callback?out_trade_no=" + PrefUtils.getString(context, "out_trade_no"));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(DetailWebViewActivity.this,
                                "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(DetailWebViewActivity.this,
                                "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Shared between updateAndroidNaviRight, on the JavaScript thread, and the right-button click
     * listener, on the UI thread; both hold the last reported page URL under the key "nowUrl".
     */
    Bundle data;
    Message msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mi_activity_detail_webview);

        context = this;

        url = this.getIntent().getStringExtra("url");
        // load_js defaults to true; pages opened through startNewDetailWebActivity pass false, so
        // they load without the extra headers, get no "Mi" bridge and skip androidLoadNavi in
        // onPageFinished.
        loadJs = this.getIntent().getBooleanExtra("load_js", true);
        String action = this.getIntent().getAction();
        // A "show_pay_result" action replaces the url extra with the pay-callback page for the
        // stored out_trade_no.
        if (!TextUtils.isEmpty(action) && "show_pay_result".equals(action)) {
            url = "http://m.matchsite.example/pays/pay_callback?out_trade_no=" + PrefUtils.getString(this, "out_trade_no");
        }
        Logger.i(TAG, "onCreate :: url = " + url);

        mTopProgressBar = (ProgressBar) findViewById(R.id.mi_detail_top_progressBar);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.mi_detail_loading_progressBar);

        // Creates the singleton that onResume and onPause later fetch with getInstance; that call
        // fails if the instance was never created.
        CookieSyncManager.createInstance(this);

        mCurrentWebView = (MiWebView) findViewById(R.id.mi_detail_webview);
        mCurrentWebView.setWebChromeClient(new DetailWebChromeClient());
        mCurrentWebView.setWebViewClient(new DetailWebViewClient());
        if (loadJs) {
            mCurrentWebView.loadUrl(url, additionalHttpHeaders);
            // The bridge is registered under the name "Mi" only for JavaScript-enabled pages; page
            // code calls the methods of DetailWebAppInterface through it.
            mCurrentWebView.addJavascriptInterface(new DetailWebAppInterface(this), "Mi");
        } else {
            mCurrentWebView.loadUrl(url);
        }
        initNaviBar();

        PrefUtils.putBoolean(context, "refresh_tabme", false);

        // The same app id from Config is used to create the API, to register it and to send with
        // every WeChat prepay request.
        wxApi = WXAPIFactory.createWXAPI(this, Config.getMiWxAppId(context), true);
        wxApi.registerApp(Config.getMiWxAppId(context));
        wxReq = new PayReq();
    }

    /**
     * Shows only the back image button on the left, hides the left text and the title until
     * onPageFinished sets one, and makes the back button follow the same path as the hardware back
     * key.
     */
    public void initNaviBar() {
        mNaviLayout = (RelativeLayout) findViewById(R.id.mi_detail_navibar);

        mNaviLeftTextView = (TextView) findViewById(R.id.mi_navi_left);
        mNaviRightTextView = (TextView) findViewById(R.id.mi_navi_right);
        mNaviTitleTextView = (TextView) findViewById(R.id.mi_navi_title);
        mNaviLeftImgBtn = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mNaviRightImgBtn = (ImageButton) findViewById(R.id.mi_navi_right_img);
        mNaviTitleTextView.setVisibility(View.INVISIBLE);
        mNaviLeftImgBtn.setVisibility(View.VISIBLE);

        mNaviLeftTextView.setVisibility(View.INVISIBLE);
        mNaviLeftImgBtn.setImageResource(R.drawable.mi_selector_navi_back);
        mNaviLeftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume ::");
        super.onResume();

        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        // Cookie syncing runs only while the activity is in the foreground; onPause stops it.
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mCurrentWebView != null) {
            // Destroying the WebView here releases its resources once the activity is gone; the
            // null check covers the case where onCreate never assigned it.
            mCurrentWebView.destroy();
        }
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause ::");
        super.onPause();

        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed :: url = " + mCurrentWebView.getUrl());
        // Example: on a products/vips page, back calls the page's own back script and never leaves
        // the page; on a members page opened with from=search, back closes the activity even when
        // history exists.
        String url = mCurrentWebView.getUrl();
        if (!TextUtils.isEmpty(url) && (url.contains("products/vips") || url.contains("products/private_msgs"))) {
            JavaCallJsUtils.paymentJsBack(mCurrentWebView);
        } else {
            if (mCurrentWebView.canGoBack()) {
                if (url.contains("members") && (url.contains("from=homepage") || url.contains("from=search"))) {
                    super.onBackPressed();
                } else {
                    mCurrentWebView.goBack();
                }
            } else {
                // 主页点击某人查看大图时点击返回，只退出大图
                if (PrefUtils.getBoolean(context, PrefUtils
                        .getString(context, "show_big_avatar"))) {
                    mCurrentWebView
                            .loadUrl("javascript:HideBanBg()");
                    PrefUtils.putBoolean(context, PrefUtils
                            .getString(context, "show_big_avatar"), false);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    class DetailWebAppInterface {
        Context context;

        DetailWebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void makePhoneCall(String phoneNum) {
            JsCallJavaUtils.makePhoneCall(context, phoneNum);
        }

        @JavascriptInterface
        public void makeQQTempConversation(String QQnum, String content) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "makeQQTempConversation :: url = " + mCurrentWebView.getUrl());
                    if (mCurrentWebView.getUrl().contains("http://m.matchsite.example/members/help")) {
                        apiDataStat(context, "click_contact_qq@help_page");
                    } else if (mCurrentWebView.getUrl().contains("http://m.matchsite.example/products/private_msgs")) {
                        apiDataStat(context, "click_contact_qq@product_msgs_page");
                    } else if (mCurrentWebView.getUrl().contains("http://m.matchsite.example/products/vips")) {
                        apiDataStat(context, "click_contact_qq@product_vips_page");
                    }
                }
            });
            JsCallJavaUtils.makeQQTempConversation(context, QQnum, content);
        }

        @JavascriptInterface
        public void updateAndroidLocation(String province) {
            JsCallJavaUtils.updateAndroidLocation(context, province);
        }

        /**
         * Only packs the ids into a Message; wxPay and the network task start later on the UI
         * thread in the MSG_WHAT_DETAIL_WX_PAY case.
         */
        @JavascriptInterface
        public void launchWxAppPay(String productId, String memberId) {
            Message msg = mNaviHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("product_id", productId);
            data.putString("member_id", memberId);
            msg.setData(data);
            msg.what = MSG_WHAT_DETAIL_WX_PAY;
            mNaviHandler.sendMessage(msg);
        }

        /**
         * Returns false without starting anything when neither package is installed, so the page
         * script learns at once whether the app route is available.
         */
        @JavascriptInterface
        public boolean launchAliAppPay(String productId, String memberId) {
            if (PackageUtils.installed(context, "com.alipay.android.app") ||
                    PackageUtils.installed(context, "com.eg.android.AlipayGphone")) {
                Message msg = mNaviHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("product_id", productId);
                data.putString("member_id", memberId);
                msg.setData(data);
                msg.what = MSG_WHAT_DETAIL_ALI_SDK_PREPAY;
                mNaviHandler.sendMessage(msg);
                return true;
            }
            return false;
        }

        @JavascriptInterface
        public void goBack() {
            DetailWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void startNewDetailWebActivity(String url) {
            Logger.i(TAG, "startNewDetailWebActivity :: url = " + url);
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("load_js", false);
            intent.setClass(context, DetailWebViewActivity.class);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void uploadImage(String user_id, String img_type, String token) {
            Logger.i(TAG, "id = " + user_id + " , img_type = " + img_type);
            Intent upload_img = new Intent(context,
                    "avatar".equals(img_type) ? UploadAvatarActivity.class : com.daltavia.activity.SendPhotoActivity.class);
            upload_img.putExtra("user_id", user_id);
            upload_img.putExtra("upload_img_type", img_type);
            upload_img.putExtra("user_token", token);
            upload_img.putExtra("img_refrash", true);
            DetailWebViewActivity.this
                    .startActivityForResult(upload_img, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
        }

        @JavascriptInterface
        public void updateAndroidNaviLeft(String url, boolean isBack, String js, String text) {
            Logger.i(TAG, "updateAndroidNaviLeft :: url = " + url + ", isBack = " + isBack + " , js = " + js + ", text = " + text);
            mNaviLeftBack = isBack;
            mNaviLeftText = text;
            mNaviLeftJs = js;
        }

        @JavascriptInterface
        public void updateAndroidNaviRight(String url, String js, String text) {
            Logger.i(TAG, "updateAndroidNaviRight :: url = " + url + ", js = " + js + ", text = " + text);
            mNaviRightJs = js;
            mNaviRightText = text;
            // Fills the shared msg and data fields with the reported URL for the click listener;
            // the direct handleMessage call carries what 0, so it falls to default and does
            // nothing, and the separate empty message on the next line redraws the right button.
            msg = Message.obtain();
            data = new Bundle();
            data.putString("nowUrl", url);
            msg.setData(data);
            mNaviHandler.handleMessage(msg);
            mNaviHandler.sendEmptyMessage(MSG_WHAT_DETAIL_NAVI_RIGHT);
        }

        @JavascriptInterface
        public void saveImgAvatarStatus(String url) {
            Logger.i(TAG, "saveImgAvatarStatus :: url = " + url);
            // Records the avatar URL under "show_big_avatar", then sets a true flag keyed by that
            // same URL; onBackPressed reads this pair to close the enlarged avatar.
            PrefUtils.putString(context, "show_big_avatar", url);
            PrefUtils.putBoolean(context, PrefUtils.getString(context, "show_big_avatar"), true);
        }

        @JavascriptInterface
        public void updateAvatarStatus() {
            // Clears the flag for whatever URL was last saved; if none was saved, the key comes
            // from PrefUtils' default string.
            PrefUtils.putBoolean(context, PrefUtils.getString(context, "show_big_avatar"), false);
        }

        @JavascriptInterface
        public void goToMemberDetail(String memberid) {
            Intent intent = new Intent();
            // getIdArray always returns null here, so MemberDetailActivity receives a null
            // "idList" and only the target id.
            intent.putExtra("idList", getIdArray());
            intent.putExtra("target_id", memberid);
            intent.setClass(context, MemberDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Runs on the UI thread from the handler; the toast appears before the server round trip
     * begins in WXPrepayTask.
     */
    private void wxPay(String productId, String memberId) {
        Logger.i(TAG, "wxPay :: productId = " + productId + ", memberId = " + memberId);
        Toast.makeText(context, getString(R.string.mi_wx_app_pay_opening), Toast.LENGTH_LONG).show();
        WXPrepayTask wxPrepayTask = new WXPrepayTask();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("product_id", productId);
        params.put("member_id", memberId);
        wxPrepayTask.execute(params);
    }

    // 阿里APP支付
    private void aliPay(String productId, String memberId) {
        Logger.i(TAG, "aliPay :: productId = " + productId + ", memberId = " + memberId);
        Toast.makeText(context, getString(R.string.mi_ali_app_pay_opening), Toast.LENGTH_LONG).show();
        AliPrepayTask aliPrepayTask = new AliPrepayTask();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("product_id", productId);
        params.put("member_id", memberId);
        aliPrepayTask.execute(params);
    }

    private class WXPrepayTask extends AsyncTask<HashMap<String, String>, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                Logger.i(TAG, "WXPrepayTask :: onPostExecute :: Order  info = " + result.toString());
                // Copies the signing fields from the "weixin" object into wxReq; optString yields
                // an empty string for missing keys, so an absent prepay_id leads to the error
                // branch.
                JSONObject object = result.optJSONObject("weixin");
                wxPrepayId = object.optString("prepay_id");
                wxReq.appId = object.optString("appid");
                wxReq.partnerId = object.optString("partnerid");
                wxReq.prepayId = wxPrepayId;
                wxReq.packageValue = object.optString("package");
                wxReq.nonceStr = object.optString("noncestr");
                wxReq.timeStamp = object.optString("timestamp");
                wxReq.sign = object.optString("sign");

                String out_trade_no = result.optString("out_trade_no");
                // Saved so the pay-callback page can be built later from the "show_pay_result"
                // action in onCreate.
                PrefUtils.putString(context, "out_trade_no", out_trade_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null || TextUtils.isEmpty(wxPrepayId)) {
                Toast.makeText(context, getString(R.string.mi_wx_app_pay_server_error), Toast.LENGTH_LONG).show();
            } else {
                // sendReq only hands the request to the WeChat app; the outcome is not handled in
                // this class.
                boolean sendResult = wxApi.sendReq(wxReq);
                Logger.d(TAG, "WXPrepayTask :: onPostExecute :: sendResult = " + sendResult);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected JSONObject doInBackground(HashMap<String, String>... params) {
            // The base comes from the system property "mi.api.url" or the given default, with the
            // version segment and endpoint appended; String.format gets no arguments and returns
            // the joined string as it is.
            String url = String.format(System.getProperty("mi.api.url", "http://api.matchsite.example/") + "v1/" + "/pays/weixin");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("product_id", params[0].get("product_id")));
            packageParams.add(new BasicNameValuePair("member_id", params[0].get("member_id")));
            // Unlike the Ali request, this one also sends the WeChat app id from Config.
            packageParams.add(new BasicNameValuePair("appid", Config.getMiWxAppId(context)));
            try {
                byte[] buf = NetWorkRequest.httpPost(url, packageParams).getBytes();
                String content = new String(buf);
                Logger.d(TAG, "WXPrepayTask :: onPostExecute :: content = " + content);
                return new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class AliPrepayTask extends AsyncTask<HashMap<String, String>, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                Logger.i(TAG, "AliPrepayTask :: onPostExecute :: Order  info = " + result.toString());
                String payInfo = result.optJSONObject("alipay_app").optString("sign_str");
                String out_trade_no = result.optString("out_trade_no");
                // Stored before payment starts, so the success branch of
                // MSG_WHAT_DETAIL_ALI_SDK_PAY_FLAG can build the callback URL from it.
                PrefUtils.putString(context, "out_trade_no", out_trade_no);
                if (payInfo == null) {
                    Toast.makeText(
                            context,
                            getString(R.string.mi_ali_app_pay_server_error),
                            Toast.LENGTH_LONG).show();
                } else {
                    // 完整的符合支付宝参数规范的订单信息
                    final String payInfoOrder = payInfo;

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(
                                    DetailWebViewActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfoOrder);
                            // PayTask.pay blocks on this worker thread until the SDK returns, and
                            // its raw result string goes to the handler so toasts and the WebView
                            // are touched only on the UI thread.
                            Message msg = new Message();
                            msg.what = MSG_WHAT_DETAIL_ALI_SDK_PAY_FLAG;
                            msg.obj = result;
                            mNaviHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected JSONObject doInBackground(HashMap<String, String>... params) {
            // Same URL scheme as the WeChat task, aimed at the app endpoint for this route; only
            // the product and member ids are sent.
            String url = String.format(System.getProperty("mi.api.url", "http://api.matchsite.example/") + "v1/" + "/pays/alipay_app");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("product_id", params[0].get("product_id")));
            packageParams.add(new BasicNameValuePair("member_id", params[0].get("member_id")));
            try {
                byte[] buf = NetWorkRequest.httpPost(url, packageParams).getBytes();
                String content = new String(buf);
                Logger.d(TAG, "AliPrepayTask :: onPostExecute :: content = " + content);
                return new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    // No member id list is available on this screen
    private String[] getIdArray() {
        return null;
    }

    class DetailWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled once it is written to the app's
            // own log.
            Logger.d(TAG, "onConsoleMessage :: " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            return true;
        }
    }

    class DetailWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            Message msg = mNaviHandler.obtainMessage();
            msg.what = MSG_WHAT_DETAIL_404;
            mNaviHandler.sendMessage(msg);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d(TAG, "onPageStarted :: view = " + view + ", url = " + url + ", favicon = " + favicon);
            super.onPageStarted(view, url, favicon);
            // The top bar stays hidden and only the centre spinner shows while loading; both right
            // controls are hidden so no button from the previous page remains before
            // updateAndroidNaviRight runs again.
            mTopProgressBar.setVisibility(View.GONE);
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mNaviRightTextView.setVisibility(View.INVISIBLE);
            mNaviRightImgBtn.setVisibility(View.INVISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d(TAG, "onPageFinished :: view = " + view + ", url = " + url);
            mTopProgressBar.setVisibility(View.GONE);
            mLoadingProgressBar.setVisibility(View.GONE);
            Logger.d(TAG, "onPageFinished :: title = " + view.getTitle());

            // On the payment host checked here the title text comes from a resource and its
            // visibility is left unchanged; on other hosts the page's own title is shown and made
            // visible.
            if (url.contains("www.99bill.com")) {
                mNaviTitleTextView.setText(R.string.mi_pay_99bill);
            } else {
                mNaviTitleTextView.setText(view.getTitle());
                mNaviTitleTextView.setVisibility(View.VISIBLE);
            }

            if (loadJs) {
                // Runs only for pages loaded with the bridge, since the navigation script would
                // need "Mi" to report back.
                JavaCallJsUtils.androidLoadNavi(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(TAG, "shouldOverrideUrlLoading :: view = " + view + ", url = " + url);
            boolean result = false;
            // 主界面的标签页链接，返回主界面（我的／消息）
            if (TabsUrlUtils.containsTabUrlWithoutHost(url)) {
                // Example: a URL matching both the message-tab check and the me-tab check gets
                // tab_index 2 and then 4, and the later putExtra wins; with CLEAR_TOP the existing
                // MainActivity is reused and this activity finishes.
                Intent intent = new Intent("reload_tab");
                intent.setClass(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (TabsUrlUtils.containsTabMsgUrl(url)) {
                    intent.putExtra("tab_index", 2);
                }
                if (TabsUrlUtils.containsTabMeUrl(url)) {
                    intent.putExtra("tab_index", 4);
                }
                context.startActivity(intent);
                finish();
                result = true;
            } else {
                Uri uri = Uri.parse(url);
                String uriHost = uri.getHost();
                // Links on the site's own host return false, so the WebView keeps loading them in
                // place.
                if ("m.matchsite.example".equals(uriHost)) {
                    result = false;
                } else {
                    // An mqqwpa: link is also handed to the system as a VIEW intent; the
                    // superclass result is returned in every branch for foreign hosts.
                    if (url.startsWith("mqqwpa:")) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                    result = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return result;
        }
    }

}
