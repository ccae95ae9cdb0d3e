/*
 * Runs the audio blind-date live room screen on top of LiveBaseActivity. onCreate starts two
 * Retrofit requests (the mic queue and the gift catalog), builds the background, header, notice,
 * stage, message list, effects, mic-apply button and footer, and then calls startLive. This screen
 * both sends chat-room custom messages (stage on/off, mic switch, gifts, admin changes, mutes,
 * room sync) and reacts to them through the show...Effect overrides. Those overrides usually
 * replace the shared room through setRoom and then call refreshStage. Stage drawing and the
 * online-state check run as Runnables posted on the shared handler. room, applyMicAmount and the
 * "apply_mic" preference are the state these paths share.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.squareup.otto.Subscribe;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.elvavik.view.VideoFloatView;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Conversation;
import com.daltavia.model.Member;
import com.daltavia.model.Report;
import com.daltavia.model.ReportData;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRole;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.LiveManager;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveApplyListDialog;
import com.daltavia.view.LiveAudienceListDialog;
import com.daltavia.view.LiveAvatarView;
import com.daltavia.view.LiveDetailDialog;
import com.daltavia.view.LiveManageDialog;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.adapter.DialogRecyclerAdapter;
import com.daltavia.view.adapter.LiveDynamicMsgAdapter;
import com.daltavia.view.adapter.LiveHeaderAudienceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * room, me, self, handler, msgList, agoraManager and isMePresenter are not declared in this class
 * and are inherited. The overrides below are the hooks the base activity calls when room data or
 * chat-room messages change.
 */
public class LiveActivity extends LiveBaseActivity {
    /**
     * Cleared and refilled from each successful apiGetApplyList response. Its size is copied into
     * applyMicAmount.
     */
    private List<MicRequests> applyList = new ArrayList<>();
    /**
     * Stays null until getGiftsInfo succeeds. Until then the single-rose button passes a null gift
     * to sendSingleRose.
     */
    private GiftResponse mGiftResponse;

