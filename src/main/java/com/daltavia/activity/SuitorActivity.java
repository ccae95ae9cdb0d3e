/*
 * Shows one suitor, passed in the "suitor" extra, on the card fragment placed in the layout. The
 * fragment is found by id, given a ClickCardListener built with this activity and the fragment,
 * and switched to the follow-detail source before getMember hands it the member. The back arrow
 * uses FinishClickListener.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.daltavia.fragment.FemaleHomeCardFragment;
import com.daltavia.model.Member;

import me.daltavia.R;
import me.daltavia.databinding.ActivitySuitorBinding;

/**
 * 追求者卡片：浮窗点开的一位追求者（extra "suitor"），喜欢或不喜欢后关闭。
 */
public class SuitorActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySuitorBinding self = DataBindingUtil.setContentView(this, R.layout.activity_suitor);
        self.navi.miNaviTitle.setText("追求者");
        self.navi.miNaviLeftImg.setOnClickListener(new FinishClickListener(this));
        // The cast requires the suitor_card fragment to be a FemaleHomeCardFragment, and the
        // listener and source must be set before getMember runs.
        FemaleHomeCardFragment fragment = (FemaleHomeCardFragment) getSupportFragmentManager().findFragmentById(R.id.suitor_card);
        fragment.setClickCardInterface(new ClickCardListener(this, fragment));
        fragment.setMembersFrom(FemaleHomeCardFragment.MEMBERS_FROM_FOLLOW_DETAIL);
        fragment.getMember((Member) getIntent().getSerializableExtra("suitor"));
    }
}
