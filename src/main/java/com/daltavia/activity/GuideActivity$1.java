package com.daltavia.activity;

import android.view.View;
import android.widget.Toast;

import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.StatUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

/**
 * Starts WeChat login by sending a SendAuth request through the app's WeChat API.
 */
class GuideActivity$1 implements View.OnClickListener {
    final GuideActivity activity;

    GuideActivity$1(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        SendAuth.Req req = new SendAuth.Req();
        // "snsapi_userinfo" asks WeChat for the user's profile, not just the openid.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        ApplicationUtils.initWxApi(this.activity).sendReq(req);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "正在跳转到微信", 0).show();
        MobclickAgent.onEvent(this.activity, "click_btn_wechat_login");
        StatUtil.count(this.activity, "click_wechat", "page_guide");
    }
}
