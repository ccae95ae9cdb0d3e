/*
 * Shows a recommended female guest from the VideoRoom extra and lets the member join that room or
 * close the page. The page finishes at once if the room, its invite_female, or that entry's member
 * is missing, so the rest of onCreate can read them. The wave animation runs from onCreate until
 * onDestroy.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.BaseActivity;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.ActivityCupidVideoInviteBinding;

/**
 * 红娘房间里有女嘉宾上台时推荐给男用户（extra "videoRoom"）：显示女嘉宾，点击进入该视频相亲房间。
 */
public class CupidVideoInviteActivity extends BaseActivity {
    private ActivityCupidVideoInviteBinding self;
    private VideoRoom videoRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_cupid_video_invite);
        videoRoom = (VideoRoom) getIntent().getSerializableExtra("videoRoom");
        if (videoRoom == null || videoRoom.invite_female == null || videoRoom.invite_female.member == null) {
            finish();
            return;
        }
        LiveMember female = videoRoom.invite_female.member;
        ImageDownloader.getInstance().loadCirCle(this, self.avatar, female.avatar_url, R.drawable.daltavia_img_avatar_bg);
        // A zero age or height and an empty location are left out together with their separators;
        // nickname "n", age 0, height 165 and no location give "n | 165cm".
        self.baseInfo.setText(female.nickname + (female.age == 0 ? "" : " | " + female.age + "岁")
                + (female.height == 0 ? "" : " | " + female.height + "cm")
                + (TextUtils.isEmpty(female.location) ? "" : " | " + female.location));
        // Falls back to the fixed label when the room has no member or that member has no
        // nickname.
        String presenter = videoRoom.member == null || TextUtils.isEmpty(videoRoom.member.nickname) ? "红娘" : videoRoom.member.nickname;
        self.recommendedReason.setText(presenter + "为你推荐了她，正在视频相亲中");
        self.joinLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(CupidVideoInviteActivity.this, "click_join_video_room", "page_cupid_video_invite");
                NimLiveUtils.startVideoActivityWithInvite(CupidVideoInviteActivity.this, videoRoom, "cupid_chat_video_invite");
                // Finishing after starting the room keeps this page off the back stack.
                finish();
            }
        });
        self.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.waveView.start();
        StatUtil.viewPage(this, "page_cupid_video_invite");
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

    @Override
    protected void onDestroy() {
        if (self != null) {
            // Stops the animation started in onCreate.
            self.waveView.stop();
        }
        super.onDestroy();
    }
}
