package com.daltavia.activity;

import android.content.Intent;
import android.view.View;

import com.elvavik.MemberDetailActivity;
import com.elvavik.utils.StatUtil;

/**
 * Avatar click handler for CupidActivity; it reads the activity's cupid field at click time.
 */
class CupidActivity$1 implements View.OnClickListener {
    final CupidActivity activity;

    CupidActivity$1(CupidActivity cupidActivity) {
        this.activity = cupidActivity;
    }

    @Override
    public void onClick(View view) {
        StatUtil.count(this.activity, "click_cupid_avatar", "page_cupid_detail");
        // Opens the profile only when both cupid and its member are set; the stat count is sent
        // either way.
        if (this.activity.cupid != null && this.activity.cupid.member != null) {
            Intent intent = new Intent(this.activity, MemberDetailActivity.class);
            intent.putExtra("target_id", this.activity.cupid.member.member_id);
            this.activity.startActivity(intent);
        }
    }
}
