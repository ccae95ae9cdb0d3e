/*
 * Collects a member's basic profile during sign-up, or when opened from the me page, and saves it
 * through a MemberUpdateRequest. onCreate optionally starts a GPS lookup, builds the request, sets
 * up the views and fetches the configuration. When the configuration reply arrives, initData
 * builds one row per field, and each row's listener writes into the shared request. Save checks
 * the required fields for the member's sex, sends the update and copies nickname and location into
 * the stored member. A successful reply then opens TagsInfosActivity for sex 1 or MainActivity
 * otherwise.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.http.GetConfigurationsRequest;
import com.elvavik.http.GetConfigurationsResponse;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.MemberUpdateRequest;
import com.elvavik.http.MemberUpdateResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.elvavik.view.BlockListView;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.view.Loading;

import java.io.Serializable;
import java.util.List;

import me.daltavia.R;

public class BaseInfosActivity extends BaseActivity implements GeocodeUtils.GeocodeCallBack {

    private final String TAG = BaseInfosActivity.class.getSimpleName();

    private ImageButton yBtnBack;
    private TextView yTextTitle;
    private TextView yTextBarRight;
    private Button yBtnSave;
    private BlockListView yBlockList;
    private Loading yBarLoading;

    private Context context;
    private String fromPage;
    /**
     * Read once in onCreate; its sex value decides which rows, step label and save checks apply.
     */
    private CurrentMember currentMember;
    private Member member;
    private Configuration configuration;
    /**
     * Accumulates every field the rows report; a field still at 0 counts as unset when saving.
     */
    private MemberUpdateRequest memberUpdateRequest;
    /**
     * Province name used for the location row; filled by the geocode callback or, failing that,
     * resolved from the stored location_id in initData.
     */
    private String location = null;

    private ExitDialogUtils exitDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_base_infos);
        StatusBarUtils.initActivityStatusBarColor(this);

        // 初始化参数
        currentMember = CurrentMember.mine(this);
        context = this;
        // 获取上一页
        fromPage = getIntent().getStringExtra("page_from");
        // 获取当前定位
        if (!"me_page".equals(fromPage)) {
            GeocodeUtils geocodeUtils = new GeocodeUtils();
            geocodeUtils.setGeocodeCallBackListener(this);
            geocodeUtils.getLocation(context, true);
        }

        // 初始化请求类
        memberUpdateRequest = new MemberUpdateRequest(currentMember.id, currentMember.token);
        // 初始化 Views
        initView();
        // API 获取配置
        apiGetConfigurations();
        // 初始化监听
        initListenr();

        StatUtil.viewPage(this,"basic_info");
    }

    // -----------------------------  API  ----------------------------- //
    private void apiGetMemberInfo() {
        GetMemberInfoRequset requset = new GetMemberInfoRequset();
        requset.setId(currentMember.id);
        requset.getParams().put("visitor_id", currentMember.id);
        VoNetCenter.doRequest(this, requset, this);
        yBarLoading.show();
    }

    private void apiGetConfigurations() {
        GetConfigurationsRequest request = new GetConfigurationsRequest();
        VoNetCenter.doRequest(this, request, this);
        yBarLoading.show();
    }

    // -----------------------------  初始化 Views  ----------------------------- //
    private void initView() {
        yBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        yBtnBack.setVisibility(View.VISIBLE);
        yBtnSave = (Button) findViewById(R.id.daltavia_infos_btn_save);

        yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        yTextTitle.setText("基本资料");

        yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);
        yTextBarRight.setVisibility(View.VISIBLE);
        // Sex 1 is a longer flow (step 3 of 4, extra rows); otherwise this is the last step, so
        // the button is relabelled to save.
        if (currentMember.sex == 1) {
            yTextBarRight.setText("3/4");
        } else {
            yTextBarRight.setText("2/2");
            yBtnSave.setText("保存");
        }

        yBlockList = (BlockListView) findViewById(R.id.daltavia_infos_block_list);
        yBlockList.getHeaderLayout().setVisibility(View.GONE);

        yBarLoading = (Loading) findViewById(R.id.daltavia_infos_loading);
    }

    /**
     * Builds the rows in display order from the fetched configuration, so it must only run once
     * configuration is non-null.
     */
    private void initData() {
        // 昵称 nickname
        memberUpdateRequest.setNickname(currentMember.nickname);
        yBlockList.addItem("昵称", currentMember.nickname, new BlockListView.TextListener() {
            @Override
            public boolean onTextChanged(String text) {
                boolean accepted = true;
                // A nickname of 9 or more characters is refused (false is returned) and the
                // request keeps the previous value.
                if (text.length() > 8) {
                    Toast.makeText(context, "昵称不能超过8个字", Toast.LENGTH_SHORT).show();
                    accepted = false;
                } else {
                    StatUtil.countOnSelected(context,"nickname","basic_info");
                    memberUpdateRequest.setNickname(text);
                }
                return accepted;
            }
        });

        // 学历 education
        if (currentMember.sex == 1) {
            // Education has no preset here, so it stays 0 until chosen, and save rejects that for
            // sex 1.
            yBlockList.addItem("学历", null, configuration.getEducations(), new BlockListView.SelectListener() {
                @Override
                public void onChanged(Option o) {
                    StatUtil.countOnSelected(context,"education","basic_info");
                    memberUpdateRequest.setEducation(o.getValue());
                }
            });
        }

        // 身高 height
        yBlockList.addItem("身高", null, currentMember.sex == 1 ? "160" : "170", configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                StatUtil.countOnSelected(context,"height","basic_info");
                memberUpdateRequest.setHeight(o.getValue());
            }
        });

        // 职业 profession
        if (currentMember.sex == 1) {
            // This stat is sent when the row is built, not on each selection as with the other
            // rows.
            StatUtil.countOnSelected(context,"profession","basic_info");
            yBlockList.addItem("职业", null, configuration.getProfessions(), new BlockListView.SelectListener() {
                @Override
                public void onChanged(Option o) {
                    memberUpdateRequest.setProfession(o.getValue());
                }
            });
        }

        // 收入 salary
        yBlockList.addItem("收入", null, "4000-6000", configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                StatUtil.countOnSelected(context,"salary","basic_info");
                memberUpdateRequest.setSalary(o.getValue());
            }
        });

        // 婚姻状况 marriage
        yBlockList.addItem("婚姻状况", null, "未婚", configuration.getMarriages(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                StatUtil.countOnSelected(context,"marriage","basic_info");
                memberUpdateRequest.setMarriage(o.getValue());
            }
        });

        // 所在地 location_id
        List<Option> provinces = configuration.getProvinces();
        if (!TextUtils.isEmpty(location)) {
            for (Option op : provinces) {
                // Matches in either direction by substring and takes the first hit, e.g. option
                // "Sichuan" matches GPS "Sichuan Province"; with no match the location id is not
                // set from GPS, though the GPS name is still shown.
                if (op.getText().contains(location) || location.contains(op.getText())) {
                    Logger.i(TAG, "initData :: GPS location is useful, locationId = " + op.getValue());
                    memberUpdateRequest.setLocationId(op.getValue());
                    break;
                }
            }
        } else {
            for (Option op : provinces) {
                // Without a GPS name, the stored location_id picks the province, giving both the
                // shown text and the request value.
                if (op.getValue() == currentMember.location_id) {
                    location = op.getText();
                    memberUpdateRequest.setLocationId(op.getValue());
                    break;
                }
            }
        }

        yBlockList.addItem("所在地", location, configuration.getProvinces(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                StatUtil.countOnSelected(context,"location","basic_info");
                memberUpdateRequest.setLocationId(o.getValue());
            }
        });
    }

    private void initListenr() {
        yBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        yBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context,"click_save","basic_info");

                // Fields are required by sex: education and profession only for sex 1, while
                // nickname, salary, height, marriage and location are required for both sexes.
                if (memberUpdateRequest != null) {
                    if (currentMember.sex == 1) {
                        // The literal text "null" counts as a missing nickname, as does an empty
                        // one.
                        if (TextUtils.isEmpty(memberUpdateRequest.getNickname())
                                || "null".equals(memberUpdateRequest.getNickname())
                                || memberUpdateRequest.getEducation() == 0
                                || memberUpdateRequest.getSalary() == 0
                                || memberUpdateRequest.getHeight() == 0
                                || memberUpdateRequest.getProfession() == 0
                                || memberUpdateRequest.getMarriage() == 0
                                || memberUpdateRequest.getLocationId() == 0) {
                            Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(memberUpdateRequest.getNickname())
                                || "null".equals(memberUpdateRequest.getNickname())
                                || memberUpdateRequest.getSalary() == 0
                                || memberUpdateRequest.getHeight() == 0
                                || memberUpdateRequest.getMarriage() == 0
                                || memberUpdateRequest.getLocationId() == 0) {
                            Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // The stored member is updated right after sending, before the reply, and only
                    // with nickname and location.
                    VoNetCenter.doRequest(context, memberUpdateRequest, BaseInfosActivity.this);
                    Toast.makeText(context, "正在保存当前修改", Toast.LENGTH_SHORT).show();

                    CurrentMember currMember = CurrentMember.mine(context);
                    currMember.nickname = memberUpdateRequest.getNickname();
                    currMember.location_id = memberUpdateRequest.getLocationId();
                    CurrentMember.saveMemberToPref(context, currMember);
                }
            }
        });
    }

    // -----------------------------  API 返回  ----------------------------- //
    @Override
    public void onRequestFinished(FreshResponse response) {
        // A member-info reply chains into a configuration fetch, which shows the loading bar
        // again.
        if (response instanceof GetMemberInfoResponse) {
            apiGetConfigurations();
            GetMemberInfoResponse memberResponse = (GetMemberInfoResponse)response;
            member = memberResponse.getMember();
        } else if ( response instanceof GetConfigurationsResponse) {
            // Loading is hidden here for any configuration reply; the options are built only when a
            // configuration arrived.
            yBarLoading.hide();
            GetConfigurationsResponse r = (GetConfigurationsResponse)response;
            configuration = r.getConfiguration();
            if (configuration != null) {
                initData();
            }
        } else if (response instanceof MemberUpdateResponse) {
            // MemberUpdateResponse
            if (response.getResultType() == VoListener.ResultType.SUCCESS) {
                Member member = ((MemberUpdateResponse)response).getMember();
                CurrentMember.save(this, member);
                PrefUtils.putBoolean(context, "finish_base_infos", true);
                Intent intent = new Intent();
                if (currentMember.sex == 1) {
                    intent.setClass(this, TagsInfosActivity.class);
                    // The configuration's character and interest lists are cast to Serializable so
                    // they can travel as extras.
                    intent.putExtra("characters", (Serializable) configuration.getCharacters());
                    intent.putExtra("interests", (Serializable) configuration.getInterests());
                    intent.putExtra("member", member);
                } else {
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("page_from", "base_infos");
                }
                startActivity(intent);
                // Finishing here keeps this screen from reappearing on back.
                finish();
            } else if (response.getResultType() == VoListener.ResultType.NO_NETWORK) {
                Toast.makeText(context, R.string.mi_toast_network_error, Toast.LENGTH_SHORT).show();
            } else if (response.getResultType() == VoListener.ResultType.REQUEST_TIMEOUT) {
                Toast.makeText(context,"保存失败，连接超时", Toast.LENGTH_SHORT).show();
            } else {
                // Any other failure shows the response's status code.
                Toast.makeText(context, "保存失败，错误" + response.getStatusCode(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // -----------------------------  其他  ----------------------------- //
    @Override
    public void onBackPressed() {
        // From the me page back works normally; during sign-up a confirmation dialog is shown,
        // created once and reused.
        if ("me_page".equals(fromPage)) {
            super.onBackPressed();
        } else {
            // 弹出确认退出 AlertDialog
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();
            // The dialog text is set after show, on its exposed content view.
            exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
        }
    }

    @Override
    public void onGetLocation(Location location, Address address, String province, String city) {
        Logger.i(TAG, "initData :: GPS location = " + province);
        // A null province leaves any earlier value in place.
        if (province != null) {
            this.location = province;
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
}
