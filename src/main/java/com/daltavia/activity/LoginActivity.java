/*
 * Drives a phone-number screen that either logs a user in with an SMS captcha or verifies the
 * phone of an existing member. The mode comes from the "login_type" and "page_from" intent extras
 * read in onCreate. Clicks go through onClick into apiPostCaptcha or apiPostLogin, and each of
 * these first runs verifyPhoneNumber. Validate mode then calls Retrofit endpoints on MiApi with
 * inline callbacks, while other modes send requests through VoNetCenter, whose results come back
 * in onRequestFinished. The shared fields loginType, fromPage, currentMember and choosed decide
 * the layout, which request path runs, where success navigates, and whether back opens an exit
 * dialog.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.AgreementActivity;
import com.elvavik.BaseActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.http.LoginCaptchaRequest;
import com.elvavik.http.LoginCaptchaResponse;
import com.elvavik.http.UserLoginRequest;
import com.elvavik.http.UserLoginResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Login;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.utils.CountDownTimerUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.view.Loading;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own click and focus listener, so one onClick and one onFocusChange handle
 * several views and tell them apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Log tag used by the Log and Logger calls in this class.
     */
    private final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Value of the "page_from" extra; "me_page" changes the title and button text, skips the exit
     * dialog on back, and makes a successful validation show a toast instead of navigating.
     */
    private String fromPage;
    /**
     * Value of the "login_type" extra; "validate" routes captcha and submit to the Retrofit phone
     * endpoints, "login" relabels the button and hides the agreement row, and any other value,
     * null included, takes the non-validate request paths.
     */
    private String loginType;
    /**
     * Member loaded once in onCreate; its sex decides layout, post-validation navigation and
     * exit-dialog text, and its token and id go with the validate-mode captcha request.
     */
    private CurrentMember currentMember;
    /**
     * Created lazily on the first back press that needs it, then reused.
     */
    private ExitDialogUtils exitDialogUtils;

    /**
     * Both defaults are replaced in onCreate by pixel sizes from dimension resources;
     * requestFocusAnimation uses left as the left inset while a field title is shown, and padding
     * on every other side.
     */
    private int padding = 20;
    private int left = 160;

    private TextView mTitle;
    private ImageButton mBtnBack;
    private TextView mDescribe;
    private TextView mTextPhoneTitle;
    private EditText mPhone;
    private TextView mTextCaptchaTitle;
    private EditText mEditCaptcha;
    private TextView mBtnCaptcha;
    private TextView mBtnRegister;
    private LinearLayout mLayoutCheckbox;
    private RelativeLayout mBtnCheckbox;
    private ImageView mImgCheckBox;
    private TextView mTextAgreement;
    private RelativeLayout mLayoutNavibar;
    private RelativeLayout mLayoutLogin;
    private RelativeLayout mLayoutPhoneChange;
    private TextView mTxtValidatedPhone;
    private TextView mBtnChangePhone;
    private Loading mLayoutLoading;

    /**
     * Created with the activity, so its posts run on the main thread; used only for the delayed
     * keyboard hide, and its queue is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Agreement checkbox state; it starts true to match the visible check image, and only the
     * validate-mode submit in apiPostLogin reads it.
     */
    private boolean choosed = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_login);
        // Read before initView, because initView and later callbacks depend on this member's sex.
        currentMember = CurrentMember.mine(this);
        loginType = getIntent().getStringExtra("login_type");
        fromPage = getIntent().getStringExtra("page_from");
        // Adding 0.5f before the int cast rounds the positive pixel size to the nearest integer,
        // e.g. 20.6f becomes 21.1f and then 21.
        padding = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding) + 0.5f);
        left = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding_left) + 0.5f);
        // initView must run first, since initData and initListener use the view fields it assigns;
        // initData also runs after initView's mode-specific setup, so its texts replace those set
        // earlier.
        initView();
        initData();
        initListener();

        // The tracked page name follows the mode: validate is counted as phone binding, and
        // everything else as login.
        if ("validate".equals(loginType)) {
//          统计-绑定手机
            StatUtil.viewPage(this, "bind_phone");
        } else {
//          统计-登录
            StatUtil.viewPage(this, "login");
        }
    }


    /**
     * 初始化页面
     */
    private void initView() {
        // Each cast assumes the layout declares that id with a matching widget type.
        mTitle = (TextView) findViewById(R.id.daltavia_login_title);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mDescribe = (TextView) findViewById(R.id.daltavia_login_describe);
        mTextPhoneTitle = (TextView) findViewById(R.id.daltavia_login_phone_title);
        mPhone = (EditText) findViewById(R.id.daltavia_phone_number);
        mTextCaptchaTitle = (TextView) findViewById(R.id.daltavia_edit_captcha_title);
        mEditCaptcha = (EditText) findViewById(R.id.daltavia_edit_captcha);
        mBtnCaptcha = (TextView) findViewById(R.id.daltavia_btn_captcha);
        mBtnRegister = (TextView) findViewById(R.id.daltavia_btn_register);
        mLayoutCheckbox = (LinearLayout) findViewById(R.id.daltavia_checkbox_layout);
        mBtnCheckbox = (RelativeLayout) findViewById(R.id.daltavia_checkbox_child_layout);
        mImgCheckBox = (ImageView) findViewById(R.id.daltavia_reg_checkbox_choose);
        mTextAgreement = (TextView) findViewById(R.id.daltavia_reg_agreement);
        mLayoutNavibar = (RelativeLayout) findViewById(R.id.daltavia_login_navibar);
        mLayoutLogin = (RelativeLayout) findViewById(R.id.login_layout);
        mLayoutPhoneChange = (RelativeLayout) findViewById(R.id.show_phone_layout);
        mTxtValidatedPhone = (TextView) findViewById(R.id.validated_phone);
        mBtnChangePhone = (TextView) findViewById(R.id.btn_change);
        // The loading overlay stays hidden until a login or validate request starts.
        mLayoutLoading = (Loading) findViewById(R.id.daltavia_login_loading);
//      初始化隐藏
        mLayoutLoading.hide();

        /**
         * 判断用户是否进行绑定手机（非"我的"页面进入）
         */
        if ("validate".equals(loginType) && !"me_page".equals(fromPage)) {
//          当前类型为"绑定"
            mLayoutNavibar.setVisibility(View.VISIBLE);
            // Only reached in validate mode when not entered from the me page. The back button is
            // shown first, then the else branch hides it again together with the agreement row.
            // With the row hidden, choosed stays at its initial true, so the checkbox can no
            // longer block the validate submit.
            mBtnBack.setVisibility(View.VISIBLE);
            TextView yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
            yTextTitle.setText("验证");
            TextView yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);
//          判断性别
            if (currentMember.sex == 1) {
                // When sex is 1, the right side of the navbar shows a step indicator.
                yTextBarRight.setVisibility(View.VISIBLE);
                yTextBarRight.setText("1/4");
            } else {
//              用户：男
                mBtnBack.setVisibility(View.GONE);
                mLayoutCheckbox.setVisibility(View.GONE);
                yTextTitle.setText("手机认证");
                mBtnRegister.setText("认证");
            }
        }

        // The back button goes through onBackPressed, so the stat count and exit-dialog logic also
        // apply to it.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        // Login mode has no agreement step, so the checkbox row is removed.
        if ("login".equals(loginType)) {
            mBtnRegister.setText("登录");
            mLayoutCheckbox.setVisibility(View.GONE);
        }
        /**
         * 判断用户是否从"我的"页面，操作绑定手机业务
         * 如果绑定手机，则显示当前绑定手机，否则输入手机号
         */
        if ("me_page".equals(fromPage)) {
            // The me-page setup runs after initView, so its title, button text and hidden checkbox
            // replace any the validate branch there set.
            mLayoutNavibar.setVisibility(View.VISIBLE);
            mBtnRegister.setText("认证");
            TextView mTextTitle = (TextView) mLayoutNavibar.findViewById(R.id.mi_navi_title);
            mTextTitle.setText("手机认证");
            mLayoutCheckbox.setVisibility(View.GONE);
//          已验证的手机号
            String phone = getIntent().getStringExtra("validated_phone");
            // A non-empty validated phone extra shows that number in place of the input form. The
            // change button switches back to the form and opens the keyboard.
            if (!TextUtils.isEmpty(phone)) {
                hideSoftInput();
                mLayoutLogin.setVisibility(View.GONE);
                mLayoutPhoneChange.setVisibility(View.VISIBLE);
                mTxtValidatedPhone.setText(phone);
                mBtnChangePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutLogin.setVisibility(View.VISIBLE);
                        mLayoutPhoneChange.setVisibility(View.GONE);
                        showSoftInput();
                    }
                });
                // Returning here skips the showSoftInput at the end, because no input field is on
                // screen yet.
                return;
            }
        }
