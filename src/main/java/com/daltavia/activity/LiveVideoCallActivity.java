/*
 * Shows an on-stage invitation to a video room, built from the VideoRoomMsg carried in the intent.
 * onCreate fills the presenter and both guest seats from the message's room, then hands the
 * message, the signed-in member's invite id and the intent action to the call layout, which runs
 * the rest of the screen. A message lacking a room or an invite message closes the screen at once,
 * and onDestroy stops the layout's effect.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.VideoRoomMsg;
import com.daltavia.view.VideoAudienceView;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveVideoCallBinding;

/**
 * 不在视频相亲页面时收到红娘的上台邀请（action "video_invite"，extra "videoRoomMsg"）：显示房间的
 * 主持人和台上嘉宾，响铃；接受、拒绝和 30 秒后自动关闭都由 VideoCallInView 处理。
 */
public class LiveVideoCallActivity extends BaseActivity {
    private ActivityLiveVideoCallBinding self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_video_call);
        VideoRoomMsg msg = (VideoRoomMsg) getIntent().getSerializableExtra("videoRoomMsg");
        // Every later step reads both fields, so an incomplete message ends the screen before
        // anything is drawn.
        if (msg == null || msg.videoRoom == null || msg.videoInviteMsg == null) {
            finish();
            return;
        }
        VideoRoom room = msg.videoRoom;
        self.maleView.setOperationType(VideoAudienceView.OperationType.MALE);
        self.femaleView.setOperationType(VideoAudienceView.OperationType.FEMALE);
        self.presenterView.refreshView(room, false, null);
        // The female seat takes its invite from getFemaleVideoInvite, while the male seat reads
        // the invite_male field directly.
        showSeat(self.femaleView, room, room.getFemaleVideoInvite(), VideoAudienceView.OperationType.FEMALE);
        showSeat(self.maleView, room, room.invite_male, VideoAudienceView.OperationType.MALE);
        // The invite id is looked up for the signed-in member, so the layout acts on that member's
        // own invite.
        self.videoCallLayout.setUp(msg, msg.videoInviteMsg.getVideoInviteId(CurrentMember.mine(this).id), getIntent().getAction());
        StatUtil.viewPage(this, "page_live_video_call");
    }

    /**
     * A seat shows its guest only when the invite names a member; a null invite, or one without a
     * member, shows the empty seat for the given side.
     */
    private void showSeat(VideoAudienceView view, VideoRoom room, VideoInvite invite, VideoAudienceView.OperationType type) {
        if (invite != null && invite.member != null) {
            view.showDataView(room, invite, false, null);
        } else {
            view.showEmptyInviteView(false, type, null);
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

    @Override
    protected void onDestroy() {
        // self is bound before the message check in onCreate, so the effect is stopped even when
        // the screen closed early on a bad message.
        if (self != null) {
            self.videoCallLayout.stopEffect();
        }
        super.onDestroy();
    }
}
