/*
 * Runs one NIM team chat. It receives incoming team messages through an observer, sends text,
 * image, audio and custom gift messages through TeamConversationModule, and opens a member dialog
 * from message avatars. All messages share the msgs list, newest first, which TeamMsgsAdapter
 * draws; addMsg is the only place that inserts into it, for both received and sent messages. The
 * team starts as the "team" extra and is replaced when fetchTeamInfo returns. The receive observer
 * is registered in onCreate and unregistered in onDestroy, which also releases the adapter's media
 * player.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.daltavia.activity.module.TeamConversationModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.model.Msg;
import com.daltavia.model.Team;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.TeamMemberManageDialog;
import com.daltavia.view.adapter.TeamMsgsAdapter;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.FileUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamConversationBinding;

/**
 * 群聊（"team"）：云信群会话的文字、图片、语音和礼物消息，以及成员通知；点头像打开成员卡片（送礼、@、管理）。
 */
public class TeamConversationActivity extends Activity implements MsgListerner, AudioRecordButton.AudioButtonListener,
        ButtonCallBack<Object, V2Member>, TeamConversationModule.SendMessageCallBack<IMMessage, Void> {

    private ActivityTeamConversationBinding binding;
    private Team team;
    private CurrentMember currentMember;
    private TeamConversationModule module;
    private TeamMsgsAdapter adapter;
    /**
     * Newest message at index 0; the adapter is given this same list and reads it directly.
     */
    private final List<IMMessage> msgs = new ArrayList<>();
    /**
     * Set by a GIVE_GIFT action before the gift is sent; sendGiftMsg reads it when the send
     * succeeds, so it names the member chosen last.
     */
    private V2Member giftTarget;

    /**
     * Receives incoming message batches for every session, hence the filter on session type and
     * team tid below.
     */
    private final Observer<List<IMMessage>> receiver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionType() == SessionTypeEnum.Team && team.tid.equals(message.getSessionId())) {
                    addMsg(message);
                    if (message.getMsgType() == MsgTypeEnum.custom) {
                        // Custom messages in this team are also played as a gift effect; the cast
                        // requires each such message to convert to a CustomMsg.
                        binding.giftSendAndEffectView.showGiftEffect((CustomMsg) NimLiveUtils.msgToCustom(message), true);
                    }
                }
            }
            // The unread count is cleared after every batch, even when no message in it belonged
            // to this team.
            NIMClient.getService(MsgService.class).clearUnreadCount(team.tid, SessionTypeEnum.Team);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_conversation);
        team = (Team) getIntent().getSerializableExtra("team");
        currentMember = CurrentMember.mine(this);
        module = new TeamConversationModule(this, team);
        // Starts a NIM login only when the client is not already logged in.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            NimLiveUtils.doLiveLogin(this);
        }

        binding.titleBar.setLeftImg(R.drawable.mi_selector_navi_back).setMiddleTitle(team.name)
                .setRightImg(R.drawable.daltavia_img_navi_right_p);
        binding.titleBar.binding.leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.binding.rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamConversationActivity.this, TeamDescribeActivity.class);
                intent.putExtra("team_id", team.id);
                // Opens the team details with member type 1 and the server id, not the NIM tid.
                intent.putExtra("member_type", 1);
                startActivity(intent);
            }
        });

        // 最新的消息在 0 位，画在最下面
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Because the layout is reversed, scrollToPosition(0) in addMsg brings the newest message
        // into view at the bottom.
        layoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new TeamMsgsAdapter(this, this, msgs);
        binding.recyclerView.setAdapter(adapter);
        // 云信不保留本地历史，没有更早的消息可拉
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is stopped at once, so a pull never leaves it spinning.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

        binding.msgInputView.setListerner(this);
        binding.msgInputView.setAudioButtonListener(this);
        binding.audioRecordButton.setListener(this);
        // Gift, quick-words and video invite buttons are hidden; gifts are sent from the member
        // dialog instead.
        binding.msgInputView.layout.btnGift.setVisibility(View.GONE);
        binding.msgInputView.layout.btnWords.setVisibility(View.GONE);
        binding.msgInputView.layout.videoInviteBtn.setVisibility(View.GONE);
        // The team id is passed as a string, and the audio scene matches the one sendGift uses
        // below.
        binding.giftSendAndEffectView.setViewTypeWithInitData(SendGiftsView.ViewType.TEAM_CONVERSATION,
                SendGiftsView.GiftSceneType.AUDIO, "" + team.id, null);

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        module.apiGetMyInfo();
        // On success the fresh team replaces both the field and the module's copy, so later sends
        // and the title use the server's data; on error the team from the extra is kept.
        module.fetchTeamInfo("" + team.id, new ApiRequestCallBack<Team>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onSuccess(Team t) {
                team = t;
                module.setTeam(t);
                binding.titleBar.setMiddleTitle(t.name);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(team.tid, SessionTypeEnum.Team);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same observer object that onCreate registered, so no events reach the
        // destroyed activity.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        adapter.releaseMediaPlayer();
        super.onDestroy();
    }

    private void addMsg(IMMessage message) {
        // Inserts at index 0 and redraws the whole list, then scrolls so the new message shows at
        // the bottom.
        msgs.add(0, message);
        adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(0);
    }

    // ---- 发送

    @Override
    public void onSend(Msg.Type type, Serializable content) {
        if (type == Msg.Type.Text) {
            // Text goes straight to the module; images go through SendPhotoActivity first and are
            // sent from onActivityResult.
            module.createAndSendTextMsg(team.tid, content.toString(), this);
        } else if (type == Msg.Type.Image) {
            Intent i = new Intent(this, SendPhotoActivity.class);
            i.putExtra("title", "选择图片");
            i.setAction("action.send.image.msg");
            startActivityForResult(i, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("uri");
            if (uri != null) {
                String path = uri.toString().contains("file://") ? uri.toString().replace("file://", "") : FileUtils.getPath(this, uri);
                module.createAndSendImageMsg(team.tid, new File(path), this);
            }
        }
    }

    @Override
    public void onSend(Uri uri) {
        if (uri != null) {
            // Audio URIs always have the file scheme removed; a URI without it is used unchanged.
            module.createAndSendAudioMsg(team.tid, new File(uri.toString().replace("file://", "")), this);
        }
    }

    @Override
    public void onCancle(AudioRecordButton.Type type) {
    }

    @Override
    public void onSuccess(IMMessage message, Void v) {
        // Every message the module reports as sent is added here, with the same insert and scroll
        // as a received one.
        addMsg(message);
    }

    @Override
    public void onFailed(IMMessage message, int code) {
        // 408：云信未登录，重新登录后再发
        if (code == 408) {
            NimLiveUtils.doLiveLogin(this);
        }
        // The toast shows NIM's text for the code in every case, including 408 after the new login
        // has been started.
        Toast.makeText(this, "发送失败：" + NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(IMMessage message, Throwable exception) {
        // An exception shows a generic toast with no code.
        Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
    }

    // ---- 成员卡片

    @Override
    public void onClickView(Object account) {
        // The account is turned into a string, so a null account becomes "null"; the dialog is
        // shown before setData fills it.
        TeamMemberManageDialog dialog = new TeamMemberManageDialog(this, team, this);
        dialog.show();
        dialog.setData(String.valueOf(account), this, "page_team_conversations", null);
    }

    @Override
    public void onButton(ActionType type, Object o, final V2Member member, int index) {
        if (type == ActionType.AT) {
            // Appends the mention at the end of the current text, not at the cursor, followed by a
            // space.
            binding.msgInputView.layout.inputEditText.append("@" + member.nickname + " ");
        } else if (type == ActionType.GIVE_GIFT) {
            // giftTarget is stored before sendGift so the success callback can build the record
            // for this member.
            giftTarget = member;
            binding.giftSendAndEffectView.sendGift(member.id, SendGiftsView.GiftSceneType.AUDIO, true, new SendGiftsView.SendGiftListener() {
                @Override
                public void onSuccess(String targetMemberId, Gift gift) {
                    sendGiftMsg(gift);
                }

                @Override
                public void onViewOpened() {
                }
            });
        }
    }

    /** 送礼成功后把礼物记录发到群里，群成员据此显示礼物和特效。 */
    private void sendGiftMsg(Gift gift) {
        // The record takes the sender from currentMember, the target from giftTarget, and the gift
        // fields and count from the gift that was sent.
        GiftConsumeRecord record = new GiftConsumeRecord();
        record.member = new LiveMember();
        record.member.member_id = currentMember.id;
        record.member.nickname = currentMember.nickname;
        record.member.sex = currentMember.sex;
        record.target = new LiveMember();
        record.target.member_id = giftTarget.id;
        record.target.nickname = giftTarget.nickname;
        record.target.avatar_url = giftTarget.avatar_url;
        record.target.sex = giftTarget.sex;
        record.gift = new GiftConsumeRecord.RecordGift();
        record.gift.gift_id = gift.gift_id;
        record.gift.name = gift.name;
        record.gift.price = gift.price;
        record.gift.icon_url = gift.icon_url;
        record.count = gift.count;
        // A TEAM_GIFT message from sender to target carries the record; the effect plays locally
        // at once, the message then goes to the team, and on success onSuccess adds it to the
        // list.
        CustomMsg customMsg = new CustomMsg(CustomMsgType.TEAM_GIFT);
        customMsg.account = currentMember.id;
        customMsg.toAccount = giftTarget.id;
        customMsg.giftConsumeRecord = record;
        binding.giftSendAndEffectView.showGiftEffect(customMsg, true);
        module.createAndSendCustomMsg(team.tid, customMsg, this);
    }

    @Override
    public void onTeamInviteClick(TeamRequest request, boolean accept) {
    }
}
