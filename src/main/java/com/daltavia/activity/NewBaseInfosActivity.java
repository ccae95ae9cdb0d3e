/*
 * Collects a new user's basic profile and submits it to create the member. On start it asks for a
 * GPS fix and, once a province arrives or after an 800 ms wait without one, fetches configuration
 * options. The configuration response builds the form once in initData, prefilling location from
 * the GPS province or from the stored member's location_id. Row listeners and sex buttons write
 * into the shared memberCreate and body objects. The save button validates them, with a lighter
 * check when male is chosen, then apiCreateMembers posts body, stores the result, uploads device
 * info and opens the avatar upload screen.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.http.GetConfigurationsRequest;
import com.elvavik.http.GetConfigurationsResponse;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.MemberCreate;
import com.elvavik.model.MemberCreateResponseBody;
import com.elvavik.model.Option;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadDevicesResponse;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sdk.Config;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.elvavik.view.BlockListView;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Register;
import com.daltavia.utils.PushUtils;
import com.daltavia.view.Loading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback for its own location lookup and as the click listener for the two sex
 * choices; requests sent through VoNetCenter pass this activity as listener, so their results come
 * back in onRequestFinished.
 */
public class NewBaseInfosActivity extends BaseActivity implements GeocodeUtils.GeocodeCallBack, View.OnClickListener {

    private final String TAG = NewBaseInfosActivity.class.getSimpleName();

    private Context context;

    private ImageButton yBtnBack;

    private Button yBtnSave;

    private BlockListView yBlockList;

    private RelativeLayout yRadioMale;
    private RelativeLayout yRadioFemale;
    private LinearLayout yLayoutMale;
    private LinearLayout yLayoutFemale;
    private ImageView yImgMale;
    private ImageView yImgFemale;

    private View yView3st;
    private View yViewRight;
    private TextView yTextRight;

    private TextView yTextTitle;

    private Loading yBarLoading;

    private Configuration configuration;

    private Member member; // 暂时不用

    private CurrentMember currentMember;

    /**
     * Province name from GPS or, when none came, the text of the province option matching
     * currentMember.location_id; read by both the 800 ms check and initData.
     */
    private String location = null;

    /**
     * Request envelope for apiCreateMembers; marriage and salary are written straight into it,
     * while memberCreate is attached as its member only just before sending.
     */
    private MemberCreateResponseBody body = new MemberCreateResponseBody();

    private MemberCreate memberCreate = new MemberCreate();

    /**
     * Age in years, set only by the age row's listener; save refuses to continue while it is still
     * 0.
     */
    private int age = 0;

    /**
     * Lets initData build the form once even when configuration is fetched twice, as when the 800
     * ms check fires and GPS answers later.
     */
    private boolean dataInited = false;

