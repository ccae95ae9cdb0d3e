/*
 * Shows one video blind-date invitation from a private chat to both sides and sends the chosen
 * answer to the server. Whether the current member is the initiator decides which avatar and text
 * appear and which buttons are visible. A handler ticks the countdown once a second from the
 * request's timestamp and closes the page when time runs out. postResult sends cancel, refuse or
 * accept through ConversationRequestModule; on success it opens the assigned video room, shows a
 * rest notice, or just closes. onDestroy removes pending ticks so the timer stops with the page.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.ActivityChatVideoInviteBinding;

/**
 * 私聊里的视频相亲邀请（extra "video_blind_data_request"）。发起方等待对方接受，可取消；
 * 接收方接受后进入视频相亲页面（action "chat_video_invite"），或拒绝。双方都有 30 秒倒计时。
 * 对方的接受、拒绝和取消由 DaltaviaService 收到消息后处理（结束本页面）。
 */
public class ChatVideoInviteActivity extends BaseActivity {
    /**
     * Length of the invitation window in seconds, counted from request.timestamp.
     */
    private static final int INVITE_SECONDS = 30;

    private ActivityChatVideoInviteBinding self;
    private VideoBlindDateRequest request;
    private ConversationRequestModule module;
    private Handler handler = new Handler();

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Remaining seconds = timestamp + 30 − now in seconds; with timestamp 1000 and now
            // 1012, "18s" is shown.
            long rest = request.timestamp + INVITE_SECONDS - System.currentTimeMillis() / 1000;
            // Either the request's own timeout check or a non-positive remainder closes the page
            // with a toast, and returning here ends the rescheduling.
            if (request.isTimeout() || rest <= 0) {
                Toast.makeText(ChatVideoInviteActivity.this, "邀请已超时", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            self.timerText.setText(rest + "s");
            // Reschedules itself. The chain runs until the remainder reaches zero or onDestroy
            // clears the handler.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_chat_video_invite);
        request = (VideoBlindDateRequest) getIntent().getSerializableExtra("video_blind_data_request");
        // Without the extra there is nothing to show; returning keeps the rest of onCreate from
        // reading a null request.
        if (request == null) {
            finish();
            return;
        }
        module = new ConversationRequestModule(this, null);
        // The initiator sent the invitation, so it sees the target, waits and can only cancel. The
        // receiver sees the initiator and can accept or refuse.
        boolean initiator = request.isInitiator(CurrentMember.mine(this).id);
        LiveMember other = initiator ? request.target : request.initiator;
        if (other != null) {
            ImageDownloader.getInstance().loadCirCle(this, self.otherAvatar, other.avatar_url, R.drawable.daltavia_img_avatar_bg);
            self.videoInviteDesc.setText(initiator ? "正在等待" + other.nickname + "接受视频相亲邀请"
                    : other.nickname + "邀请你视频相亲");
        }
        self.videoInviteCancel.setVisibility(initiator ? View.VISIBLE : View.GONE);
        self.videoInviteAccept.setVisibility(initiator ? View.GONE : View.VISIBLE);
        self.videoInviteRefuse.setVisibility(initiator ? View.GONE : View.VISIBLE);
        self.videoInviteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postResult("cancel");
            }
        });
        self.videoInviteRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(ChatVideoInviteActivity.this, "click_refuse_chat_video_invite", "page_chat_video_invite");
                postResult("refuse");
            }
        });
        self.videoInviteAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(ChatVideoInviteActivity.this, "click_accept_chat_video_invite", "page_chat_video_invite");
                postResult("accept");
            }
        });
        self.otherAvatarBg.start();
        // Posting at once shows the first remainder without a one-second delay.
        handler.post(timerRunnable);
        StatUtil.viewPage(this, "page_chat_video_invite");
    }

    /**
     * 提交接受（accept）、拒绝（refuse）或取消（cancel）；接受成功后进入分配的视频相亲房间。
     */
    private void postResult(final String type) {
        module.postChatVideoInviteResult(request.id, type, new ApiRequestCallBack<VideoBlindDateRequest>() {
            @Override
            public void onStart() {
                self.loading.show();
            }

            @Override
            public void onEnd() {
                self.loading.hide();
            }

            @Override
            public void onSuccess(VideoBlindDateRequest result) {
                // Only an accepted result that carries a room opens the video page; other statuses
                // fall through to finish.
                if (VideoBlindDateRequest.Status.ACCEPT == result.status && result.video_room != null) {
                    NimLiveUtils.startVideoActivityWithInvite(ChatVideoInviteActivity.this, result.video_room, "chat_video_invite");
                } else if (VideoBlindDateRequest.Status.CUPID_REST == result.status) {
                    Toast.makeText(ChatVideoInviteActivity.this, R.string.chat_video_invite_cupid_rest, Toast.LENGTH_SHORT).show();
                }
                // The page closes after any successful reply, whatever its status.
                finish();
            }

            @Override
            public void onError(String error) {
            }
        });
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
        // Drops the pending countdown tick so it cannot call finish or touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (self != null) {
            self.otherAvatarBg.stop();
        }
        super.onDestroy();
    }
}
