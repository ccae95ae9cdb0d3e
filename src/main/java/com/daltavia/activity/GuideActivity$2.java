package com.daltavia.activity;

import android.content.Intent;
import android.view.View;

import com.elvavik.utils.StatUtil;

/**
 * Phone login button: opens NewLoginActivity and records the click.
 */
class GuideActivity$2 implements View.OnClickListener {
    final GuideActivity activity;

    GuideActivity$2(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, NewLoginActivity.class);
        this.activity.startActivity(intent);
        // Counted after startActivity, which only queues the new screen, so this line still runs.
        StatUtil.count(this.activity, "click_phone_login", "page_guide");
    }
}