    /**
     * Created on the first back press and reused afterwards.
     */
    private ExitDialogUtils exitDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_new_base_infos);
        StatusBarUtils.initActivityStatusBarColor(this);

        // currentMember supplies the nickname, location_id and auth_id used later; context must be
        // set before getSex, which reads meta values through it.
        currentMember = CurrentMember.mine(this);
        context = this;

        // Results arrive in onGetLocation, where a non-empty province also triggers the
        // configuration request.
        GeocodeUtils geocodeUtils = new GeocodeUtils();
        geocodeUtils.setGeocodeCallBackListener(this);
        geocodeUtils.getLocation(context, true);
        initView();

        // getSex uses yLayoutMale, so it has to run after initView.
        getSex();
        initListenr();

        // Stays visible until a configuration response reaches onRequestFinished.
        yBarLoading.show();
        // If GPS already gave a province, onGetLocation has requested configuration and this does
        // nothing; otherwise configuration is fetched without a location.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 未拿到GPS定位时直接请求配置
                if (TextUtils.isEmpty(location)) {
                    apiGetConfigurations();
                }
            }
        }, 800L);

        StatUtil.viewPage(this, "basic_info_register");
    }

    // 暂时不用
    private void apiGetMemberInfo() {
        // The member id is sent both as the target and as visitor_id; the response in
        // onRequestFinished then chains into apiGetConfigurations.
        GetMemberInfoRequset requset = new GetMemberInfoRequset();
        requset.setId(currentMember.id);
        requset.getParams().put("visitor_id", currentMember.id);
        VoNetCenter.doRequest(this, requset, this);
        yBarLoading.show();
    }

    /**
     * Answer comes back asynchronously to onRequestFinished as a GetConfigurationsResponse.
     */
    private void apiGetConfigurations() {
        GetConfigurationsRequest request = new GetConfigurationsRequest();
        VoNetCenter.doRequest(this, request, this);
    }

    /**
     * Only binds views, except that the navigation back button and the list header are hidden;
     * leaving the screen goes through onBackPressed instead.
     */
    private void initView() {
        yBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        yBtnBack.setVisibility(View.GONE);

        yBtnSave = (Button) findViewById(R.id.daltavia_infos_btn_save);

        yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        yTextTitle.setText("基本信息");

        yBlockList = (BlockListView) findViewById(R.id.daltavia_infos_block_list);
        yBlockList.getHeaderLayout().setVisibility(View.GONE);

        yRadioMale = (RelativeLayout) findViewById(R.id.daltavia_infos_male_radio_layout);
        yImgMale = (ImageView) findViewById(R.id.daltavia_infos_male_radio);
        yRadioFemale = (RelativeLayout) findViewById(R.id.daltavia_infos_female_radio_layout);
        yImgFemale = (ImageView) findViewById(R.id.daltavia_infos_female_radio);

        yBarLoading = (Loading) findViewById(R.id.daltavia_infos_loading);

        yView3st = findViewById(R.id.daltavia_infos_progress_3st_view);
        yViewRight = findViewById(R.id.daltavia_infos_progress_right_view);
        yTextRight = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);

        yLayoutMale = (LinearLayout) findViewById(R.id.daltavia_infos_male_layout);
        yLayoutFemale = (LinearLayout) findViewById(R.id.daltavia_infos_female_layout);
    }

    /**
     * Needs a non-null configuration. Synchronized together with dataInited, so a second
     * configuration response is a no-op. The texts "24", "170" and so on are only displayed
     * defaults; memberCreate and body fields change only inside the row listeners.
     */
    private synchronized void initData() {
        if (!dataInited) {
            // -1 means no sex chosen yet; the non-male save branch rejects it.
            memberCreate.sex = -1;

            //输入昵称
            memberCreate.nickname = currentMember.nickname;

            yBlockList.addItem("昵称", currentMember.nickname, new BlockListView.TextListener() {
                @Override
                public boolean onTextChanged(String changedText) {
                    boolean valid = false;
                    // Accepts 1 to 8 characters from the CJK range U+4E00 to U+9FA5; an empty
                    // string or Latin letters shows a toast, returns false and leaves
                    // memberCreate.nickname as it was.
                    Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]{1,8}$");
                    Matcher matcher = pattern.matcher(changedText);
                    if (!matcher.matches()) {
                        Toast.makeText(context, "请输入8个字以内的中文", Toast.LENGTH_SHORT).show();
                    } else {
                        StatUtil.countOnSelected(context, "nickname", "basic_info_register");
                        valid = true;
                        memberCreate.nickname = changedText;
                    }
                    return valid;
                }
            });

            //选择年龄
            yBlockList.addItem("年龄", null, "24",
                    configuration.getAges(), new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            StatUtil.countOnSelected(context, "age", "basic_info_register");
                            // The option text is parsed as the age, so "24" gives age 24 and a
                            // birthday derived from it; non-numeric text would throw
                            // NumberFormatException.
                            age = Integer.parseInt(option.getText());
                            memberCreate.birthday = DateUtils.getBirthday(age);
                        }
                    });

            //选择身高
            yBlockList.addItem("身高", null, "170",
                    configuration.getHeights(), new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            StatUtil.countOnSelected(context, "height", "basic_info_register");
                            // Height stores the option's value, not its text.
                            memberCreate.height = option.getValue();
                        }
                    });

            //选择婚姻状况
            yBlockList.addItem("婚姻状况", null, "未婚",
                    configuration.getMarriages(), new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            StatUtil.countOnSelected(context, "marriage", "basic_info_register");
                            // Marriage and salary go into body, not memberCreate.
                            body.marriage = option.getValue();
                        }
                    });

            //选择收入
            yBlockList.addItem("收入", null, "4000-6000",
                    configuration.getSalarys(), new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            StatUtil.countOnSelected(context, "salary", "basic_info_register");
                            body.salary = option.getValue();
                        }
                    });

            //选择所在地
            List<Option> provinces = configuration.getProvinces();
            Logger.i(TAG, "initData :: location = " + location + ", location_id = " + currentMember.location_id);
            // Matching is by substring in either direction, so a GPS province "广东省" matches an
            // option "广东". The first match wins, and location keeps the GPS text for display.
            if (!TextUtils.isEmpty(location)) {
                for (Option p : provinces) {
                    if (p.getText().contains(location) || location.contains(p.getText())) {
                        Logger.i(TAG, "initData :: GPS location is useful, locationId = " + p.getValue());
                        memberCreate.location_id = p.getValue();
                        break;
                    }
                }
            } else {
                //获取不到GPS时使用当前用户的location_id
                for (Option p : provinces) {
                    // Compares option values with the stored id; on a match the option text
                    // becomes the displayed location, otherwise location stays empty and
                    // location_id is left untouched.
                    if (p.getValue() == currentMember.location_id) {
                        location = p.getText();
                        memberCreate.location_id = p.getValue();
                        break;
                    }
                }
            }

            // location can still be null here if neither GPS nor the stored id matched a province.
            yBlockList.addItem("所在地", location, configuration.getProvinces(),
                    new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            StatUtil.countOnSelected(context, "location", "basic_info_register");
                            memberCreate.location_id = option.getValue();
                        }
                    });

            dataInited = true;

            // Applies the male row layout, with children above index 3 hidden, while
            // memberCreate.sex is still -1 and neither sex button is highlighted.
            hideMaleItem(0);
        }
    }

    private void initListenr() {

        // Validation depends on memberCreate.sex as set by changeViewStyle; sex clicks themselves
        // are handled in onClick.
        yBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatUtil.count(context, "click_save", "basic_info_register");

                Logger.i(TAG, "initListenr :: onClick :::: sex = " + memberCreate.sex + ", location_id = " + memberCreate.location_id);

                // Male path: only nickname and age are required. Location and salary get defaults
                // when unset, and height is fixed at 170 whatever was picked.
                if (memberCreate.sex == 0) {
                    //选择了性别男
                    if (TextUtils.isEmpty(memberCreate.nickname) || age == 0) {
                        Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (memberCreate.location_id == 0) {
                        // The first province's value, or 1 when the list is missing or empty.
                        memberCreate.location_id = (configuration != null &&
                                configuration.getProvinces() != null &&
                                configuration.getProvinces().size() > 0 ? configuration.getProvinces().get(0).getValue() : 1);
                    }
                    if (body.salary == 0) {
                        // The third salary option (index 2) when at least three exist, otherwise
                        // 3.
                        body.salary = (configuration != null &&
                                configuration.getSalarys() != null &&
                                configuration.getSalarys().size() > 2 ? configuration.getSalarys().get(2).getValue() : 3);
                    }
                    memberCreate.height = 170;
                } else {
                    //选择了性别女或没有选择性别
                    if (TextUtils.isEmpty(memberCreate.nickname) || age == 0 || body.salary == 0 ||
                            memberCreate.height == 0 || memberCreate.location_id == 0 || memberCreate.sex == -1) {
                        Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                Logger.i(TAG, "initListenr :: onClick :::::::: sex = " + memberCreate.sex + ", location_id = " + memberCreate.location_id);
                apiCreateMembers();
            }
        });

        yLayoutMale.setOnClickListener(this);
        yLayoutFemale.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases first set styling and memberCreate.sex through changeViewStyle, then apply
        // that sex's row visibility.
        switch (view.getId()) {
            case R.id.daltavia_infos_male_layout:
                changeViewStyle(view);
                hideMaleItem(0);
                break;
            case R.id.daltavia_infos_female_layout:
                changeViewStyle(view);
                hideMaleItem(1);
                break;
            default:
                break;
        }
    }


    /**
     * Any view other than the male layout is treated as female. The chosen ring is highlighted,
     * the other is cleared, and sex is set to 0 for male or 1 for female. The extra progress views
     * are shown only for female.
     */
    private void changeViewStyle(View view) {
        if (view.getId() == R.id.daltavia_infos_male_layout) {
            // 选择了性别男
            yRadioMale.setBackgroundResource(R.drawable.daltavia_shape_yellow_ring_s);
            yImgMale.setImageResource(R.drawable.daltavia_icon_sex_select);
            yRadioFemale.setBackgroundResource((0));
            yImgFemale.setImageResource(R.drawable.daltavia_shape_gray_ring_s);

            yView3st.setVisibility(View.GONE);
            yViewRight.setVisibility(View.GONE);
            yTextRight.setVisibility(View.GONE);

            memberCreate.sex = 0;
        } else {
            // 选择了性别女
            yRadioFemale.setBackgroundResource(R.drawable.daltavia_shape_yellow_ring_s);
            yImgFemale.setImageResource(R.drawable.daltavia_icon_sex_select);
            yRadioMale.setBackgroundResource((0));
            yImgMale.setImageResource(R.drawable.daltavia_shape_gray_ring_s);

            yView3st.setVisibility(View.VISIBLE);
            yViewRight.setVisibility(View.VISIBLE);
            yTextRight.setVisibility(View.VISIBLE);

            memberCreate.sex = 1;
        }

        // Only the height row's default text follows sex, 160 for female and 170 for male;
        // memberCreate.height is not changed here.
        yBlockList.changeHeightDefaultText(true, memberCreate.sex == 1 ? "160" : "170");
    }


    /**
     * Fills credentials, channel and push fields, attaches memberCreate to body and posts it
     * asynchronously with Retrofit. The screen moves on only in the success callback.
     */
    private void apiCreateMembers() {

        body.api_key = Config.getMiApiKey(this);
        body.channel_key = DeviceUtils.getMetaValue(this, "UMENG_CHANNEL");
        body.auth_id = currentMember.auth_id;
        // Push client id stored under "getui_cid", or an empty string if none is stored yet.
        memberCreate.push_id = PrefUtils.getString(this, "getui_cid", "");
        memberCreate.push_channel = "getui";

        body.member = memberCreate;

        Logger.i(TAG, "apiCreateMembers :: body = " + body);

        Toast.makeText(context, "正在保存当前修改", Toast.LENGTH_SHORT).show();

        MiApi.getInstance().newCreateMember(body).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register register = response.body();
                // A successful status with a null body also falls into the error branch, which
                // shows the status code.
                if (response.isSuccessful() && register != null) {

                    Logger.i(TAG, "apiCreateMembers :: onResponse " + register);
                    // These flags record that the push id was sent and that basic info was
                    // completed.
                    PrefUtils.putBoolean(context, "getui_cid_uploaded", true);

                    PrefUtils.putBoolean(context, "finish_base_infos", true);

                    if (register.register_at != null) {
                        PrefUtils.putString(context, "user_register_at", register.register_at);
                        Log.i(TAG, "apiCreateMembers : register_at :: " + register.register_at);
                    }

                    // Fire-and-forget call that uses user_id straight from the response, so it
                    // does not depend on CurrentMember.save below.
                    apiPostDevices(register.user_id);

                    CurrentMember.save(context, register);
                    PushUtils.initGetui(context);

                    MobclickAgent.onEvent(NewBaseInfosActivity.this, "create_member_success");

                    // The avatar screen is told it is opened from registration for this app type.
                    Intent intent = new Intent(context, UploadAvatarActivity.class);
                    intent.putExtra("app_type", "daltavia");
                    intent.putExtra("upload_avatar_from", "register");
                    startActivity(intent);
                    // Finishing removes the form, so going back from the avatar screen does not
                    // return here.
                    finish();
                } else {
                    // 408 shows a timeout message; any other code is formatted into the generic
                    // error string.
                    if (response.code() == 408) {
                        Toast.makeText(context, R.string.mi_register_request_timeout, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.mi_register_other_error, "" + response.code()), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // Only a toast is shown and the form stays filled, so the user can press save
                // again.
                Logger.e(TAG, "apiRegister :: onFailure " + t.getMessage());
                Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Sends the new member's device details: IMEI-based device id, app version code, OS version
     * and manufacturer@model. Results are only logged, never shown to the user.
     */
    private void apiPostDevices(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("device_id", DeviceUtils.getIMEI(this));
        params.put("app_version", DeviceUtils.getVersionCode(this));
        params.put("os_version_name", DeviceUtils.getBuildVersion());
        params.put("brand", DeviceUtils.getDeviceManufacturers() + "@" + DeviceUtils.getDeviceModel());
        params.put("os_type", "android");

        Logger.i(TAG, "apiPostDevices :: params =  " + params);

        MiApi.getInstance().uploadDevices(params).enqueue(new Callback<UploadDevicesResponse>() {
            @Override
            public void onResponse(Call<UploadDevicesResponse> call, Response<UploadDevicesResponse> response) {
                if (response.isSuccessful()) {
                    Logger.i(TAG, "apiPostDevices :: onResponse " + String.valueOf(response.body()));
                } else {
                    Logger.i(TAG, "apiPostDevices :: onResponse " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UploadDevicesResponse> call, Throwable t) {
                Logger.e(TAG, "apiPostDevices :: onFailure " + t.getMessage());
            }
        });
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // Member-info responses chain into a configuration request. Configuration responses end
        // the loading state and build the form only when configuration is non-null; otherwise the
        // list stays empty.
        if (response instanceof GetMemberInfoResponse) {
            apiGetConfigurations();
            GetMemberInfoResponse memberResponse = (GetMemberInfoResponse) response;
            member = memberResponse.getMember();
        } else if (response instanceof GetConfigurationsResponse) {
            yBarLoading.hide();

            GetConfigurationsResponse r = (GetConfigurationsResponse) response;
            configuration = r.getConfiguration();

            if (configuration != null) {
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back cannot close the screen directly. The single dialog is
        // reused and its message is set after show.
        if (exitDialogUtils == null) {
            exitDialogUtils = new ExitDialogUtils(NewBaseInfosActivity.this, R.style.mi_custom_dialog);
        }
        exitDialogUtils.show();
        exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
    }

    @Override
    public void onGetLocation(Location location, Address address, String province, String city) {
        Logger.i(TAG, "initData :: GPS location = " + province);
        // Empty provinces are ignored. A non-empty one is stored and configuration is refetched;
        // initData uses it only if the form has not been built yet.
        if (!TextUtils.isEmpty(province)) {
            this.location = province;
            apiGetConfigurations();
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

    private void getSex() {
        // When the SEX meta value is "female", the male option is hidden and unclickable; any
        // other value, or none, shows it.
        if (MiscUtils.getMetaValue(context, "SEX") != null) {
            if ("female".equals(MiscUtils.getMetaValue(context, "SEX"))) {
                yLayoutMale.setVisibility(View.GONE);
                yLayoutMale.setClickable(false);
            } else {
                yLayoutMale.setVisibility(View.VISIBLE);
                yLayoutMale.setClickable(true);
            }
        } else {
            yLayoutMale.setVisibility(View.VISIBLE);
            yLayoutMale.setClickable(true);
        }
    }

    private void hideMaleItem(int sex) {
        // Header parts are hidden on every call. For sex 0, children 0 to 3 are shown and later
        // ones hidden; any other value shows all children, and with no children only the headers
        // change.
        yBlockList.getHeaderLayout().setVisibility(View.GONE);
        yBlockList.getHeaderTopLayout().setVisibility(View.GONE);
        if (yBlockList.getChildCount() != 0) {
            for (int i = 0; i < yBlockList.getChildCount(); i++) {
                if (sex == 0) {
                    yBlockList.getChildAt(i).setVisibility(i > 3 ? View.GONE : View.VISIBLE);
                } else {
                    yBlockList.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