    /**
     * Written by the apply-list fetch, the apply dialog callback, the stage-off and date-success
     * resets, and refreshMicApply's parse. Any value of 0 or less shows the empty-queue image
     * instead of a count.
     */
    public int applyMicAmount;//当前麦序列表人数
    private LiveApplyListDialog liveApplyListDialog;
    private LiveDetailDialog liveDetailDialog;
    private LiveAudienceListDialog liveAudienceListDialog;
    private LiveManageDialog liveManageDialog;
    /**
     * Reloaded by apiGetMyInfo on every onResume and after each gift. apiPostFreeChat reads it to
     * work out the remaining rose balance and skips that step while it is still null.
     */
    private MyInfoResponse myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The request is asynchronous, so its callback runs after onCreate has finished and
        // initMicApply has built the apply button views that refreshMicApply updates.
        apiGetApplyList(null, null);
        getGiftsInfo();
        //--------上面主要是网络请求--------
        initBg();
        initHeader();
        initNotice();
        initStage();
        initDynamic();
        initSpecialEffect();
        initMicApply();
        initFooter();
        startLive();
        // Uses agoraManager's RTC engine, so it runs after startLive. isMePresenter is passed
        // along with a sound path read from preferences.
        self.laughterView.setSource(isMePresenter, agoraManager.getRtcEngine(), PrefUtils.getString(context, "/laughter.mp3"));
        StatUtil.viewPage(context, "page_live_love_room");
    }

    @Override
    protected void initBg() {
        // Skipped when room is null. Otherwise the background URL is resized to the full screen
        // size and loaded blurred, with audio_mode_bg as the placeholder.
        if (room != null) {
            int width = PrefUtils.getScreenWidth(this);
            int height = PrefUtils.getScreenHeight(this);
            ImageDownloader.getInstance().loadWithBlur(this, self.bg, CommonUtils.resizeUrl(room.bg, width, height), R.drawable.audio_mode_bg);
        }
    }

    @Override
    protected void initHeader() {
        // An item that reports an empty member id opens the full audience list. Any other id opens
        // the member detail or manage dialog.
        audienceHorAdapter = new LiveHeaderAudienceAdapter(this, contributionList, new LiveHeaderAudienceAdapter.OnItemClickListener() {
            @Override
            public void onClick(String memberId) {
                if (TextUtils.isEmpty(memberId)) {
                    showCurrentAudience(audienceList);
                } else {
                    showDetailDialog(memberId);
                }

            }
        });
        // The numeric audience count is hidden. It takes up space (INVISIBLE) but is never shown
        // here.
        self.header.txtAudienceNum.setVisibility(View.INVISIBLE);
        self.header.audienceList.setAdapter(audienceHorAdapter);
        self.header.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }
        });

        // Only the online-number runnable is scheduled at start. refreshHeader later schedules
        // both it and the members runnable.
        handler.postFrequencyly(onlineNumberRunnable, 1000);
    }

    private void initNotice() {
        if (room != null) {
            String notice = room.getNoticeText();
            self.notice.setText(notice);
            // The notice bar is hidden when the notice text is empty and shown otherwise.
            self.noticeLayout.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        }
    }

    private void showCurrentAudience(List<ChatRoomMember> audienceList) {
        // A new dialog is built only when none is currently showing, so repeated taps do not stack
        // copies.
        if (liveAudienceListDialog == null || !liveAudienceListDialog.isShowing()) {
            liveAudienceListDialog = new LiveAudienceListDialog(context, LiveAudienceListDialog.DialogType.LIST_MORE, room);
            liveAudienceListDialog.show();
            liveAudienceListDialog.setList("当前观众", audienceList, DialogRecyclerAdapter.OperateAction.APPLY_LIST);
            StatUtil.count(context, "click_more", "page_live_love_room");
        }
    }

    @Override
    protected void initStage() {

        // Tapping a seat opens the dialog for whoever sits there. The presenter and main-guest
        // seats also call fetchRoomInfo(false) to reload room data.
        self.stage.presenter.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                showDetailDialog(room.presenter.member_id);
                fetchRoomInfo(false);
            }
        });
        self.stage.mainGuest.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                // Stays "" when there is no blind date or no main guest, so showDetailDialog shows
                // the wait toast instead of a dialog.
                String memberId = "";
                if (room.current_blind_date != null && room.current_blind_date.member != null) {
                    memberId = room.current_blind_date.member.member_id;
                }
                showDetailDialog(memberId);
                fetchRoomInfo(false);

            }
        });
        self.stage.guest1.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                showDetailDialog(getVipMemberId(0));
            }
        });
        self.stage.guest2.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                showDetailDialog(getVipMemberId(1));
            }
        });
        self.stage.guest3.layout.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                showDetailDialog(getVipMemberId(2));
            }
        });

        // Each seat gets its own OnClickMicListener, which turns the seat's mic buttons into
        // broadCastMicSwitchMsg calls.
        self.stage.presenter.setOnClickButtonListener(new OnClickMicListener());
        self.stage.mainGuest.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest1.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest2.setOnClickButtonListener(new OnClickMicListener());
        self.stage.guest3.setOnClickButtonListener(new OnClickMicListener());
    }


    /**
     * Guest seats 1 to 3 map to vips indexes 0 to 2. For example, with two vips, getVipMemberId(2)
     * returns "" and seat 3 shows the wait toast.
     */
    private String getVipMemberId(int seatIndex) {
        String memberId = "";
        if (getRoom().current_blind_date != null) {
            List<LiveMember> vips = getRoom().current_blind_date.vips;
            // seatIndex is zero-based. An empty string is returned when that seat is empty, and
            // showDetailDialog answers it with a wait toast.
            if (vips != null && vips.size() > seatIndex && vips.get(seatIndex) != null) {
                memberId = vips.get(seatIndex).member_id;
            }
        }
        return memberId;
    }

    /**
     * Routes a seat or avatar tap. An empty id shows a "please wait for the user to come on stage"
     * toast. The presenter and room admins get the manage dialog. Everyone else gets the detail
     * dialog with chat, gift and @ actions.
     */
    public void showDetailDialog(final String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            Toast.makeText(context, "请等待用户上场", Toast.LENGTH_SHORT).show();
        } else {
            if (isMePresenter || CurrentMember.mine(context).is_room_admin) {
                showManageDailog(memberId);
            } else {
                if (liveDetailDialog == null || !liveDetailDialog.isShowing()) {
                    liveDetailDialog = new LiveDetailDialog(context, room, new ButtonCallBack() {
                        @Override
                        public void onButton(ActionType type, Object object1, Object object2, int index) {
                            switch (type) {
                                case CHAT:
                                    apiPostFreeChat(memberId, object1);
                                    StatUtil.count(context, "click_free_chat", "page_live_love_room");
                                    break;
                                case GIVE_GIFT:
                                    self.giftLayout.open(memberId, SendGiftsView.GiftSceneType.AUDIO, true);
                                    break;
                                case AT:
                                    // Appends "@nickname " to the trimmed current input, separated
                                    // by a space. For example, input "hi" and nickname Ann gives
                                    // "hi @Ann ". showSoftInput then puts the cursor at the end.
                                    if (object2 != null && object2 instanceof V2Member && !TextUtils.isEmpty(((V2Member) object2).nickname)) {
                                        String oldText = self.footer.txtInput.getText().toString().trim();
                                        self.footer.txtInput.setText((TextUtils.isEmpty(oldText) ? "" : oldText + " ") + "@" + ((V2Member) object2).nickname + " ");
                                        showSoftInput(self.footer.txtInput, self.footer.txtInput.getText().toString());
                                    }
                                    break;
                            }
                        }
                    });
                    liveDetailDialog.show();
                    // The last argument packs the stat event and page name into one string,
                    // separated by '%'.
                    liveDetailDialog.setData(memberId, this, "live", "click_member_detail%page_live_love_room");
                }
            }
        }
    }

    private void showManageDailog(final String memberId) {
        if (liveManageDialog == null || !liveManageDialog.isShowing()) {
            // Builds a single STAGE_ON message for the target before the switch. The cases that
            // broadcast it change msgType first, while the chat, gift and @ cases ignore it.
            liveManageDialog = new LiveManageDialog(context, room, new ButtonCallBack() {
                @Override
                public void onButton(ActionType type, Object object1, Object object2, int index) {
                    CustomMsg customMsg = new CustomMsg(CustomMsgType.STAGE_ON);
                    customMsg.account = memberId;
                    switch (type) {
                        // 1 means turn the target's mic on and 0 means turn it off.
                        // broadCastMicSwitchMsg uses the same codes.
                        case OPEN_MICROPHONE:
                            broadCastMicSwitchMsg(memberId, 1);
                            break;
                        case CLOSE_MICROPHONE:
                            broadCastMicSwitchMsg(memberId, 0);
                            break;
                        case CHAT:
                            apiPostFreeChat(memberId, object1);
                            StatUtil.count(context, "click_free_chat", "page_live_love_room");
                            break;
                        case GIVE_GIFT:
                            self.giftLayout.open(memberId, SendGiftsView.GiftSceneType.AUDIO, true);
                            break;
                        case AT:
                            if (object2 != null && object2 instanceof V2Member && !TextUtils.isEmpty(((V2Member) object2).nickname)) {
                                String oldText = self.footer.txtInput.getText().toString().trim();
                                self.footer.txtInput.setText((TextUtils.isEmpty(oldText) ? "" : oldText + " ") + "@" + ((V2Member) object2).nickname + " ");
                                showSoftInput(self.footer.txtInput, self.footer.txtInput.getText().toString());
                            }
                            break;
                        // The presenter puts the member on stage directly, so isFromApplyList is
                        // false and no apply-list count is involved.
                        case PRESENT:
                            customMsg.msgType = CustomMsgType.STAGE_ON;
                            broadCastStageOnMsg(customMsg, false);
                            break;
                        case END:
                            customMsg.msgType = CustomMsgType.STAGE_OFF;
                            // Status 0 asks for confirmation, with a record-upload checkbox, only
                            // when the target is the current main guest. Otherwise the stage-off
                            // is broadcast right away.
                            showStageOffDialog(customMsg, 0);
                            break;
                        case BANNED:
                            customMsg.msgType = CustomMsgType.NO_SPEAKING;
                            broadCastNoSpeaking(customMsg);
                            break;
                        case REPORT:
                            // When the presenter reports a member, that member is also muted for
                            // four hours. An admin report only sends the report request.
                            if (isMePresenter) {
                                customMsg.msgType = CustomMsgType.NO_SPEAKING;
                                broadCastNoSpeaking(customMsg);
                            }
                            apiPostReport(memberId, Report.Type.Report.value);
                            break;
                        case ROOM_SYNC:
                            broadCastRoomSync();
                            break;
                        case ADMIN_STTING:
                            // Acts only when both payloads have the expected types. A role whose
                            // status is NORMAL becomes SET_ADMIN; any other status becomes
                            // CANCEL_ADMIN.
                            if (object1 != null && object1 instanceof RoomRole && object2 != null && object2 instanceof V2Member) {
                                RoomRole roomRole = ((RoomRole) object1);
                                V2Member member = (V2Member) object2;
                                CustomMsgType adminType = roomRole.status == RoomRole.Status.NORMAL ? CustomMsgType.SET_ADMIN : CustomMsgType.CANCEL_ADMIN;
                                broadSetAdminMsg(member.id, member.nickname, adminType);
                            }
                            break;
                    }
                }
            });
            liveManageDialog.show();
            liveManageDialog.setData(memberId, this);
        }
    }

    /**
     * Sends an admin-change notice whose text is "将" + target name + the type's description. The
     * message is added to the local list only when sendChatRoomCustomMsg returns one.
     */
    private void broadSetAdminMsg(String targetId, String targetName, CustomMsgType msgType) {
        CustomMsg setAdminMsg = new CustomMsg(msgType);
        setAdminMsg.account = me.id;
        setAdminMsg.toAccount = targetId;
        setAdminMsg.content = "将" + targetName + setAdminMsg.msgType.description;
        ChatRoomMessage chatMsg = sendChatRoomCustomMsg(setAdminMsg, false, null);
        if (chatMsg != null) {
            msgList.add(chatMsg);
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    protected void initDynamic() {
        // The message adapter shares msgList and the handler. Every path that appends to msgList
        // calls notifyDataSetChanged on it.
        dynamicMsgAdapter = new LiveDynamicMsgAdapter(this, handler, msgList, 200);
        self.dynamic.msgList.setAdapter(dynamicMsgAdapter);
    }


    @Override
    protected void initSpecialEffect() {
        self.specialEffect.getRoot().setVisibility(View.VISIBLE);
        self.specialEffect.txtEnterRoom.setVisibility(View.GONE);


        // The gift panel defaults to the presenter as recipient. A successful send broadcasts the
        // gift, plays the rose effect locally and reloads myInfo so the rose balance is current.
        self.giftLayout.setViewType(SendGiftsView.ViewType.LIVE_ROOM, room.room_id);
        self.giftLayout.initData(room.presenter.member_id, SendGiftsView.GiftSceneType.AUDIO, false, false);
        self.giftLayout.setSendGiftListener(new SendGiftsView.SendGiftListener() {

            @Override
            public void onViewOpened() {
                // hideSoftInput also clears the chat input, so opening the gift panel discards any
                // typed draft.
                hideSoftInput();
            }

            @Override
            public void onSuccess(String targetMemberId, Gift gift) {
                CustomMsg customMsg = broadCastSendGift(gift, targetMemberId);
                showRosesEffect(customMsg);
                apiGetMyInfo();
            }
        });
    }

    /**
     * Returns the message it sent so the caller can play the same effect locally. isAdmin is
     * copied from the stored current-member record.
     */
    public CustomMsg broadCastSendGift(Gift gift, String targetMemberId) {
        CustomMsg customMsg = new CustomMsg(CustomMsgType.SEND_GIFT_ROSE);
        customMsg.gift = gift;
        customMsg.account = me.id;
        customMsg.toAccount = targetMemberId;
        customMsg.isAdmin = CurrentMember.mine(context).is_room_admin;

        sendChatRoomCustomMsg(customMsg, false, null);
        return customMsg;
    }

    /**
     * 获取排麦列表并刷新排麦人数
     */
    private void apiGetApplyList(final CustomMsg customMsg, final ActionType type) {
        if (room != null) {
            MiApi.getInstance().getApplyList(room.room_id).enqueue(new Callback<List<MicRequests>>() {
                @Override
                public void onResponse(Call<List<MicRequests>> call, Response<List<MicRequests>> response) {
                    if (response.isSuccessful()) {
                        // Only a successful response replaces the list. On failure the previous
                        // list and applyMicAmount stay as they were.
                        applyList.clear();
                        applyList.addAll(response.body());
                        applyMicAmount = applyList.size();
                        //判断我有没有申请过连麦
                        if (type == null || type == ActionType.APPLY_MIC) {
                            PrefUtils.putBoolean(context, "apply_mic", false);
                            if (applyList != null && applyList.size() > 0) {
                                for (int i = 0; i < applyList.size(); i++) {
                                    if (me.id.equals(applyList.get(i).member.member_id)) {
                                        PrefUtils.putBoolean(context, "apply_mic", true);
                                        break;
                                    }
                                }
                            }
                        }
                        // -1 tells refreshMicApply not to increment or decrement if the count text
                        // cannot be parsed.
                        refreshMicApply(new CustomMsg(applyList.size() + ""), -1);
                        //重发消息更新排麦人数
                        if (customMsg != null) {
                            // Overwrites the pending message's content with the fresh count, so
                            // receivers see the number after the change, not the one from the
                            // dialog.
                            customMsg.content = applyMicAmount + "";
                        }

                    }

                    // The pending message is sent even when the response is unsuccessful. In that
                    // case its content still holds the count set by the dialog callback.
                    if (customMsg != null && type != null) {
                        //重新发送消息
                        if (type == ActionType.APPLY_MIC) {

                            sendChatRoomCustomMsg(customMsg, false, null);

                        } else if (type == ActionType.PRESENT) {

                            broadCastStageOnMsg(customMsg, true);

                        }
                    }

                }

                @Override
                public void onFailure(Call<List<MicRequests>> call, Throwable t) {
                    // On a network failure the pending message is still sent, with the dialog's
                    // count, so the action is never dropped.
                    if (customMsg != null && type != null) {
                        //重新发送消息
                        if (type == ActionType.APPLY_MIC) {

                            sendChatRoomCustomMsg(customMsg, false, null);

                        } else if (type == ActionType.PRESENT) {

                            broadCastStageOnMsg(customMsg, true);

                        }
                    }
                }
            });
        }


    }

    private void initMicApply() {
        self.miApply.getRoot().setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                showListDialog(LiveApplyListDialog.DialogType.LIST_APPLY);
            }
        });
    }

    /**
     * The presenter always gets the radio-list type with the SELECT_GUESTS action, whatever type
     * was requested. Other users keep the requested type with APPLY_LIST.
     */
    public void showListDialog(LiveApplyListDialog.DialogType type) {
        if (liveApplyListDialog == null || !liveApplyListDialog.isShowing()) {
            DialogRecyclerAdapter.OperateAction action = DialogRecyclerAdapter.OperateAction.APPLY_LIST;
            if (isMePresenter) {
                type = LiveApplyListDialog.DialogType.LIST_RADIO;
                action = DialogRecyclerAdapter.OperateAction.SELECT_GUESTS;
            }
            liveApplyListDialog = new LiveApplyListDialog(context, type, new ButtonCallBack<Room, Object>() {
                @Override
                public void onButton(ActionType type, Room room, Object object, int amount) {
                    // amount from the dialog is shown at once. apiGetApplyList later corrects it
                    // from the server before the message goes out.
                    applyMicAmount = amount;
                    refreshMicApply(new CustomMsg(applyMicAmount + ""), -1);
                    CustomMsg customMsg = new CustomMsg(CustomMsgType.STAGE_ON);
                    customMsg.content = applyMicAmount + "";

                    switch (type) {
                        case PRESENT:
                            // Putting a queued member on stage takes the account from the
                            // MicRequests payload.
                            if (object != null && object instanceof MicRequests) {
                                customMsg.account = ((MicRequests) object).member.member_id;
                            }
                            customMsg.msgType = CustomMsgType.STAGE_ON;
                            break;
                        case APPLY_MIC:
                            if (object != null && object instanceof Member) {
                                Member user = (Member) object;
                                customMsg.account = user.member_id;
                            }
                            // Whether the message is APPLY_MIC or CANCEL_APPLY depends only on the
                            // stored "apply_mic" flag at this moment.
                            boolean applyMic = PrefUtils.getBoolean(context, "apply_mic", false);
                            if (applyMic) {
                                customMsg.msgType = CustomMsgType.APPLY_MIC;
                            } else {
                                customMsg.msgType = CustomMsgType.CANCEL_APPLY;
                            }
                            break;
                    }

                    //刷新房间数据
                    setRoom(room);
                    //更新排麦数量后发送消息
                    apiGetApplyList(customMsg, type);
                }
            }, room);


            liveApplyListDialog.show();
            liveApplyListDialog.setApplyMembers(this, "等待连线", action);
        }

    }

    @Override
    protected void initFooter() {
        // Also clears the input text and its focus.
        hideSoftInput();

        self.footer.txtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Send is clickable only while the input has focus. Separately, it is enabled
                    // only while there is text. Both must hold for a tap to send.
                    self.footer.btnSend.setClickable(true);
                } else {
                    self.footer.btnSend.setClickable(false);
                }
            }
        });
        self.footer.btnSend.setEnabled(false);

        self.footer.btnSend.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));
        self.footer.txtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editText = editable.toString();
                if (TextUtils.isEmpty(editText)) {
                    self.footer.btnSend.setEnabled(false);
                    self.footer.btnSend.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));
                } else {
                    self.footer.btnSend.setEnabled(true);
                    self.footer.btnSend.setTextColor(ContextCompat.getColor(context, R.color.daltavia_btn_text_color));
                }
            }
        });
        self.footer.btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String member_id = null;
                // The gift target is the main guest if there is one, otherwise the presenter. If
                // there is neither, null is passed to the panel.
                if (room.current_blind_date != null && room.current_blind_date.member != null) {
                    member_id = room.current_blind_date.member.member_id;
                }
                if (member_id == null && room.presenter != null) {
                    member_id = room.presenter.member_id;
                }
                self.giftLayout.open(member_id, SendGiftsView.GiftSceneType.AUDIO, true);
            }
        });
        self.footer.btnSingleRose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String targetId;
                // Targets the current blind-date guest, otherwise the presenter.
                // SendSingleRoseCallBack keeps the target and gift for the broadcast after
                // success.
                if (room.getCurrentBlindGuest() != null) {
                    targetId = room.getCurrentBlindGuest().member_id;
                } else {
                    targetId = room.presenter.member_id;
                }

                Gift rose = null;
                if (mGiftResponse != null) {
                    rose = mGiftResponse.rose;
                }
                LiveManager.getInstance().sendSingleRose(LiveActivity.this, room.room_id, targetId, rose, new SendSingleRoseCallBack(targetId, rose));
            }
        });
        self.footer.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = self.footer.txtInput.getText().toString();
                // Rejects empty text and anything over 40 characters; for example, 41 characters
                // shows the "max 40 characters" toast. Accepted text is sent as a NIM chat-room
                // text message.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (msg.length() > 40) {
                    Toast.makeText(context, "最多输入40个字", Toast.LENGTH_SHORT).show();
                } else {
                    ChatRoomMessage textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(room.chat_room_id, msg);
                    textMessage.setFromAccount(me.id);
                    // The extension map from genMsgExtension gets "type":"vip" added for VIP
                    // senders and always gets "is_admin". Receivers read these from the remote
                    // extension.
                    Map<String, Object> map = LiveManager.getInstance().genMsgExtension(context);
                    if (me.vip) {
                        map.put("type", "vip");
                    }
                    map.put("is_admin", CurrentMember.mine(context).is_room_admin);
                    textMessage.setRemoteExtension(map);
                    // The input is cleared before the send result is known. The message joins the
                    // local list only in SendTextMessageCallBack.onSuccess.
                    self.footer.txtInput.setText("");
                    NIMClient.getService(ChatRoomService.class).sendMessage(textMessage, true).setCallback(new SendTextMessageCallBack(textMessage));
                }

            }
        });
    }

    private void getGiftsInfo() {
        // Loads the "audio" gift catalog. On failure the single-rose button keeps the visibility
        // it already had.
        MiApi.getInstance().getGifts(me.id, "audio").enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                if (response.isSuccessful()) {
                    mGiftResponse = response.body();
                    initSingleRoseBtn();
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {

            }
        });
    }

    private void initSingleRoseBtn() {
        // The single-rose button is shown only when the catalog includes a rose. Its icon loads
        // from the rose's URL, with icon_rose as the placeholder.
        if (mGiftResponse != null && mGiftResponse.rose != null) {
            self.footer.btnSingleRose.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().load(context, self.footer.btnSingleRose, mGiftResponse.rose.icon_url, R.drawable.icon_rose);
        }
    }

    /**
     * Closes the gift panel first so it does not overlap the keyboard. Then it asks for the
     * keyboard, moves the cursor to the end of content and focuses the field.
     */
    private void showSoftInput(EditText editText, String content) {
        //隐藏礼物布局
        if (self.giftLayout.getVisibility() == View.VISIBLE) {
            self.giftLayout.hide();
        }
        View v = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
        if (editText != null) {
            if (!TextUtils.isEmpty(content)) {
                editText.setSelection(content.length());
            }
            editText.requestFocus();
        }
    }

    /**
     * Besides closing the keyboard, this empties and unfocuses the input. Every caller, including
     * the send callbacks and the gift panel, therefore resets the draft.
     */
    private void hideSoftInput() {
        View v = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        self.footer.txtInput.setText("");
        self.footer.txtInput.clearFocus();
    }

    @Override
    protected void refreshHeader() {
        // Both header runnables are passed to handler.postFrequencyly with 1000.
        handler.postFrequencyly(onlineNumberRunnable, 1000);
        handler.postFrequencyly(onlineMembersRunnable, 1000);
    }

    @Override
    protected void refreshStage() {
        // Redraws the seats and then re-checks which stage members are online.
        handler.postFrequencyly(refreshStageRunnable, 1000);
        handler.postFrequencyly(refreshStageStatesRunnable, 1000);
    }

    /**
     * Pairs each of the five seat views with its member: presenter, main guest, and vips 0 to 2. A
     * missing member maps to null. The member id is stored as the view's tag, which
     * showSpeakingsEffect uses to match speaker accounts.
     */
    private Runnable refreshStageRunnable = new Runnable() {
        @Override
        public void run() {
            HashMap<LiveAvatarView, LiveMember> members = new HashMap<>();
            // Uses an empty list when there is no blind date or no vips, so all three guest seats
            // receive null.
            List<LiveMember> membersVip = room.current_blind_date != null && room.current_blind_date.vips != null ? room.current_blind_date.vips : new ArrayList<LiveMember>();
            members.put(self.stage.presenter, room.presenter);
            members.put(self.stage.mainGuest, room.current_blind_date != null ? room.current_blind_date.member : null);
            members.put(self.stage.guest1, membersVip.size() > 0 ? membersVip.get(0) : null);
            members.put(self.stage.guest2, membersVip.size() > 1 ? membersVip.get(1) : null);
            members.put(self.stage.guest3, membersVip.size() > 2 ? membersVip.get(2) : null);
            for (LiveAvatarView view : members.keySet()) {
                LiveMember m = members.get(view);
                view.setTag(m != null ? m.member_id : null);
                view.refreshView(room, m);
                view.refreshVideoLayout(room, m);
            }
        }
    };

    /**
     * Always cancels the pending timeout and hides the label first, so calling it with show false
     * simply clears any connecting state.
     */
    @Override
    protected void toggleShowMicConnect(String memberId, boolean show) {
        handler.removeCallbacks(micConnectRunnable);
        self.stage.txtMicConnect.setVisibility(View.GONE);
        if (show) {
            self.stage.txtMicConnect.setText("开始连麦");
            // The name can come from the value returned directly or from the callback later. Both
            // set the label to "connecting mic with <name>". If neither supplies a name, the
            // "start mic" text stays.
            NimUserInfo userInfo = NimLiveUtils.fetchUserInfo(memberId, true, new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        self.stage.txtMicConnect.setText("与" + param.get(0).getName() + "连麦中");
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (userInfo != null) {
                self.stage.txtMicConnect.setText("与" + userInfo.getName() + "连麦中");
            }
            self.stage.txtMicConnect.setVisibility(View.VISIBLE);
            // If nothing hides the label within 15000 ms, micConnectRunnable hides it and shows a
            // timeout toast.
            handler.postDelayed(micConnectRunnable, 15000);
        }
    }

    private Runnable micConnectRunnable = new Runnable() {
        @Override
        public void run() {
            self.stage.txtMicConnect.setVisibility(View.GONE);
            Toast.makeText(LiveActivity.this, "连麦超时", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The header grid gets one column per adapter item and is sized to match. For example, 5 items
     * make the width 5 times live_header_audience_column_width.
     */
    @Override
    protected void notifyAudienceListChanged() {
        audienceHorAdapter.notifyDataSetChanged();
        self.header.audienceList.setNumColumns(audienceHorAdapter.getCount());
        self.header.audienceList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.live_header_audience_column_width)
                * audienceHorAdapter.getCount();
    }

    /**
     * Fetches the NIM member records for every stage member id and rebuilds
     * room.stage_offline_members. Each id not both returned and online is added. An empty reply
     * leaves the set empty. The seat redraw is scheduled after either outcome of a successful
     * fetch.
     */
    private Runnable refreshStageStatesRunnable = new Runnable() {
        @Override
        public void run() {
            List<String> ids = getRoom().getStageAllMemberIds();
            NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(getRoom().chat_room_id, ids)
                    .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMember> param) {
                            room.stage_offline_members.clear();
                            if (param != null && param.size() > 0) {
                                for (String mid : room.getStageAllMemberIds()) {
                                    boolean online = false;
                                    for (ChatRoomMember m : param) {
                                        if (m.getAccount().equals(mid) && m.isOnline()) {
                                            online = true;
                                            // While the presenter is online, the pending live-end
                                            // timer is cancelled. The apply button is shown again
                                            // to anyone not already on stage.
                                            if (room != null && room.presenter != null && m.getAccount().equals(room.presenter.member_id)) {
                                                handler.removeCallbacks(liveEndRunnable);
                                                if(!room.getStageAllMemberIds().contains(me.id)) {
                                                    self.miApply.getRoot().setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                    if (!online) {
                                        room.stage_offline_members.add(mid);
                                    }
                                }
                            }
                            handler.postFrequencyly(refreshStageRunnable, 1000);
                        }

                        @Override
                        public void onFailed(int code) {
                            Logger.showToast(context, "refreshStageOnlineState,onFailed:" + code);
                            // Every failure shows a toast through Logger. Code 408 is the only one
                            // that also shows the offline error layout.
                            if (code == 408) {
                                showErrorLayoutMsg("您可能已离线\n" + NimLiveUtils.getErrorMessage(code), code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Logger.showToast(context, "refreshStageOnlineState,exception:" + exception);
                        }
                    });
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back closes an open gift panel, and otherwise opens the close dialog. Back is always
        // consumed and never passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (self.giftLayout.getVisibility() == View.VISIBLE) {
                self.giftLayout.hide();
            } else {
                showCloseDialog();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * Otto event handler. Finishes this screen when the "app_exit" string is posted and ignores
     * any other string.
     */
    @Subscribe
    public void onAppExit(String command) {
        if (command != null && command.equals("app_exit")) {
            finish();
        }
    }

    /******************************************************
     * - 房主广播房间信息
     *******************************************************/

    @Override
    protected void broadCastRoomSync() {
        // Sends the whole current room object as a ROOM_SYNC message. On success the sender
        // confirms with a toast and applies the same sync locally through showRoomSyncEffect.
        // Failures are silent.
        CustomMsg customMsg = new CustomMsg(CustomMsgType.ROOM_SYNC);
        customMsg.room = room;
        LiveManager.getInstance().sendChatRoomCustomMsg(context, room, customMsg, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(context, "已同步给所有观众", Toast.LENGTH_SHORT).show();
                showRoomSyncEffect(room);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    /******************************************************
     * - 用户广播进入退出
     *******************************************************/

    @Override
    public void broadCastEnterExitMsg(CustomMsgType msgType, String account, String toAccount) {
        final CustomMsg tipMsg = new CustomMsg(msgType);
        tipMsg.account = account;
        tipMsg.toAccount = toAccount;
        tipMsg.isAdmin = CurrentMember.mine(context).is_room_admin;
        // The notice needs the user's nickname, so nothing is sent if fetching user info fails or
        // returns nothing. On success the text is nickname + type description. The message is
        // appended locally, and entry messages also trigger showEnterEffect.
        NimLiveUtils.fetchUserInfo(account, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && param.size() >= 1) {
                    tipMsg.content = param.get(0).getName() + tipMsg.msgType.description;
                    ChatRoomMessage msg = sendChatRoomCustomMsg(tipMsg, false, null);
                    Logger.w(TAG, "broadCastEnterExitMsg,msgListAdd:" + tipMsg.msgType);
                    msgList.add(msg);
                    dynamicMsgAdapter.notifyDataSetChanged();
                    scrollToBottom();

                    if (tipMsg.msgType == CustomMsgType.ENTER_CHAT_ROOM) {
                        showEnterEffect(tipMsg);
                    }

                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /******************************************************
     * - 房主广播上麦
     *******************************************************/
    @Override
    protected void broadCastStageOnMsg(CustomMsg customMsg, boolean isFromApplyList) {

        // && binds tighter than ||. The connecting label shows when there is no blind date at all,
        // or when the call comes from the apply list and the date has exactly one member.
        if (room.current_blind_date == null || isFromApplyList && room.current_blind_date.getAllMembers().size() == 1) {
            toggleShowMicConnect(customMsg.account, true);
        }

        LiveManager.getInstance().broadCastStageOn(this, room, customMsg, isFromApplyList, new LiveManager.CallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                // The room from LiveManager replaces the local one before the redraw. All three
                // bubbles are then hidden because the seat line-up may have changed.
                setRoom(room);

                refreshStage();

                showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
                showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
                showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);

                hideChatBubble(LiveActivity.this.room, customMsg);
            }

            @Override
            public boolean onError() {
                // On error or cancel, only the target's bubble is hidden. The room in scope here
                // is the field, since these callbacks have no room parameter.
                hideChatBubble(room, customMsg);
                return false;
            }

            @Override
            public void onCancel() {
                hideChatBubble(room, customMsg);
            }
        });
    }


    /******************************************************
     * - 房主广播房间信息
     *******************************************************/

    @Override
    protected void showRoomSyncEffect(Room room) {
        // Applies a synced room: redraws the header, stage, background and notice, then sets the
        // Agora role for anyone but the presenter. Members allowed to speak become speakers. Stage
        // members not allowed to speak become speakers with local audio muted. Everyone else
        // becomes audience.
        if (room != null) {
            setRoom(room);
            refreshHeader();
            refreshStage();
            initBg();
            initNotice();

            //更新状态
            if (agoraManager != null && !isMePresenter) {
                if (this.room.memberCanSpeak(me.id)) {
                    agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
                } else {
                    if (this.room.getStageAllMemberIds().contains(me.id)) {
                        agoraManager.changeRole(AgoraManager.AgoraRole.MIC_SPEAKER);
                        agoraManager.muteLocalAudioStream(true);
                    } else {
                        agoraManager.changeRole(AgoraManager.AgoraRole.AUDIENCE);
                    }
                }
            }
        }
    }


    /******************************************************
     * - 房主广播上下麦
     *******************************************************/

    private void showStageOffDialog(final CustomMsg customMsg, final int status) {
        if (status == 1) {
            CustomDialog dialog = new CustomDialog(this, null, CustomDialog.DialogType.CONTENT_WITH_CHECKBOX, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {

                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    room.current_blind_date.record_upload = dialog.btnCheckbox.isChecked();
                    broadCastStageOffMsg(customMsg, status);
                }
            });
            dialog.btnCheckbox.setText("上传录音");
            dialog.btnCheckbox.setChecked(true);
            dialog.textContent.setText("男女嘉宾牵手成功");
            dialog.show();
        } else {
            if (room.current_blind_date != null && room.current_blind_date.member != null && customMsg.account.equals(room.current_blind_date.member.member_id)) {
                CustomDialog customDialog = new CustomDialog(this, null, CustomDialog.DialogType.CONTENT_WITH_CHECKBOX, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onNegativeBtnClick(CustomDialog dialog) {

                    }

                    @Override
                    public void onPositiveBtnClick(CustomDialog dialog) {
                        room.current_blind_date.record_upload = dialog.btnCheckbox.isChecked();
                        broadCastStageOffMsg(customMsg, status);
                    }
                });
                customDialog.btnCheckbox.setText("上传录音");
                customDialog.btnCheckbox.setChecked(true);
                customDialog.textContent.setText("嘉宾牵手失败，开始下一场");
                customDialog.show();
            } else {
                broadCastStageOffMsg(customMsg, status);
            }
        }
    }

    @Override
    protected void broadCastStageOffMsg(CustomMsg customMsg, final int status) {
        // Once the broadcast succeeds and no main guest is left, the queue count drops to 0,
        // because a new round starts.
        LiveManager.getInstance().broadCastStageOff(this, room, customMsg, status, new LiveManager.CallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                setRoom(room);
                refreshStage();

                if (getRoom().current_blind_date == null || getRoom().current_blind_date.member == null) {
                    applyMicAmount = 0;
                    refreshMicApply(new CustomMsg(applyMicAmount + ""), -1);
                }
            }

            @Override
            public boolean onError() {
                return false;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void broadCastMicSwitchMsg(final String account, final int type) {
        // Type 0 becomes MIC_OFF and any other value becomes MIC_ON. For example, type 1 also
        // shows the connecting label, which onError and onCancel clear again.
        final CustomMsg customMsg = new CustomMsg(type == 0 ? CustomMsgType.MIC_OFF : CustomMsgType.MIC_ON);
        Logger.w(TAG, "broadCastMicSwitchMsg:" + account + "," + customMsg.msgType);
        customMsg.account = account;
        customMsg.toAccount = account;
        if (type == 1) {
            toggleShowMicConnect(customMsg.account, true);
        }

        LiveManager.getInstance().broadCastMicSwitch(this, room, customMsg, type, new LiveManager.CallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                setRoom(room);
                refreshStage();
            }

            @Override
            public boolean onError() {
                toggleShowMicConnect(customMsg.account, false);
                return false;
            }

            @Override
            public void onCancel() {
                toggleShowMicConnect(customMsg.account, false);
            }
        });
    }


    @Override
    protected void broadCastNoSpeaking(final CustomMsg customMsg) {
        MemberOption option = new MemberOption(room.chat_room_id, customMsg.account);
        // 4 * 60 * 60 = 14400 seconds, the four hours both toasts mention. The NO_SPEAKING notice
        // is broadcast only after the mute succeeds.
        NIMClient.getService(ChatRoomService.class).markChatRoomTempMute(true, (long) (4 * 60 * 60), option).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(context, "成功禁言4小时", Toast.LENGTH_SHORT).show();
                sendChatRoomCustomMsg(customMsg, false, null);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(context, NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(context, "禁言异常-" + exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /******************************************************
     * - 显示效果
     *******************************************************/

    @Override
    protected void showEnterEffect(CustomMsg customMsg) {
        refreshHeader();
        // If someone on stage re-enters, the presenter turns that member's mic off (never the
        // presenter's own), and the stage is redrawn.
        if (customMsg.account != null && room.getStageAllMemberIds().contains(customMsg.account)) {
            if (isMePresenter && !customMsg.account.equals(me.id)) {
                broadCastMicSwitchMsg(customMsg.account, 0);
            }
            refreshStage();
        }

        // When the presenter comes back, other users cancel the pending live-end timer and call
        // leaveAudioCallRoom(1).
        if (!isMePresenter && customMsg.account != null && customMsg.account.equals(room.presenter.member_id)) {
            handler.removeCallbacks(liveEndRunnable);
            leaveAudioCallRoom(1);
        }
    }

    @Override
    protected void showExitEffect(CustomMsg customMsg) {
        // When the presenter leaves, other users restart a 20000 ms live-end timer. Removing it
        // first keeps only one pending. If the presenter re-enters in time, showEnterEffect
        // cancels it.
        if (customMsg.account != null && customMsg.account.equals(room.presenter.member_id) && !isMePresenter) {
            handler.removeCallbacks(liveEndRunnable);
            handler.postDelayed(liveEndRunnable, 20000);
            refreshStage();
        }
        refreshHeader();
        if (customMsg.account != null && room.getStageAllMemberIds().contains(customMsg.account)) {
            refreshStage();
        }
    }



    @Override
    protected void showStageOnEffect(final CustomMsg customMsg) {
        // The incoming room is stored first, so every check below sees the new line-up.
        setRoom(customMsg.room);

        if (!isMePresenter) {
            // If me is the new main guest, leaveAudioCallRoom(0) is called. If someone else is,
            // leaveAudioCallRoom(1) is called.
            if (me.id.equals(customMsg.account) && room.current_blind_date != null
                    && room.current_blind_date.member != null && me.id != null && me.id.equals(room.current_blind_date.member.member_id)) {
                leaveAudioCallRoom(0);
            } else if (customMsg.account != null &&
                    (room.current_blind_date != null && room.current_blind_date.member != null && customMsg.account.equals(room.current_blind_date.member.member_id))) {
                leaveAudioCallRoom(1);
            }

            // The apply list closes once the main-guest seat is taken by the message's account or
            // by me. It stays open for unrelated stage changes.
            if (liveApplyListDialog != null && liveApplyListDialog.isShowing() && room.current_blind_date != null && room.current_blind_date.member != null &&
                    (customMsg.account.equals(room.current_blind_date.member.member_id) || me.id.equals(customMsg.account))) {
                liveApplyListDialog.dismiss();
            }

            // Blind-date members cannot apply again, so the button is hidden and the stored apply
            // flag is cleared.
            if (room != null && room.current_blind_date != null && room.current_blind_date.isBlindMember(this)) {
                self.miApply.getRoot().setVisibility(View.GONE);
                PrefUtils.putBoolean(context, "apply_mic", false);
            }
        }



        // 刷新排麦人数
        refreshMicApply(customMsg, 1);

        refreshStage();
    }

    @Override
    protected void showStageOffEffect(ChatRoomMessage message, final CustomMsg customMsg) {

        // The checks here run against the room as it was before the stage-off, since the new room
        // is stored only at the end. That is how "was this account the main guest" can still be
        // answered.
        if (!isMePresenter) {
            // The member taken off stage is me: leave with 1, show the apply button again and
            // clear the apply flag.
            if (me.id.equals(customMsg.account)) {
                leaveAudioCallRoom(1);
                self.miApply.getRoot().setVisibility(View.VISIBLE);
                PrefUtils.putBoolean(context, "apply_mic", false);
            } else if (customMsg.account != null &&
                    (room.current_blind_date != null && room.current_blind_date.member != null && customMsg.account.equals(room.current_blind_date.member.member_id)) &&
                    room.getStageAllMemberIds().contains(me.id)) {
                leaveAudioCallRoom(1);
            }


            //当房间的数据对象中没有member时表示当前没有上麦举行匹配
            if (customMsg.room != null && (customMsg.room.current_blind_date == null || customMsg.room.current_blind_date.member == null)) {
                self.miApply.getRoot().setVisibility(View.VISIBLE);
                PrefUtils.putBoolean(context, "apply_mic", false);
                applyMicAmount = 0;
                refreshMicApply(new CustomMsg(applyMicAmount + ""), -1);
                showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
                showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
                showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);

                if (liveApplyListDialog != null && liveApplyListDialog.isShowing()) {
                    liveApplyListDialog.dismiss();
                }
            }

            hideChatBubble(room, customMsg);
        }



        setRoom(customMsg.room);

        refreshStage();

        initChatBubble(message);

    }

    /**
     * Hides the bubble of the seat, out of vips slots 1 to 3, whose member matches the message's
     * account. It does nothing when there are no vips or the account is empty.
     */
    private void hideChatBubble(Room room, CustomMsg customMsg) {
        //若当前没有人上麦则不会存在bubble,若消息中的用户是当前的上麦嘉宾则隐藏其bubble
        if (room == null || room.current_blind_date == null || room.current_blind_date.vips == null || room.current_blind_date.vips.size() == 0) {
            return;
        }

        if (customMsg == null || TextUtils.isEmpty(customMsg.account)) {
            return;
        }

        List<LiveMember> vips = room.current_blind_date.vips;
        for (int i = 0; i < vips.size(); i++) {
            if (customMsg.account.equals(vips.get(0).member_id)) {
                showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
                break;
            } else if (vips.size() >= 2 && customMsg.account.equals(vips.get(1).member_id)) {
                showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
                break;
            } else if (vips.size() >= 3 && customMsg.account.equals(vips.get(2).member_id)) {
                showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);
            }
        }
    }

    @Override
    protected void showMicSwitchEffect(CustomMsg customMsg, boolean isON) {
        setRoom(customMsg.room);
        if (!isMePresenter) {
            // When me is the target, MIC_ON leads to leaveAudioCallRoom(0) and MIC_OFF to
            // leaveAudioCallRoom(1). The room is always stored and the stage redrawn.
            if (me.id.equals(customMsg.account)) {
                if (isON) {
                    leaveAudioCallRoom(0);
                } else {
                    leaveAudioCallRoom(1);
                }
            } else if (isON) {
                if (getRoom().current_blind_date != null && getRoom().current_blind_date.getRole(me.id) == BlindDate.BlindDateRole.VIP &&
                        BlindDate.BlindDateRole.GUEST == getRoom().current_blind_date.getRole(customMsg.account)) {
                }
            }
        }
        refreshStage();
    }

    /**
     * 牵手成功
     */
    @Override
    protected void showDateSuccessEffect(CustomMsg customMsg) {
        if (!isMePresenter) {
            if (me.id.equals(customMsg.account)) {

            }
        }
        // Every user except the presenter calls leaveAudioCallRoom(1) when a match succeeds,
        // whoever the match involved.
        if (!isMePresenter) {
           leaveAudioCallRoom(1);
        }

        setRoom(customMsg.room);
        refreshStage();

        // Unless me is still a member of the new blind date, the apply UI resets just as after a
        // stage-off with no main guest.
        if (this.room != null && (this.room.current_blind_date == null || !this.room.current_blind_date.isBlindMember(this))) {
            self.miApply.getRoot().setVisibility(View.VISIBLE);
            PrefUtils.putBoolean(context, "apply_mic", false);
            applyMicAmount = 0;
            refreshMicApply(new CustomMsg(applyMicAmount + ""), -1);
            showHideAnimation(null, self.stage.layoutBubble1, self.stage.textBubble1, 0);
            showHideAnimation(null, self.stage.layoutBubble2, self.stage.textBubble2, 0);
            showHideAnimation(null, self.stage.layoutBubble3, self.stage.textBubble3, 0);

            if (liveApplyListDialog != null && liveApplyListDialog.isShowing()) {
                liveApplyListDialog.dismiss();

            }
        }

    }


    @Override
    protected void showNoSpeakingEffect(CustomMsg notification) {
        // Only the muted member sees this toast. Everyone else ignores the message.
        if (notification.account != null && notification.account.equals(me.id)) {
            Toast.makeText(context, "您已被管理员禁言4小时", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void showSpeakingsEffect(CustomMsg customMsg) {
        refreshStage();
        List<LiveAvatarView> stageViews = new ArrayList<>();
        stageViews.add(self.stage.presenter);
        stageViews.add(self.stage.mainGuest);
        stageViews.add(self.stage.guest1);
        stageViews.add(self.stage.guest2);
        stageViews.add(self.stage.guest3);
        // Matches each seat's tag, the member id set by refreshStageRunnable, against the accounts
        // in customMsg.speakings, and animates each match.
        for (LiveAvatarView view : stageViews) {
            if (view.getTag() == null) {
                view.layout.iconSpeaking.setVisibility(View.VISIBLE);
                continue;
            }
            for (String account : customMsg.speakings) {
                if (account.equals(view.getTag().toString())) {
                    view.showSpeakingEffect();
                }
            }
        }
    }

    /******************************************************
     * - 点击事件
     *******************************************************/


    private void apiPostReport(String memberId, int type) {
        // The report body carries me.id and me.token alongside the reported member and type.
        // Success and failure are reported only by toast.
        ReportData data = new ReportData();
        data.user_id = me.id;
        data.token = me.token;
        Report report = new Report();
        report.reported_member_id = memberId;
        report.report_type = type;
        data.report = report;
        MiApi.getInstance().postReport(data).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * 免费聊天接口
     *
     * @param targetId
     */
    private void apiPostFreeChat(final String targetId, final Object object) {
        MiApi.getInstance().postFreeChat(me.id, targetId).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                if (response.isSuccessful()) {
                    // The fee step runs only when the action came from the manage dialog's chat
                    // label and the user is not a VIP. For example, a rose count of 10 and
                    // consume_rose_count 2 toast "2" and "8", and myInfo is set to 8 locally.
                    if (getString(R.string.daltavia_dialog_manage_chat).equals(object)) {
                        if (myInfo != null && !myInfo.getVip()) {
                            int currentRoses = myInfo.getRoseCount() - me.consume_rose_count;
                            Toast.makeText(context, getString(R.string.daltavia_toast_click_chat, me.consume_rose_count + "", currentRoses + ""), Toast.LENGTH_SHORT).show();
                            myInfo.setRoseCount(currentRoses);
                        }
                    }

                    // A non-empty body opens ConversationActivity with the conversation and action
                    // "action.from.chat". A failed response goes to MiApi's buy-roses or
                    // video-auth prompt.
                    if (response.body() != null) {
                        Intent intent = new Intent(context, ConversationActivity.class);
                        intent.setAction("action.from.chat");
                        intent.putExtra("conversation", response.body());
                        startActivity(intent);
                        StatUtil.count(context, "click_free_chat_SUCCESS", "page_live_love_room");
                    }
                } else {
                    MiApi.makeTextBuyRosesOrVideoAuth(context, "click_free_chat%page_live_love_room", null, response);
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }


    /******************************************************
     * - 显示效果
     *******************************************************/


    @Override
    protected void showKickOutEffect(CustomMsg customMsg) {
        // Kicked users other than the presenter close the screen. Everyone else adopts the room
        // from the message.
        if (!isMePresenter && me.id.equals(customMsg.account)) {
            finish();
        }
        setRoom(customMsg.room);
        refreshStage();
    }


    /******************************************************
     * - 礼物特效
     *******************************************************/
    @Override
    public void showRosesEffect(CustomMsg customMsg) {
        // The newest message goes to index 0 and is the one played. Gifts priced at 99 or more
        // also start the full-screen effect with that price.
        sendRoseMsgs.add(0, customMsg);
        if (sendRoseMsgs.size() > 0) {
            self.roses.showGiftEffect(context, sendRoseMsgs.get(0));
        }

        if (customMsg.gift != null && customMsg.gift.price >= 99) {
            self.superGift.startEffect(customMsg.gift.price);
        }
    }


    /******************************************************
     * - 其他操作或封装方法
     *******************************************************/

    private void showCloseDialog() {
        // Before the live session is set up, closing simply leaves. Afterwards, audience members
        // who are not on stage either leave (presenter offline) or minimize. Stage members and the
        // presenter get a close-or-minimize dialog.
        if (!isLiveInited) {
            hideMinimizePlayView();
            finish();
            NimLiveUtils.startMainActivity(this);
        } else {
            // Minimizing keeps this screen alive, shows the floating player in MainActivity and
            // brings MainActivity to the front.
            Runnable minLiveRunnable = new Runnable() {
                @Override
                public void run() {
                    showMinimizePlayView();
                    NimLiveUtils.startMainActivity(LiveActivity.this);
                }
            };

            if (!isMePresenter && room.getStageMember(me.id) == null) {
                if (room.isMemberOffLine(room.presenter.member_id)) {
                    hideMinimizePlayView();
                    finish();
                    NimLiveUtils.startMainActivity(this);
                } else {
                    minLiveRunnable.run();
                }
                return;
            }

            CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    dialog.dismiss();
                    minLiveRunnable.run();
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    dialog.dismiss();
                    finish();
                    NimLiveUtils.startMainActivity(LiveActivity.this);
                }
            });

            dialog.btnPositive.setText("关闭直播");
            dialog.btnNegative.setText("最小化");
            dialog.btnNegative.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));
            dialog.show();

            // The content text is set after show() on the same dialog instance, so it appears in
            // the open dialog.
            dialog.textContent.setText("确认要关闭直播吗？");
        }
    }

    /**
     * Reads the count from customMsg.content when that parses as an integer. Otherwise applyMic 0
     * adds one, 1 subtracts one, and any other value leaves the count unchanged. For example,
     * content "abc" with applyMic 1 and a count of 3 gives 2. The label shows "连麦列表" for the
     * presenter, otherwise "已申请" or "申请连麦" depending on the stored flag.
     */
    @Override
    public void refreshMicApply(CustomMsg customMsg, int applyMic) {
        if (customMsg != null) {
            try {
                applyMicAmount = Integer.parseInt(customMsg.content);
            } catch (Exception e) {
                if (applyMic == 0) {
                    applyMicAmount++;
                } else if (applyMic == 1) {
                    applyMicAmount--;
                } else {
                    //什么都不做，因为不知道是申请排麦还是取消排麦
                }
            }
        }
        if (applyMicAmount <= 0) {
            self.miApply.imgNoApplyMic.setVisibility(View.VISIBLE);
            self.miApply.txtApplyNum.setVisibility(View.GONE);
        } else {
            self.miApply.txtApplyNum.setVisibility(View.VISIBLE);
            self.miApply.imgNoApplyMic.setVisibility(View.GONE);
            self.miApply.txtApplyNum.setText(applyMicAmount + "人");

        }

        final boolean hasApplyMic = PrefUtils.getBoolean(context, "apply_mic", false);
        self.miApply.txtApplyState.setText(isMePresenter ? "连麦列表" : hasApplyMic ? "已申请" : "申请连麦");
    }




    @Override
    protected void showMinimizePlayView() {
        // Does nothing if MainActivity is not registered with the application. The floating view
        // describes the main guest if there is one, otherwise the presenter.
        MainActivity mainActivity = ((MiApplication) getApplication()).getActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.stopVideo();
            mainActivity.videoView.setType(VideoFloatView.Type.Live);
            if (room.current_blind_date != null && room.current_blind_date.member != null) {
                LiveMember guest = room.current_blind_date.member;
                mainActivity.videoView.setAvatarUrl(guest.avatar_url);
                mainActivity.videoView.setTitle(guest.nickname + "正在相亲");
                mainActivity.videoView.setDesc("[直播]" + room.name);
            } else {
                mainActivity.videoView.setAvatarUrl(room.presenter.avatar_url);
                mainActivity.videoView.setTitle(room.presenter.nickname);
                mainActivity.videoView.setDesc("在[直播]相亲");
            }
            mainActivity.videoView.show();
        }
    }

    @Override
    protected void hideMinimizePlayView() {
        MainActivity mainActivity = ((MiApplication) getApplication()).getActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.videoView.hide();
            mainActivity.stopVideo();
        }
    }


    /**
     * Thin wrapper that sends through LiveManager with this activity's room and returns the
     * message it builds. Callers add it to msgList themselves when they want it shown locally.
     */
    private ChatRoomMessage sendChatRoomCustomMsg(CustomMsg customMsg, boolean resent, RequestCallback<Void> callback) {
        return LiveManager.getInstance().sendChatRoomCustomMsg(this, room, customMsg, resent, callback);
    }


    @Override
    protected void afterLiveEnd() {
        // Clearing isLiveInited makes showCloseDialog exit directly. Tapping the loading layout
        // also exits to MainActivity.
        showErrorLayoutMsg("直播结束，点击退出");
        isLiveInited = false;
        stopLive();
        self.layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                NimLiveUtils.startMainActivity(LiveActivity.this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads myInfo on every resume, so the free-chat rose deduction starts from the server's
        // balance.
        apiGetMyInfo();
    }

    private void apiGetMyInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("visitor_id", me.id);
        MiApi.getInstance().getMyInfo(me.id, params).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                if (response.isSuccessful()) {
                    myInfo = response.body();
                }
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the full-screen gift effect whenever the screen is no longer visible.
        self.superGift.stopEffect();
    }

    @Override
    protected void onDestroy() {
        // Resets the room-admin flag and saves the member before the base class tears down, so the
        // flag does not carry over to the next room.
        if (me != null) {
            me.is_room_admin = false;
            CurrentMember.saveMemberToPref(context, me);
        }

        super.onDestroy();
    }

    /**
     * Holds the sent message so it can be added to the local list only after NIM confirms it. On
     * success it also feeds the chat bubble and VIP chat display. Every outcome closes the
     * keyboard.
     */
    private class SendTextMessageCallBack implements RequestCallback<Void> {
        private ChatRoomMessage textMessage;

        public SendTextMessageCallBack(ChatRoomMessage textMessage) {
            this.textMessage = textMessage;
        }

        @Override
        public void onSuccess(Void param) {
            msgList.add(textMessage);
            dynamicMsgAdapter.notifyDataSetChanged();
            scrollToBottom();
            StatUtil.count(context, "click_send_message", "page_live_love_room");
            hideSoftInput();
            initChatBubble(textMessage);
            initVipChat(textMessage);
        }

        @Override
        public void onFailed(int code) {
            Toast.makeText(context, NimLiveUtils.getErrorMessage(code), Toast.LENGTH_SHORT).show();
            // Code 408 also shows the offline error layout, just as the online-state check does.
            if (code == 408) {
                showErrorLayoutMsg("您可能已离线\n" + NimLiveUtils.getErrorMessage(code), code);
            }
            hideSoftInput();
        }

        @Override
        public void onException(Throwable exception) {
            Toast.makeText(context, "发送失败:" + exception, Toast.LENGTH_SHORT).show();
            hideSoftInput();
        }
    }

    /**
     * Keeps the target and rose so a successful charge can broadcast and play the same gift effect
     * as the gift panel. onStart shows the loading overlay with a spinner and without its text.
     * onEnd reverses that. Errors are ignored.
     */
    private class SendSingleRoseCallBack implements ApiRequestCallBack<ApiResult> {
        private String targetId;
        private Gift gift;

        public SendSingleRoseCallBack(String targetId, Gift gift) {
            this.targetId = targetId;
            this.gift = gift;
        }

        @Override
        public void onStart() {
            self.layoutLoading.setVisibility(View.VISIBLE);
            self.txtLoading.setVisibility(View.GONE);
            self.progressBar.show();
        }

        @Override
        public void onEnd() {
            self.layoutLoading.setVisibility(View.GONE);
            self.txtLoading.setVisibility(View.VISIBLE);
            self.progressBar.hide();
        }

        @Override
        public void onSuccess(ApiResult apiResult) {
            StatUtil.count(context, "click_send_single_rose", "page_live_love_room");
            hideSoftInput();
            CustomMsg customMsg = broadCastSendGift(gift, targetId);
            showRosesEffect(customMsg);
            apiGetMyInfo();
        }

        @Override
        public void onError(String error) {

        }
    }

    /**
     * Shared by all five seats. Only the open and close mic actions do anything, mapped to codes 1
     * and 0. Any other action is ignored.
     */
    private class OnClickMicListener implements ButtonCallBack<Void, String> {
        @Override
        public void onButton(ActionType type, Void aVoid, String memberId, int index) {
            switch (type) {
                case OPEN_MICROPHONE:
                    broadCastMicSwitchMsg(memberId, 1);
                    break;
                case CLOSE_MICROPHONE:
                    broadCastMicSwitchMsg(memberId, 0);
                    break;
                default:
                    break;
            }
        }
    }

}
