/*
 * Shows an incoming or outgoing one-to-one video invite. It reads the mode and the call from the
 * launching intent, then fills in the other party's avatar, blurred background and nickname, plus
 * either the rose price or the red-packet banner. Button clicks from callInView come back to
 * onClick, which sends accept, reject or cancel through VideoCallRequestModule using the call's
 * call_id. Only an accepted invite leads on to VideoCallActivity, and only after the server
 * replies. Reject and cancel close the page at once without waiting for an answer.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.interfaces.VideoCallMode;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;
import com.elvavik.BaseActivity;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoRingBinding;

/**
 * 一对一视频的响铃页面（extra "videoCallMode"、"videoCall"）。发起方（SEND_CALL）等待对方接听，可取消；
 * 接听方（RECEIVE_CALL）接受后进入 VideoCallActivity，或拒绝。对方的接受、拒绝、取消由 DaltaviaService 处理。
 */
public class VideoRingActivity extends BaseActivity implements OnVideoViewClickListener {
    /**
     * Binding for activity_video_ring. It is set before the extras are checked, so onDestroy can
     * still stop callInView's effect after an early finish.
     */
    private ActivityVideoRingBinding self;
    private VideoCall videoCall;
    /**
     * Created only after both extras are known to be present.
     */
    private VideoCallRequestModule module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_ring);
        VideoCallMode mode = (VideoCallMode) getIntent().getSerializableExtra("videoCallMode");
        videoCall = (VideoCall) getIntent().getSerializableExtra("videoCall");
        // Both extras are required. Without either one, the page closes before the module or any
        // view content is set up.
        if (mode == null || videoCall == null) {
            finish();
            return;
        }
        module = new VideoCallRequestModule(this);
        // getOthers resolves the other party from the call. If it returns null, the avatar, name
        // and cupid icon keep their layout defaults.
        LiveMember other = videoCall.getOthers(this);
        if (other != null) {
            ImageDownloader.getInstance().loadCirCle(this, self.avatar, other.avatar_url, R.drawable.daltavia_img_avatar_bg);
            ImageDownloader.getInstance().loadWithBlur(this, self.avatarBg, other.avatar_url);
            self.nickname.setText(other.nickname);
            self.cupidIcon.setVisibility(other.is_baby_cupid ? View.VISIBLE : View.GONE);
        }
        self.inviteDesc.setText(mode == VideoCallMode.SEND_CALL ? "正在等待对方接受视频邀请" : "邀请你视频通话");
        // 付费方显示每分钟的玫瑰数，收费方显示红包
        Configuration configuration = PrefUtils.getConfig(this);
        // The fee-collecting side always sees the red packet and never the rose price. The paying
        // side sees the price only when a Configuration is stored; for example, collectFees false
        // with no stored config hides both.
        boolean collectFees = CurrentMember.mine(this).isCollectFees();
        self.spendRoses.setVisibility(collectFees || configuration == null ? View.GONE : View.VISIBLE);
        if (configuration != null) {
            self.price.setText(configuration.getVideoBiuniquePrice() + "玫瑰/分钟");
        }
        self.redBag.setVisibility(collectFees ? View.VISIBLE : View.GONE);
        if (collectFees) {
            self.redBag.setOpenBeforeView("接听视频通话可获得红包奖励", null, false, null);
        }
        // This activity is passed in as the OnVideoViewClickListener, so the accept, reject and
        // cancel ids arrive in onClick below.
        self.callInView.setUp(mode, this, videoCall, mode);
        StatUtil.viewPage(this, "page_cupid_ring");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.daltavia_video_accept:
                StatUtil.count(this, "click_accept_video_call", "page_cupid_ring");
                // The second argument is 0 to accept and 1 to reject. The next page gets the
                // VideoCall returned by the server rather than the one from the intent. The ring
                // page stays open until that reply arrives.
                module.rejectOrAcceptInvite(videoCall.call_id, 0, new VideoCallRequestModule.VideoCallResponseListener() {
                    @Override
                    public void onSuccess(VideoCall call) {
                        Intent intent = new Intent(VideoRingActivity.this, VideoCallActivity.class);
                        intent.putExtra("videoCall", call);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                    }
                });
                break;
            case R.id.daltavia_video_reject:
                StatUtil.count(this, "click_reject_video_call", "page_cupid_ring");
                // No listener is passed, so the page closes without waiting for the server.
                module.rejectOrAcceptInvite(videoCall.call_id, 1, null);
                finish();
                break;
            case R.id.cancelBtn:
                StatUtil.count(this, "click_cancel_video_call", "page_cupid_ring");
                // The caller's cancel is sent the same way, and the page closes immediately.
                module.cancelVideoCallInvite(videoCall.call_id, null);
                finish();
                break;
        }
    }

    /**
     * Returns the call read from the intent; it stays null if the extras were missing.
     */
    public VideoCall getVideoCall() {
        return videoCall;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics need onResume and onPause paired in every activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // self can be null only if onCreate stopped before the binding was set.
        if (self != null) {
            self.callInView.stopEffect();
        }
        super.onDestroy();
    }
}
