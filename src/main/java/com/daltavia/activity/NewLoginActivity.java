/*
 * Drives a sign-in screen where the user types a phone number, requests a captcha, and then
 * submits both to log in or register, with a WeChat button as a second way in. onCreate wires
 * views and listeners, and onClick sends each button to apiPostCaptcha, apiPostLogin or a WeChat
 * auth request; both phone paths first pass through verifyPhoneNumber. Focus changes animate a
 * floating title above each input and restore the hint when a field is left empty. A successful
 * login saves the account, starts the next screen and posts "close_new_login" on AppBus, which
 * this activity also hears from its register in onCreate until its unregister in onDestroy.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.sdk.Config;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.CountDownTimerUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.MD5;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Register;
import com.daltavia.utils.AppBus;
import com.daltavia.view.Loading;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

    private final String TAG = NewLoginActivity.class.getSimpleName();
    private Context context;
    private ImageButton mBtnBack;
    private TextView yTextTitle;
    private TextView mTextPhoneTitle;
    private TextView mTextCaptchaTitle;
    private EditText mPhone;
    private EditText mEditCaptcha;
    private LinearLayout mBtnWechat;
    private TextView mBtnCaptcha;
    private TextView mBtnRegister;

    private CurrentMember currentMember;

    private Loading mLayoutLoading;

    private InputMethodManager imm;
    private ExitDialogUtils exitDialogUtils;
    /**
     * These fallback values are replaced in onCreate by dimension resources and are used only by
     * requestFocusAnimation: padding for three sides, and left as the larger left inset while the
     * floating title is shown.
     */
    private int padding = 20;
    private int left = 160;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_new_login);

        StatusBarUtils.initActivityStatusBarColor(this);

        context = this;

        currentMember = CurrentMember.mine(this);

        // Adding 0.5f before the int cast rounds the pixel dimension to the nearest integer
        // instead of truncating it, so 19.6 becomes 20 rather than 19.
        padding = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding) + 0.5f);
        left = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding_left) + 0.5f);

        // Registration lets wechatAuthSuccess receive bus events, and it is paired with the
        // unregister in onDestroy.
        AppBus.getInstance().register(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // initView has to run first, because initData and initListener dereference the views it
        // looks up.
        initView();

       initData();

        initListener();

        StatUtil.viewPage(this, "page_auth");
    }

    private void initView() {
        yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mBtnBack = (ImageButton)findViewById(R.id.mi_navi_left_img);

        mTextPhoneTitle = (TextView) findViewById(R.id.daltavia_login_phone_title);
        mPhone = (EditText) findViewById(R.id.daltavia_phone_number);

        mTextCaptchaTitle = (TextView) findViewById(R.id.daltavia_edit_captcha_title);
        mEditCaptcha = (EditText) findViewById(R.id.daltavia_edit_captcha);
        mBtnCaptcha = (TextView) findViewById(R.id.daltavia_btn_captcha);

        mBtnRegister = (TextView) findViewById(R.id.daltavia_btn_register);
        mBtnWechat = (LinearLayout) findViewById(R.id.daltavia_btn_wechat);

        mLayoutLoading = (Loading) findViewById(R.id.daltavia_login_loading);
        // The overlay stays hidden until apiPostLogin shows it, and both of that request's
        // callbacks hide it again.
        mLayoutLoading.hide();
        MobclickAgent.onEvent(this, "visit_login_page");

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // WeChat is unsupported.
        if (!Config.isSupportWx(this)) {
            mBtnWechat.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        yTextTitle.setText("手机号登录");
    }

    private void initListener() {
        mBtnCaptcha.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnWechat.setOnClickListener(this);
        mPhone.setOnFocusChangeListener(this);
        mEditCaptcha.setOnFocusChangeListener(this);
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, including back, so surrounding spaces
        // never fail validation.
        String phone = mPhone.getText().toString().trim();
        String captcha = mEditCaptcha.getText().toString().trim();
        switch (v.getId()) {
            case R.id.mi_navi_left_img:
                finish();
                break;
            case R.id.daltavia_btn_captcha:
                // Analytics are counted only when the number passed validation and the request
                // went out. An invalid number returns early, which skips hideSoftInput so the
                // keyboard stays up for a correction.
                if(apiPostCaptcha(phone)){
                    StatUtil.count(this,"click_require_captcha","page_auth");
                    MobclickAgent.onEvent(context,"click_btn_get_captcha");
                }else{
                    return;
                }
                break;
            case R.id.daltavia_btn_register:
                // The counters below run even when apiPostLogin rejects the input, because it
                // returns nothing to test.
                apiPostLogin(phone, captcha);
                StatUtil.count(this,"click_bind","page_auth");
                MobclickAgent.onEvent(this,"click_btn_phone_login");
                break;
            case R.id.daltavia_btn_wechat:
                // The auth result does not come back through this method. This screen is later
                // closed by the "close_new_login" bus event handled in wechatAuthSuccess.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                ApplicationUtils.initWxApi(this).sendReq(req);
                Toast.makeText(this, "正在跳转到微信", Toast.LENGTH_SHORT).show();
                StatUtil.count(this,"click_wechat","page_auth");
                MobclickAgent.onEvent(this,"click_btn_wechat_login");
                break;
        }
        // Clearing focus here fires onFocusChange, so any empty field collapses its floating title
        // after a click.
        hideSoftInput();
    }

    /**
     * 焦点改变，用来做字体变大和间距改变的动画
     *
     * @param view
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the phone and captcha inputs register this listener in initListener, so other ids
        // never reach this switch.
        switch (view.getId()) {
            case R.id.daltavia_phone_number:
                requestFocusAnimation(view, mTextPhoneTitle, mPhone, hasFocus);
                break;
            case R.id.daltavia_edit_captcha:
                requestFocusAnimation(view, mTextCaptchaTitle, mEditCaptcha, hasFocus);
                break;
        }
    }

    /**
     * Plays one shared animation in two directions. On focus while the title is GONE, the cursor
     * hides, the title appears at the start, and at the end the hint is cleared and the left inset
     * widens. While the title is VISIBLE and the field empty, the padding and hint are restored at
     * the start and the title hides at the end. A field that has text keeps its title.
     */
    private void requestFocusAnimation(View view, final TextView textView, final EditText editText, boolean hasFocus) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.daltavia_edit_normal_anim);
        if (hasFocus && textView.getVisibility() == View.GONE) {
            editText.setCursorVisible(false);
            editText.startAnimation(animation);
            // Setting the listener just after startAnimation still catches onAnimationStart,
            // because the animation only begins on the next drawn frame.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editText.setHint("");
                    editText.setPadding(left, padding, padding, padding);
                    editText.setCursorVisible(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (textView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {
            textView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    editText.setPadding(padding, padding, padding, padding);
                    // The restored hint depends on which input lost its title: the phone field
                    // gets "手机号", and every other caller gets "验证码".
                    if (view.getId() == R.id.daltavia_phone_number) {
                        editText.setHint("手机号");
                    } else {
                        editText.setHint("验证码");
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /*提交手机号，获取验证码*/
    private boolean apiPostCaptcha(String phone) {
        // True means only that the request was sent, not that a captcha arrived. onClick uses it
        // to decide whether to count analytics.
        if (verifyPhoneNumber(phone)) {
            apiPutCaptcha(phone);
            return true;
        } else {
            return false;
        }
    }

    /*验证手机号合法性*/
    private boolean verifyPhoneNumber(String phone){
        // Accepts exactly eleven digits with a leading 1: "12345678901" matches, while a ten-digit
        // string or one with a space fails.
        Pattern p = Pattern.compile("^1\\d{10}$");
        boolean isValidPhone = p.matcher(phone).matches();
        // The empty case is checked first, so blank input gets the "null" toast rather than the
        // format-error toast, even though the regex was already evaluated.
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.mi_toast_phone_number_null, Toast.LENGTH_SHORT).show();
            return false;
        }else if (!isValidPhone) {
            Toast.makeText(this, R.string.mi_toast_phone_number_error, Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }
    /*按字符排序*/
    private String stringSort(String phone) {
        // Returns the characters in ascending order: "3121" becomes "1123". It feeds the captcha
        // request's sign.
        char[] s = phone.toCharArray();

        Arrays.sort(s);

        String temp = "";
        for (char c : s) {
            temp += c;
        }
        return temp;
    }
    /*发送请求*/
    private void apiPutCaptcha(String phone) {
        // The button is disabled and shows the "getting" text until a callback re-enables it in
        // both onResponse and onFailure.
        mBtnCaptcha.setClickable(false);
        mBtnCaptcha.setText(R.string.mi_button_geting_captcha);
        // The timestamp is in whole seconds, truncated: 12345678 ms becomes "12345".
        String timestamp = "" + System.currentTimeMillis() / 1000L;
        String loadsign = "";
        try {
            // The sign is MD5.getSign over the sorted concatenation of phone and timestamp: phone
            // "12" and timestamp "30" sort "1230" into "0123". If the digest algorithm is missing,
            // the request is still sent with loadsign's initial value.
            loadsign = MD5.getSign(stringSort(phone + timestamp));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("sign", loadsign);
        params.put("timestamp", timestamp);
        params.put("phone", phone);
        Log.i(TAG, "apiPutCaptcha :: params = " + params);
        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
        // callbacks on the main thread, so they may touch views.
        MiApi.getInstance().phoneCaptchaNew(params)
                .enqueue(new Callback<PhoneValidateResponse>() {
                    @Override
                    public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                        if (response.isSuccessful()) {
                            Log.i(TAG, "apiPutCaptcha :: onResponse " + response.body());

                            // A "fail" in msg is a failure reported inside a successful HTTP
                            // response, and its reason is in result, which is shown as the toast.
                            if("fail".equals(response.body().msg)){
                                Toast.makeText(context, response.body().result, Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
                                // The countdown gets the button, a 30000 ms total and a 1000 ms
                                // step. It starts before the reset lines below run on the same
                                // button.
                                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(context, mBtnCaptcha, 30000, 1000);
                                mCountDownTimerUtils.start();
                            }
                        } else {
                            Log.i(TAG, "apiPutCaptcha :: onResponse " + response.message());
                            Toast.makeText(context, R.string.mi_toast_request_captcha_error, Toast.LENGTH_SHORT).show();
                        }
                        mBtnCaptcha.setClickable(true);
                        mBtnCaptcha.setText(R.string.mi_button_get_captcha);
                    }

                    @Override
                    public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                        Log.e(TAG, "apiPutCaptcha :: onFailure " + t.getMessage());
                        mBtnCaptcha.setClickable(true);
                        mBtnCaptcha.setText(R.string.mi_button_get_captcha);
                    }
                });
    }

    /**
     * Sends nothing unless the phone passes verifyPhoneNumber and the captcha is non-empty. While
     * the request is in flight, the loading overlay covers the screen and the button cannot be
     * clicked, which blocks repeat submissions.
     */
    private void apiPostLogin(String phone, String captcha) {
        if(verifyPhoneNumber(phone)){
            if(TextUtils.isEmpty(captcha)){
                Toast.makeText(this, R.string.mi_toast_captcha_null, Toast.LENGTH_SHORT).show();
            }else{
                mLayoutLoading.show();
                mBtnRegister.setClickable(false);
                Map<String, String> params = new HashMap<>();
                // The device identifier from DeviceUtils.getIMEI is sent as unique_id together
                // with the phone and captcha.
                params.put("unique_id", DeviceUtils.getIMEI(this));
                params.put("phone", phone);
                params.put("captcha", captcha);
                Logger.i(TAG, "apiPostLogin :: params = " + params);
                MiApi.getInstance().phoneAuth(params)
                        .enqueue(new Callback<Register>() {
                            @Override
                            public void onResponse(Call<Register> call, Response<Register> response) {
                                // The UI is restored before the body is inspected, so every
                                // outcome, success or error code, leaves the button usable again.
                                mLayoutLoading.hide();
                                mBtnRegister.setClickable(true);
                                Register res = response.body();
                                // Success needs both a 2xx status and a parsed body. Error
                                // statuses fall through to the code-specific branches below.
                                if (response.isSuccessful() && res != null) {
                                    /*保存用户信息*/
                                    res.doSave();
                                    Log.i(TAG, "apiPutValidate :: onResponse " + res);
                                    /*开启手机号认证入口*/
                                    CurrentMember currMember = CurrentMember.mine(NewLoginActivity.this.context);
                                    currMember.phoneValidate = true;
                                    CurrentMember.saveMemberToPref(NewLoginActivity.this.context, currMember);
                                    CurrentMember.save(NewLoginActivity.this.context, res);

                                    // register_at is stored only when the server sends it, so an
                                    // earlier stored value survives a response that lacks it.
                                    if(res.register_at != null){
                                        PrefUtils.putString(context,"user_register_at",res.register_at);
                                        Log.i(TAG, "apiPutValidate : register_at :: " + res.register_at);
                                    }

                                    MobclickAgent.onEvent(context,"success_phone_login");

                                    Intent intent = new Intent();

                                    // Only an action of exactly "login" counts as an existing
                                    // account: it opens MainActivity and marks the three
                                    // onboarding steps as done. Any other value, including null,
                                    // is treated as a new registration and opens
                                    // NewBaseInfosActivity.
                                    if("login".equals(res.action)){/*登录*/
                                        intent.setClass(NewLoginActivity.this.context, MainActivity.class);
                                        PrefUtils.putBoolean(context, "finish_base_infos", true);/*完成基本信息*/
                                        PrefUtils.putBoolean(context, "up_avatar_success", true);/*完成头像*/
                                        PrefUtils.putBoolean(context, "finish_tags_infos", true);/*完成标签信息*/
                                        StatUtil.count(context,"click_phone_login_success","page_auth");
                                    }else{/*注册*/
                                        intent.setClass(NewLoginActivity.this.context, NewBaseInfosActivity.class);
                                        StatUtil.count(context,"click_phone_register_success","page_auth");
                                    }
                                    startActivity(intent);
                                    finish();
                                    // The event is posted after finish, and every registered
                                    // subscriber receives it, including this activity's
                                    // wechatAuthSuccess until onDestroy unregisters it.
                                    AppBus.getInstance().post("close_new_login");

                                } else if (response.code() == 400) {
                                    Toast.makeText(context, R.string.mi_toast_captcha_error, Toast.LENGTH_SHORT).show();
                                    MobclickAgent.onEvent(context, "error_phone_login");
                                } else if(response.code() == 408){
                                    Toast.makeText(context, "请求失败，连接超时", Toast.LENGTH_SHORT).show();
                                    MobclickAgent.onEvent(context, "error_phone_login");
                                } else{
                                    Toast.makeText(context, "请求失败，错误" + response.code(), Toast.LENGTH_SHORT).show();
                                    MobclickAgent.onEvent(context, "error_phone_login");
                                }
                            }

                            @Override
                            public void onFailure(Call<Register> call, Throwable t) {
                                Log.e(TAG, "apiPutValidate :: onFailure " + t.getMessage());
                                mLayoutLoading.hide();
                                mBtnRegister.setClickable(true);
                                Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 清除输入框焦点，隐藏软键盘
     */
    private void hideSoftInput(){
        // The decor view's window token tells the input method which window's keyboard to hide.
        // Clearing both inputs' focus then triggers onFocusChange.
        View v = getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        mPhone.clearFocus();
        mEditCaptcha.clearFocus();
    }

    /**
     * Shows a toast first, then asks the input method to show the keyboard for the decor view.
     */
    private void showSoftInput(){
        Logger.showToast(this,"显示软键盘");
        View v = getWindow().peekDecorView();
        imm.showSoftInput(v,0);
    }

    /**
     * Otto delivers every String posted on AppBus to this method, but only "close_new_login"
     * finishes the screen.
     */
    @Subscribe
    public void wechatAuthSuccess(String result) {
        if ("close_new_login".equals(result)) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate, so the bus stops delivering to a
        // destroyed activity.
        AppBus.getInstance().unregister(this);
        hideSoftInput();
    }
}