//        弹出软键盘
        showSoftInput();
    }

    private void initListener() {
        // Only these views reach onClick and onFocusChange; the back and change-phone buttons have
        // their own anonymous listeners.
        mBtnCaptcha.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnCheckbox.setOnClickListener(this);
        mTextAgreement.setOnClickListener(this);
        mPhone.setOnFocusChangeListener(this);
        mEditCaptcha.setOnFocusChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, even for the checkbox and agreement
        // cases that ignore them, so surrounding spaces do not fail the phone regex.
        String phone = mPhone.getText().toString().trim();
        String captcha = mEditCaptcha.getText().toString().trim();
        switch (v.getId()) {
//          请求验证码
            case R.id.daltavia_btn_captcha:{
                // The stat is counted only when apiPostCaptcha returns true, i.e. the phone passed
                // validation and a request was sent, not when the captcha was actually delivered.
                if (apiPostCaptcha(phone)) {
//                  统计-登录页点击请求验证码
                    if ("validate".equals(loginType)) {
//                      绑定手机
                        StatUtil.count(this, "click_require_captcha", "bind_phone");
                    } else {
//                      登录
                        StatUtil.count(this, "click_require_captcha", "login");
                    }
                }
                break;
            }
//          注册\登录
            case R.id.daltavia_btn_register:{
                // This stat is counted before any validation, so submits rejected for a bad phone
                // or an empty captcha are counted too.
                if ("validate".equals(loginType)) {
//                  绑定手机
                    StatUtil.count(this, "click_bind", "bind_phone");
                } else {
//                  登录
                    StatUtil.count(this, "click_login", "login");
                }
                // apiPostLogin does its own phone and captcha checks and chooses between the
                // validate and login requests.
                apiPostLogin(phone, captcha);
                break;
            }
//          勾选同意协议
            case R.id.daltavia_checkbox_child_layout:{
                // Each tap flips the flag, and the check image's visibility follows it.
                choosed = !choosed;
                Logger.i(TAG, "onClick :: choosed = " + choosed);
                if (choosed) {
                    mImgCheckBox.setVisibility(View.VISIBLE);
                } else {
                    mImgCheckBox.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.daltavia_reg_agreement:{
//              协议页面
                Intent intent = new Intent(this, AgreementActivity.class);
                // Opens the agreement page on top; returning comes back to this screen with its
                // inputs intact.
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * 输入框的获取焦点和失去焦点监听
     * @param view
     * @param b
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // Only the phone and captcha fields register this listener, so any other id falls through
        // the switch and does nothing.
        switch (view.getId()) {
//          输入手机号
            case R.id.daltavia_phone_number:
                requestFocusAnimation(view, mTextPhoneTitle, mPhone, b);
                break;
//          输入验证码
            case R.id.daltavia_edit_captcha:
                requestFocusAnimation(view, mTextCaptchaTitle, mEditCaptcha, b);
                break;
        }
    }


    /**
     * 编辑获得焦点、失去焦点动画
     * @param title
     * @param editText
     * @param b
     */
    private void requestFocusAnimation(final View view, final TextView title, final EditText editText, boolean b) {
        // A fresh Animation is loaded on every call, so each focus change gets its own listener
        // and a later call does not replace an earlier one's listener.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.daltavia_edit_normal_anim);
        // Gaining focus while the title is hidden animates the edit text: the cursor stays hidden
        // during the animation, the title appears when it starts, and at the end the hint is
        // cleared and the text shifts right by left so it does not overlap the title.
        if (b && title.getVisibility() == View.GONE) {
//          获得焦点
            editText.setCursorVisible(false);
            editText.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    title.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editText.setHint("");
                    editText.setPadding(left, padding, padding, padding);
                    editText.setCursorVisible(true);
                }
            });
        } else if (title.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {
//          标题正在显示且输入框内容为空时，隐藏标题并恢复提示文字
            title.startAnimation(animation);
            // Runs when the title is showing and the field is empty, which is usually after focus
            // is lost. The hint and even padding come back at the start, and the title is hidden
            // at the end. A field that still has text keeps its title.
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    editText.setPadding(padding, padding, padding, padding);
                    // The hint is chosen by view id, because the same method serves both fields.
                    if (view.getId() == R.id.daltavia_phone_number) {
                        editText.setHint("手机号");
                    } else {
                        editText.setHint("验证码");
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    title.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * 请求验证码接口
     * @param phone
     */
    private boolean apiPostCaptcha(String phone) {
        // A false result means no request was made and a toast has already explained why. A true
        // result means a request was dispatched.
        if (!verifyPhoneNumber(phone)) {
            return false;
        } else {
            /**
             * 判断用户类型
             * 当前用户正在登录或绑定手机
             */
            if ("validate".equals(loginType)) {
                // Validate mode uses the member's token and id through apiPutCaptcha; otherwise
                // the reply arrives in onRequestFinished as a LoginCaptchaResponse.
                apiPutCaptcha(phone);
            } else {
                LoginCaptchaRequest request = new LoginCaptchaRequest();
                request.setPhone(phone);
                VoNetCenter.doRequest(this, request, this);
            }
            return true;
        }
    }


    /**
     * 验证手机号
     * @param phone
     * @return
     */
    private boolean verifyPhoneNumber(String phone) {
        boolean valid = false;
        // Accepts exactly 11 digits beginning with 1: "12345678901" matches, while "22345678901"
        // or a 10-digit number fails.
        Pattern mPhonePattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = mPhonePattern.matcher(phone);
        // The match is computed before the empty check, but the if chain tests emptiness first, so
        // an empty field gets its own toast and not the format error.
        boolean ismatch = matcher.matches();
//      验证手机号输入是否为空
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.mi_toast_phone_number_null, Toast.LENGTH_SHORT).show();
        } else if (!ismatch) {
//          验证手机号是否符合规则
            Toast.makeText(this, R.string.mi_toast_phone_number_error, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * 请求验证码(V2验证手机号用接口)
     * @param phone
     */
    private void apiPutCaptcha(String phone) {
//      按钮不可点击
        mBtnCaptcha.setClickable(false);
        // The button is disabled and relabelled while the request is in flight, so repeated taps
        // cannot send duplicate requests; both callbacks turn it back on.
        mBtnCaptcha.setText(R.string.mi_button_geting_captcha);
        Log.i(TAG, "apiPutCaptcha :: id = " + currentMember.id + ", phone = " + phone);
        MiApi.getInstance().phoneCaptchaV2(currentMember.token, currentMember.id, phone).enqueue(new Callback<PhoneValidateResponse>() {
            @Override
            public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.body());
                    // An HTTP success can still carry msg "fail", with the server's explanation in
                    // result shown as a toast. Any other msg counts as sent and starts a 30000 ms
                    // countdown on the button that ticks every 1000 ms, i.e. 30 ticks.
                    if ("fail".equals(response.body().msg)) {
                        Toast.makeText(LoginActivity.this, response.body().result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(LoginActivity.this, mBtnCaptcha, 30000, 1000);
                        mCountDownTimerUtils.start();
                    }
                } else {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.errorBody());
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_request_captcha_error, Toast.LENGTH_SHORT).show();
                }
//              按钮可点击
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }
            @Override
            public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                Log.e(TAG, "apiPutCaptcha :: onFailure " + t.getMessage());
//              按钮可点击
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }
        });
    }


    /**
     * 登录接口
     * @param captcha
     */
    private void apiPostLogin(String phone, String captcha) {
        // The phone check comes first and shows its own toast, then an empty captcha stops here.
        // Only after both checks does the mode decide the request.
        if (verifyPhoneNumber(phone)) {
            if (TextUtils.isEmpty(captcha)) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_null, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if ("validate".equals(loginType)) {
//                  验证手机
                    if (!choosed) {
                        Toast.makeText(this, R.string.daltavia_toast_checkbox_no_choose, Toast.LENGTH_SHORT).show();
                    } else {
                        apiPutValidate(phone, captcha);
                    }
                } else {
//                  登录
                    UserLoginRequest request = new UserLoginRequest();
                    request.setPhone(phone);
                    request.setCaptcha(captcha);
                    // The loading overlay stays up until onRequestFinished receives the
                    // UserLoginResponse and hides it.
                    VoNetCenter.doRequest(this, request, this);
//                  加载条显示
                    mLayoutLoading.show();
                }
            }
        }
    }


    /**
     * 验证手机
     * @param phone
     * @param captcha
     */
    private void apiPutValidate(String phone, String captcha) {
        // Both Retrofit callbacks below hide this overlay, whatever the outcome.
        mLayoutLoading.show();
        Map<String, String> params = new HashMap<String, String>();
        // The member is re-read for each value instead of using the currentMember field; the id
        // goes in the body and also as the path argument of phoneValidate.
        params.put("id", CurrentMember.mine(this).id);
        params.put("token", CurrentMember.mine(this).token);
        params.put("phone", phone);
        params.put("captcha", captcha);
        MiApi.getInstance().phoneValidate(CurrentMember.mine(this).id, params).enqueue(new Callback<PhoneValidateResponse>() {
            @Override
            public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                mLayoutLoading.hide();
                if (response.isSuccessful()) {
                    Log.i(TAG, "apiPutValidate :: onResponse " + response.body());
//                  统计-验证手机成功
                    StatUtil.stat(LoginActivity.this, "phone_validate", null);
                    // The member is reloaded, marked phone-validated and written back to
                    // preferences, so later reads of the member see it as verified.
                    CurrentMember currMember = CurrentMember.mine(LoginActivity.this);
//                  保存用户已认证状态
                    currMember.phoneValidate = true;
                    CurrentMember.saveMemberToPref(LoginActivity.this, currMember);
                    // Outside the me page, sex 0 goes to MainActivity and any other value goes to
                    // UploadAvatarActivity with two extras. The me page only shows a success
                    // toast. Both paths finish this activity, so back does not return here.
                    if (!"me_page".equals(fromPage)) {
                        Intent intent = new Intent();
                        if (currentMember.sex == 0) {
//                          男主导航首页
                            intent.setClass(LoginActivity.this, MainActivity.class);
                        } else {
//                          女主上传头像
                            intent.setClass(LoginActivity.this, UploadAvatarActivity.class);
                            intent.putExtra("app_type", "daltavia");
                            intent.putExtra("upload_avatar_from", "register");
                        }
                        startActivity(intent);
                    } else {
//                      我的页面验证手机成功提示框
                        Toast.makeText(LoginActivity.this, R.string.mi_toast_validate_request_success, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                } else if (response.code() == 400) {
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_error, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 408 && !"me_page".equals(fromPage)) {
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_register_request_timeout, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 408 && "me_page".equals(fromPage)) {
//                  我的页面验证手机请求超时提示框
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_validate_request_timeout, Toast.LENGTH_SHORT).show();
                } else if (!"me_page".equals(fromPage)) {
                    Toast.makeText(LoginActivity.this, getString(R.string.mi_toast_register_other_error, String.valueOf(response.code())), Toast.LENGTH_SHORT).show();
                } else {
//                  我的页面验证手机，其它错误提示框
                    Toast.makeText(LoginActivity.this, getString(R.string.mi_toast_validate_other_error, String.valueOf(response.code())), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                Log.e(TAG, "apiPutValidate :: onFailure " + t.getMessage());
                mLayoutLoading.hide();
                // Network failures such as no connection land here, not in onResponse, so the
                // overlay must be hidden here too.
                Toast.makeText(LoginActivity.this, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRequestFinished(FreshResponse response) {
        // Receives the VoNetCenter results for both requests and tells them apart by response
        // class; null or any other type is ignored.
        if (response != null && response instanceof LoginCaptchaResponse) {
            // The order matters: SUCCESS is checked first, then status 403 as an unknown phone,
            // then timeout, then server error, and anything left shows a generic message with the
            // status code.
            if (response.getResultType() == VoListener.ResultType.SUCCESS) {
                Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(LoginActivity.this, mBtnCaptcha, 30000, 1000);
                mCountDownTimerUtils.start();
            } else if (response.getStatusCode() == 403) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_phone_not_found, Toast.LENGTH_SHORT).show();
            } else if (response.getResultType() == VoListener.ResultType.REQUEST_TIMEOUT) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_request_timeout, Toast.LENGTH_SHORT).show();
            } else if (response.getResultType() == VoListener.ResultType.SERVER_ERROR) {
                Toast.makeText(LoginActivity.this, getString(2131296672, String.valueOf(response.getStatusCode())), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, getString(2131296671, String.valueOf(response.getStatusCode())), Toast.LENGTH_SHORT).show();
            }
        } else if (response != null && response instanceof UserLoginResponse) {
//            注册\登录响应
            mLayoutLoading.hide();
            // The overlay is hidden before branching, so every login outcome clears it.
            if (response.getResultType() == VoListener.ResultType.SUCCESS) {
                // A successful login saves the returned Login, marks the phone validated and sets
                // three preference flags to true. It then opens MainActivity and finishes this
                // screen, leaving it off the back stack.
                Login login = ((UserLoginResponse) response).getLogin();
                CurrentMember.save(this, login);
                /**
                 * 登录成功后，保存用户已认证手机状态
                 */
                CurrentMember currMember = CurrentMember.mine(this);
                currMember.phoneValidate = true;
                CurrentMember.saveMemberToPref(this, currMember);
                PrefUtils.putBoolean(this, "finish_tags_infos", true);
                PrefUtils.putBoolean(this, "finish_base_infos", true);
                PrefUtils.putBoolean(this, "up_avatar_success", true);
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (response.getStatusCode() == 400) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_error, Toast.LENGTH_SHORT).show();
            } else if (response.getStatusCode() == 403) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_phone_not_found, Toast.LENGTH_SHORT).show();
            } else if (response.getResultType() == VoListener.ResultType.REQUEST_TIMEOUT) {
                Toast.makeText(LoginActivity.this, R.string.mi_toast_login_request_timeout, Toast.LENGTH_SHORT).show();
            } else if (response.getResultType() == VoListener.ResultType.SERVER_ERROR) {
                Toast.makeText(LoginActivity.this, getString(2131296678, String.valueOf(response.getStatusCode())), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, getString(2131296677, String.valueOf(response.getStatusCode())), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's resume and pause calls are paired with the activity lifecycle so
        // session time is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The cancel stat is counted on every back press, including those that only open the exit
        // dialog.
        if ("validate".equals(loginType)) {
            StatUtil.countOnSelected(this, "cancel", "bind_phone");
        } else {
            StatUtil.countOnSelected(this, "cancel", "login");
        }

        // Validate mode outside the me page does not leave on back: the exit dialog is shown and
        // its text is chosen after show, by whether sex is 0. Every other case falls through to
        // the default back handling.
        if ("validate".equals(loginType) && !"me_page".equals(fromPage)) {
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();
            if (currentMember.sex == 0) {
                exitDialogUtils.mTextContent.setText("未完成认证，是否退出?");
            } else {
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            }
        } else {
            super.onBackPressed();
        }
    }

    
    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Focus is cleared first, and the keyboard is hidden 100 ms later through the handler,
        // using the window token of the decor view.
        mTxtValidatedPhone.clearFocus();
        mEditCaptcha.clearFocus();
        Logger.showToast(this, "隐藏软键盘");
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View v = getWindow().peekDecorView();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        },100);
    }


    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        Logger.showToast(this, "显示软键盘");
        // Asks the input method to show the keyboard for the window's decor view, with no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        imm.showSoftInput(v, 0);
    }


    @Override
    protected void onDestroy() {
        // Callbacks still queued on the handler are dropped before the keyboard is hidden and the
        // activity is torn down.
        handler.removeCallbacksAndMessages(null);
        hideSoftInput();
        super.onDestroy();
    }
}
