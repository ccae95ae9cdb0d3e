/*
 * Runs the one-to-one chat screen: it loads a conversation passed in the launching Intent, shows
 * its messages newest-first in a reversed list, and sends text, image, audio, location and
 * quick-phrase messages through MiApi. Incoming data arrives either from Retrofit callbacks or
 * from the AppBus as Msg and Conversation events; both end in onNewMsg, updateList or
 * setConversation, which then redraw the list, the top card and the bottom area. The bottom area
 * is rebuilt from scratch on each change by updateBottom, which picks join, input, answer or
 * rose-payment controls from the conversation flags and the member's sex. Gift messages are queued
 * in sendGifts and played one at a time by a self-reposting runnable on the main-looper handler.
 * The loading, navigation and report-menu fields are bound in initNavi, so onCreate must run
 * initViews before any callback uses them.
 */
package com.daltavia.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonDefine;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.Answer;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Conversation;
import com.daltavia.model.LocationResult;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.Report;
import com.daltavia.model.ReportData;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.Loading;
import com.daltavia.view.MsgInputView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.adapter.MsgsAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ConversationGiftSidebarReverseBinding;
import me.daltavia.databinding.ConverstaionGiftSidebarBinding;
import me.daltavia.databinding.DaltaviaActivityConversationBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationActivity extends BaseActivity implements MsgListerner, GeocodeUtils.GeocodeCallBack, AudioRecordButton.AudioButtonListener {

    private static final String TAG = ConversationActivity.class.getSimpleName();
    /**
     * Set only around the onNewMsg call in onMsgSend, so onNewMsg can tell a message this user
     * just sent from one pushed by the other side.
     */
    private boolean isMySend = false; // 标识是否是自己发的消息.
    private CurrentMember currentMember;
    private Conversation conversation;
    private Msg.Type msgType;
    private Context context;
    private MsgsAdapter adapter;
    private ConversationRequestModule conversationRequestModule;
    /**
     * Scratch list used only by loadHistoryMsgs to hold a freshly loaded page while duplicates are
     * removed from msgs.
     */
    private ArrayList<Msg> arraylist = new ArrayList<Msg>();
    /**
     * Message list shared with the adapter, ordered newest first: index 0 is the latest message,
     * and older pages are appended at the end.
     */
    private List<Msg> msgs = new ArrayList<>();
    /**
     * True until updateList has run once; the first fill of the list skips the input focus request
     * that later fills make.
     */
    private boolean firstInit = true;
    /**
     * Image picked in onImageChoosed; read again by onMsgSend so the compressed copy can be
     * deleted once the upload ends.
     */
    private File file;
    private CustomDialog dialog, reportDialog, defriendDialog;
    private RecyclerView list;
    private Loading loading;
    /**
     * Shared callback for text, media and answer sends. Both branches clear sending, so the next
     * sendMsg or answer can go out only after this one has finished.
     */
    Callback<Msg> onMsgSend = new Callback<Msg>() {
        @Override
        public void onResponse(Call<Msg> call, Response<Msg> response) {
            loading.hide();
            deleteFile(file, msgType);
            if (response.isSuccessful()) {
                Msg msg = response.body();

                // With isMySend true, onNewMsg marks the adapter as unread for this message; the
                // flag is reset right after so bus messages are treated as incoming.
                isMySend = true;

                // The server copy is stored locally before it is shown, so a reload from the local
                // store already contains it; onNewMsg drops it if the bus delivers the same msg_id
                // again.
                msg.doSave(context);
                onNewMsg(msg);

                isMySend = false;
            } else {
                MiApi.makeText(ConversationActivity.this, response);
                // A rejected send can mean the conversation state changed, so the conversation is
                // refetched to redraw the navigation bar and bottom area.
                fetchConversation();
            }
            sending = false;
        }

        @Override
        public void onFailure(Call<Msg> call, Throwable t) {
            loading.hide();
            sending = false;
            deleteFile(file, msgType);
            Logger.i(TAG, "onMsgSend :: error");
        }
    };
    private NaviBar naviBar;
    private TextView btnReport, btnBlock;
    private LinearLayout yLayoutNaviReport;
    private MyInfoResponse myInfo;
    private DaltaviaActivityConversationBinding self;
    /**
     * sending blocks parallel sends between sendMsg or an answer click and the end of onMsgSend;
     * invitedSuccess keeps the top video-invite view hidden once an invite succeeded.
     */
    private boolean sending = false, invitedSuccess;
    /**
     * Queue of gift effects waiting to be shown, filled by checkGiftMsgs and drained one item per
     * run by sendGiftsRunnable.
     */
    protected List<SendGift> sendGifts = new ArrayList<>();
    /**
     * Main-looper handler for every delayed UI step; onDestroy removes all its pending callbacks
     * at once.
     */
    protected YDHandler handler = new YDHandler(Looper.getMainLooper());
    /**
     * Shows the oldest queued gift, then reposts itself every 2000 ms while the queue is
     * non-empty, so gifts play one after another; an empty queue simply stops the loop until
     * checkGiftMsgs starts it again.
     */
    protected Runnable sendGiftsRunnable = new Runnable() {
        @Override
        public void run() {
            if (sendGifts.size() >= 1) {
                SendGift sendGift = sendGifts.get(0);
                if (sendGift != null) {
                    // isLeft is true when the gift targets the current member, which selects the
                    // left-entering sidebar layout; otherwise the reversed layout is used.
                    if (sendGift.isLeft()) {
                        ConverstaionGiftSidebarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.converstaion_gift_sidebar, null, false);
                        ConversationActivity.this.showNormalGiftEffect(sendGift, new NormalGiftEffectHolder(binding));
                    } else {
                        ConversationGiftSidebarReverseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.conversation_gift_sidebar_reverse, null, false);
                        ConversationActivity.this.showNormalGiftEffect(sendGift, new NormalGiftEffectHolder(binding));
                    }

                    // 超级礼物播放
                    if (sendGift.gift != null) {
                        // Gifts priced at 99 or more also play the full-screen effect, with the
                        // price passed in; a price of 98 only shows the sidebar.
                        if (sendGift.gift.price >= 99) {
                            self.superGift.startEffect(sendGift.gift.price);
                        }
                    }
                }

                sendGifts.remove(0);
                // Caps the backlog at 100 by dropping the oldest entries; for example 103 waiting
                // items shrink to the newest 100.
                while (sendGifts.size() > 100) {
                    sendGifts.remove(0);
                }

                // Removing first makes sure only one copy of this runnable is pending, even if
                // checkGiftMsgs posted it as well.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 2000);
            }
        }
    };
    /**
     * Keys of the quick-phrase map, in the order returned by the conversation; the selected key is
     * looked up in customMsgMap to get the text to send.
     */
    private List<String> words;
    private HashMap<String, String> customMsgMap;
    private ImageView btnAudioOption;
    private RelativeLayout optionsArea;
    private InputMethodManager imm;
    /**
     * Live video activity instance looked up from the application, if any; a live one hides the
     * video call button in refreshVideoCallButton.
     */
    LiveVideoActivity liveVideoActivity;

    /**
     * ***************************************** UI部分初始化 ****************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_conversation);

        init();

        // Marks the conversation read 300 ms after creation; the null check covers the case where
        // init finished the activity early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conversation != null) conversation.setRead();
            }
        }, 300);

        // initViews must follow init, since it reads the conversation and binds loading and the
        // navigation views that later callbacks use.
        initViews();
    }

    private void init() {
        context = this;

        // Snapshot of the signed-in member; its id is sent with every API call in this screen.
        currentMember = CurrentMember.mine(this);

        if (getIntent() != null)
            conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        // A conversation without an id or a peer member cannot be shown, so the activity closes;
        // finish only ends init, and onCreate still goes on to initViews.
        if (conversation == null || conversation.conversation_id == 0 || conversation.member == null) {
            finish();
            return;
        }

        conversationRequestModule = new ConversationRequestModule(this, self);
        // Registers for the @Subscribe handlers onConversationChange and onNewMsg; onDestroy
        // unregisters.
        AppBus.getInstance().register(this);

        StatUtil.viewPage(context, "conversation_detail");

        liveVideoActivity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoActivity.class);

        // 消除notify
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Clears the message notifications, since the user is now looking at the chat.
        notificationManager.cancel(PushNotifyService.NOTIFY_MSG);
        notificationManager.cancel(PushNotifyService.NOTIFY_MSG_HINT);
    }

    public MyInfoResponse getMyInfo() {
        return myInfo;
    }

    /**
     * Fetches the current member's info as seen by themselves (visitor_id equals the member id).
     * The result decides the top invite banner text and the experience card count on the input
     * bar, and supplies the rose balance used by updateConversation.
     */
    private void apiGetMyInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("visitor_id", currentMember.id);
        MiApi.getInstance().getMyInfo(currentMember.id, params).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                if (response.isSuccessful())
                    myInfo = response.body();
                // Runs even when the response failed, with myInfo possibly left from a previous
                // call or null, so the banner falls back to the no-cards text.
                setVideoInviteTopFloatViewVisibility(myInfo != null && myInfo.getVideoCard() != null);
                self.conversationInputArea.setExperienceCardsCount(myInfo != null && myInfo.getVideoCard() != null ? myInfo.getVideoCard().count : 0);
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {
                setVideoInviteTopFloatViewVisibility(false);
            }
        });
    }

    /**
     * **************************************** 接口监听 *****************************************
     */

    @Override
    protected void onStop() {
        super.onStop();
        // Refetches on stop so the conversation state is current; the super gift effect is stopped
        // so it does not keep playing in the background.
        fetchConversation();
        self.superGift.stopEffect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
        // Drops every pending runnable, including the gift loop, the delayed setRead calls and the
        // heart animation steps, so none touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) adapter.releaseMediaPlayer();
    }

    // 刷新列表
    private void updateList() {
        // Pushes msgs into the adapter and redraws everything that depends on the message list:
        // gift effects, the bottom controls and the top card.
        loading.hide();
        adapter.setMsgs(msgs);
        adapter.notifyDataSetChanged();

        checkGiftMsgs();

        updateBottom();
        updateTop();

        if (firstInit) {
            firstInit = false;
        } else {
            self.conversationInputArea.inputRequireFocus();
        }
    }

    // 获取会话信息
    private void fetchConversation() {
        // Reloads the conversation from the server and redraws the parts that depend on its flags.
        // Failures are ignored, so the last known conversation stays on screen.
        MiApi.getInstance().conversation(this.conversation.conversation_id, currentMember.id).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                if (response.isSuccessful()) {
                    // setConversation keeps the old object if the response has no member, so the
                    // adapter below always gets a conversation with a peer.
                    setConversation(response.body());
                    adapter.setConversation(conversation);
                    adapter.notifyDataSetChanged();

                    initNavi();  // 导航栏状态更新

                    refreshVideoCallButton(); // 体验卡判断

                    updateBottom();  // 底部可能有变化
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
            }
        });
    }

    /**
     * Loads one page of messages: msgId 0 sends no cursor and gets the newest page, while a
     * non-zero msgId (the oldest message shown) gets the page before it. Results are appended to
     * msgs, which keeps the newest-first order since older pages go to the end.
     */
    private void loadHistoryMsgs(final int msgId) {
        if (conversation == null || currentMember.id == null) return;
        MiApi.getInstance().msgs(conversation.conversation_id, currentMember.id, msgId == 0 ? null : msgId).enqueue(new Callback<Msg[]>() {
            @Override
            public void onResponse(Call<Msg[]> call, Response<Msg[]> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a reload of the newest page can overlap what is already shown, so
                    // duplicate checking runs only when msgId is 0 and both lists are non-empty.
                    if (msgId == 0 && msgs.size() > 0 && response.body().length > 0) {
                        //  判断有重复消息
                        arraylist.clear();
                        arraylist.addAll(Arrays.asList(response.body()));
                        for (int i = 0; i < msgs.size(); i++) {
                            for (int j = 0; j < arraylist.size(); j++) {
                                // Compares each local message with each returned one by msg_id and
                                // removes the local copy on a match; the size check keeps i valid
                                // after earlier removals shrink msgs.
                                if (i >= msgs.size() || msgs.get(i).msg_id != arraylist.get(j).msg_id)
                                    continue;
                                msgs.remove(i);
                            }
                        }
                    }
                    msgs.addAll(Arrays.asList(response.body()));
                    updateList();
                    // With the reversed layout, index msgs.size() - length is the newest message
                    // of the page just loaded: 20 shown plus 20 loaded gives size 40 and scrolls
                    // to position 20.
                    if (msgs.size() > 0)
                        list.scrollToPosition(response.body().length > 0 ? msgs.size() - response.body().length : msgs.size() - 1);
                }
            }

            @Override
            public void onFailure(Call<Msg[]> call, Throwable t) {
            }
        });
    }

    /**
     * ******************************************* UI部分 *******************************************
     */

    private void initViews() {
        initNavi();

        initList();

        initTop();

        initBottom();
    }

    /**
     * Wires the top profile card to the member detail page and the floating banner to the
     * blind-date video invite.
     */
    private void initTop() {
        self.conversationTopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Picks the peer by checking whether the female slot is the current member; if so
                // the male member is shown, otherwise the female.
                Member member = conversation.female_member.member_id.equals(currentMember.id) ? conversation.male_member : conversation.female_member;

                onClickView(member);
            }
        });

        self.videoInviteTopFloatView.setOnVideoViewClickListener(new OnVideoViewClickListener() {

            @Override
            public void onClick(View view) {
                // The invite is sent only when NimLiveUtils does not forbid it for this peer; the
                // click is counted for statistics either way.
                if (!NimLiveUtils.isProhibitChatVideoInvite(ConversationActivity.this, true, conversation.member.member_id)) {
                    conversationRequestModule.inviteVideoLive(conversation.member.member_id, null, new MyApiRequestCallBack());
                }
                StatUtil.count(context, "click_top_chat_invite_button", "conversation_detail");
            }
        });
    }

    /**
     * 配对视频邀请顶部提示层(隐藏/显示)
     */
    private void setVideoInviteTopFloatViewVisibility(boolean hasExperienceCards) {
        // The banner is shown only when neither side is a matchmaker, the server allows a
        // blind-date request and no invite has succeeded yet; any other case hides it.
        if (!currentMember.isMatchmaker
                && conversation != null
                && conversation.member != null
                && !conversation.member.is_matchmaker
                && conversation.show_blind_date_request
                && !invitedSuccess) {
            self.videoInviteTopFloatView.setVisibility(View.VISIBLE);
            self.videoInviteTopFloatView.setContentText(getString(hasExperienceCards ? R
                    .string.video_invite_top_view_has_cards : R.string.video_invite_top_view_female_like));
        } else {
            self.videoInviteTopFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the top card with the peer's age, height, location and description when showTop allows
     * it, otherwise hides it.
     */
    private void updateTop() {
        Member member;
        if (conversation.female_member.member_id.equals(currentMember.id))
            member = conversation.male_member;
        else
            member = conversation.female_member;

        if (showTop()) {
            // The avatar URL is resized to the view's layout size, so the image request matches
            // the on-screen box.
            String avatarUrl = CommonUtils.resizeUrl(member.avatar_url, self.conversationTopAvatar.getLayoutParams().width, self.conversationTopAvatar.getLayoutParams().height);
            self.conversationTopArea.setVisibility(View.VISIBLE);
            self.conversationTopInfo.setText(member.age + "岁   " + member.height + "cm   " + member.location);
            self.conversationTopDesc.setText(member.content);
            // Female members see a blurred avatar until the conversation grants see_info; all
            // other cases load the normal image.
            if (currentMember.isFemale() && !conversation.see_info)
                ImageDownloader.getInstance().loadWithBlur(context, self.conversationTopAvatar, avatarUrl);
            else
                ImageDownloader.getInstance().load(context, self.conversationTopAvatar, avatarUrl, R.drawable.mi_img_avatar_default);
        } else {
            self.conversationTopArea.setVisibility(View.GONE);
        }
    }

    /**
     * The top card is only for bump-type conversations and disappears as soon as any message comes
     * from another member. Messages with no member_id, such as system entries, do not count, so an
     * empty list or one with only this member's messages keeps the card.
     */
    private boolean showTop() {
        if (conversation.isDuiduiBump()) {
            for (Msg msg : msgs)
                if (msg.member_id != null && !msg.member_id.equals(currentMember.id))
                    return false;
            return true;
        }
        return false;
    }

    /**
     * Connects the input bar, join/refuse buttons, audio recorder, gift panel and quick phrases to
     * this activity. It runs once from initViews, while the visible controls are chosen later by
     * updateBottom.
     */
    private void initBottom() {
        self.conversationInputArea.setListerner(ConversationActivity.this);
        self.conversationInputArea.setAudioButtonListener(ConversationActivity.this);
        self.conversationBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(context, "click_join_conversation", "conversation_detail");
                // JOIN and BLACK go through updateConversation; a BLACK result closes the screen
                // with an isRemove result.
                updateConversation(Conversation.Action.JOIN);
            }
        });
        self.conversationBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(context, "click_remove_conversation", "conversation_detail");
                updateConversation(Conversation.Action.BLACK);
            }
        });
        self.conversationBtnRecordAudio.setListener(ConversationActivity.this);

        // 初始化礼物面板
        self.sendGiftsView.setViewType(SendGiftsView.ViewType.CONVERSATION, conversation == null ? "" : "" + conversation.conversation_id);
        self.sendGiftsView.initData(null, SendGiftsView.GiftSceneType.AUDIO, false, false);

        // 初始化快捷话术
        if (conversation != null) {
            words = conversation.getCustomMsgKeys();
            customMsgMap = conversation.custom_msg;
        }

        self.conversationInputArea.setGiftIconViewClickListener(new MsgInputView.GiftIconViewClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation == null || conversation.member == null || conversation.member.member_id == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.btn_gift:
                        // Gifts always go to the member of the other sex in the conversation,
                        // chosen by the current member's sex.
                        self.sendGiftsView.open(currentMember.isFemale() ? conversation.male_member.member_id : conversation.female_member.member_id, SendGiftsView.GiftSceneType.AUDIO, true);
                        break;
                    case R.id.btn_words:
                        showWordsSelectDialog();
                        break;
                    case R.id.videoInviteBtn:
                        // The second argument tells the request module whether the peer is a
                        // matchmaker.
                        conversationRequestModule.inviteIntoVideoLive(conversation.member.member_id,
                                conversation.member != null && conversation.member.is_matchmaker, null, new
                                        MyApiRequestCallBack());
                        StatUtil.count(context, "click_bottom_chat_invite_button", "conversation_detail");
                        break;
                    default:
                        break;
                }
            }
        });

        self.sendGiftsView.setSendGiftListener(new SendGiftsView.SendGiftListener() {
            @Override
            public void onViewOpened() {
            }

            // After a gift is sent the newest page is reloaded from scratch so the consume-record
            // message and its effect appear, and my info is refetched for the new rose count.
            @Override
            public void onSuccess(String target_member_id, Gift gift) {
                if (conversation != null) {
                    msgs.clear();
                    loadHistoryMsgs(0);
                    // 更新玫瑰数量
                    apiGetMyInfo();
                }
            }
        });
    }

    /**
     * Opens a wheel picker over the quick-phrase keys and sends the mapped text for the chosen key
     * as a plain text message. Missing or empty phrase data shows an error toast instead.
     */
    private void showWordsSelectDialog() {
        if (words == null || words.size() == 0 || customMsgMap == null || customMsgMap.size() == 0) {
            Toast.makeText(this, "获取话术信息失败", Toast.LENGTH_SHORT).show();
            return;
        }

        CustomDialog wordDialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {

            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // Guards against a selection outside the key list before the lookup.
                if (dialog.SELECT_INDEX >= 0 && dialog.SELECT_INDEX < words.size()) {
                    sendMsg(Msg.Type.Text, null, customMsgMap.get(words.get(dialog.SELECT_INDEX)));
                }
            }
        });

        wordDialog.textHeader.setText("快捷话术");
        // The wheel starts in the middle of the list: with 5 phrases it starts at index 2.
        wordDialog.setWheeSelectItems(words, words.size() / 2);
    }

    /**
     * Rebuilds the bottom area: every control is hidden first, then one set is shown by sex. A
     * closed conversation (open false) leaves the whole bottom area hidden.
     */
    private void updateBottom() {
        Logger.i(TAG, "updateBottom");
        clearBottom();

        if (conversation.open) {
            if (currentMember.isFemale())
                initFemaleBottom();
            else
                initMaleBottom();
        }
    }

    /**
     * Bus handler for conversation updates, including the ones this activity posts itself in
     * updateConversation. Events for other conversations and null events are ignored.
     */
    @Subscribe
    public void onConversationChange(Conversation c) {
        Logger.i(TAG, "onConversationChange :: conversation = " + c);
        if (c == null || c.conversation_id != this.conversation.conversation_id) return;
        setConversation(c);

        initNavi();  // 导航栏状态更新

        adapter.setConversation(c);
        adapter.notifyDataSetChanged();

        updateList();

        updateBottom();
    }

    /**
     * Hides all five bottom controls, so each show method starts from a blank bottom area.
     */
    private void clearBottom() {
        self.conversationInputArea.setVisibility(View.GONE);
        self.conversationJoinArea.setVisibility(View.GONE);
        self.conversationServiceArea.setVisibility(View.GONE);
        self.conversationAskingArea.setVisibility(View.GONE);
        self.conversationBtnRecordAudio.setVisibility(View.GONE);

    }

    /**
     * Bus handler for new messages, also called directly by onMsgSend. Messages of other
     * conversations are ignored, and a msg_id already in the list is dropped, so the same message
     * arriving from both paths is shown once.
     */
    @Subscribe
    public void onNewMsg(Msg msg) {
        Log.e(TAG, "onNewMsg: " + msg.toString());
        if (msg.conversation_id != conversation.conversation_id) return;
        loading.hide();

        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msg.msg_id == msgs.get(i).msg_id) return;
        }
        // Index 0 is the newest position in the reversed list, so the new message appears at the
        // bottom of the screen.
        msgs.add(0, msg);

        // Read state is only touched for non-Hint messages with a type: a message from the other
        // side sets read true, one this member just sent sets it false.
        if (!TextUtils.isEmpty(msg.meta_type) && !msg.meta_type.equals("Hint")) {
            if (!isMySend) {
                adapter.setRead(true);
            } else {
                adapter.setRead(false);
            }
        }

        adapter.notifyDataSetChanged();

        checkGiftMsgs();

        updateBottom();
        list.scrollToPosition(0);

        updateBottom();
        updateTop();

        self.conversationInputArea.inputRequireFocus();
    }

    /**
     * Removes the temporary compressed image after an upload, whether it succeeded or failed;
     * other message types and uncompressed files are left alone.
     */
    private void deleteFile(File file, Msg.Type type) {
        /* 图片资源: only the compressed copy; the original photo is sent when compressing failed */
        if (file != null && file.exists() && Msg.Type.Image == type && file.getName().startsWith("compress"))
            file.delete();

    }

    /**
     * Builds the multipart field meta[content] from the file if one is given, otherwise from
     * non-empty text, and posts it with the type name. Only one send can be in flight: a call
     * while sending is true returns at once, and onMsgSend clears the flag.
     */
    private void sendMsg(Msg.Type type, File file, String text) {
        msgType = null;
        if (sending) return;

        msgType = type;
        Logger.i(TAG, "sendMsg :: type = " + type + " file = " + file + ", text = " + text);
        // The statistics key includes the type name, so each message type is counted separately.
        StatUtil.count(context, "click_send_msg_" + type.type, "conversation_detail");
        MultipartBody.Part param = null;

        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Files are sent with their own file name as the part's file name; the content type is
            // multipart/form-data for every file type.
            param = MultipartBody.Part.createFormData("meta[content]", file.getName(), requestFile);
        } else if (!TextUtils.isEmpty(text)) {
            param = MultipartBody.Part.createFormData("meta[content]", text);
        }

        if (param == null) {
            Toast.makeText(this, "不能发送空的内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        sending = true;

        loading.show();

        if (conversation != null)
            MiApi.getInstance().send_msg(conversation.conversation_id, currentMember.id, type.type, param).enqueue(onMsgSend);
    }

    /**
     * Decides what a female member sees. The join/refuse area appears for a normal (not bump, not
     * private) conversation unless it was opened from the chat list, or it is a question opened
     * from a bump; every other case gets the input bar.
     */
    private void initFemaleBottom() {
        if (!conversation.isDuiduiBump() && !conversation.private_chat && !"action.from.chat".equals(getIntent().getAction()))
            if (!(conversation.asking && "action.from.duiduibump".equals(getIntent().getAction())))
                self.conversationJoinArea.setVisibility(View.VISIBLE);
            else
                showInputArea();
        else
            showInputArea();
    }

    /**
     * Clears first so the input bar is the only visible bottom control.
     */
    private void showInputArea() {
        clearBottom();
        self.conversationInputArea.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a conversation action (JOIN, BLACK or USE_ROSE) and applies the returned conversation.
     * The free-chat button is disabled for the duration so a second tap cannot send a second
     * request.
     */
    private void updateConversation(final Conversation.Action action) {
        if (conversation == null) {
            return;
        }
        loading.show();
        self.conversationBtnFreeChat.setClickable(false);
        MiApi.getInstance().updateConversation(conversation.conversation_id, currentMember.id, action.getValue()).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                loading.hide();
                self.conversationBtnFreeChat.setClickable(true);
                if (response.isSuccessful() && response.body() != null) {
                    // For non-VIP members a USE_ROSE success spends roses locally without
                    // refetching: with 10 roses and a cost of 2, the toast shows 2 spent and 8
                    // left, and myInfo is set to 8.
                    if (action == Conversation.Action.USE_ROSE && myInfo != null && !myInfo.getVip()) {
                        int rose_count = myInfo.getRoseCount() - currentMember.consume_rose_count;
                        Toast.makeText(context, getString(R.string.daltavia_toast_click_chat, "" + currentMember
                                .consume_rose_count, "" + rose_count), Toast.LENGTH_SHORT).show();
                        myInfo.setRoseCount(rose_count);
                    }
                    setConversation(response.body());
                    // Broadcasts the new conversation so other screens update; this activity
                    // receives it too through onConversationChange.
                    AppBus.getInstance().post(conversation);

                    // 删除本地的Member数据
                    if (conversation != null && conversation.member != null) {
                        // The cached peer record is deleted and the member is posted so listeners
                        // reload fresh member data.
                        conversation.member.deleteFromDb();
                        AppBus.getInstance().post(conversation.member);
                    }

                    if (conversation.free || naviBar.conversationStatusText.getVisibility() == View.GONE)
                        naviBar.conversationStatusText.setVisibility(View.VISIBLE);
                    // A BLACK action ends the chat: the caller gets RESULT_OK with isRemove set,
                    // and the activity closes.
                    if (action == Conversation.Action.BLACK) {
                        Intent i = new Intent();
                        i.putExtra("isRemove", "remove");
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        updateBottom();
                    }
                } else {
                    try {
                        String error = response.errorBody().string();
                        // Client errors from 400 through 500 show the server's message, except the
                        // rose-shortage message, which opens the buy-roses page. Other codes show
                        // a generic server error.
                        if (response.code() >= 400 && response.code() <= 500) {
                            if (error.contains("玫瑰不足"))
                                CommonUtils.gotoBuyRose(context, "click_free_chat%conversation_detail");
                            else
                                Toast.makeText(context, "请求失败:" + error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "服务器错误!", Toast.LENGTH_SHORT).show();
                            Logger.i(TAG, "error = " + error);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
                loading.hide();
                self.conversationBtnFreeChat.setClickable(true);
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Each time the screen comes back, the conversation, the newest message page and my info are
     * all refetched; msgs is emptied first so the reload replaces what was shown.
     */
    @Override
    protected void onResume() {
        super.onResume();

        fetchConversation();  // 每次打开刷新会话数据

        MobclickAgent.onResume(this);
        if (msgs != null) msgs.clear();
        else loading.show();
        loadHistoryMsgs(0);
        apiGetMyInfo();
    }

    /**
     * Newest message, or null for an empty list, since msgs is ordered newest first.
     */
    private Msg lastMsg() {
        return msgs.size() > 0 ? msgs.get(0) : null;
    }

    /**
     * Newest message that is not a Hint. If the newest is not a Hint (or the list is empty) it is
     * returned directly; otherwise the list is scanned from the newest down, and null means every
     * message is a Hint.
     */
    private Msg lastNoneHintMsg() {
        Msg msg = lastMsg();
        if (msg == null || !"Hint".equals(msg.meta_type)) return msg;

        for (Msg m : msgs)
            if (!"Hint".equals(m.meta_type))
                return m;
        return null;
    }

    /**
     * Decides what a male member sees: the input bar in a free conversation, the answer controls
     * while a question is open, and the rose payment area otherwise.
     */
    private void initMaleBottom() {
        if (conversation.free) // 免费会话
            showInputArea();
        else if (conversation.asking) {// 提问中
            Msg msg = lastNoneHintMsg();
            Logger.i(TAG, "initMaleBottom :: last = " + msg);
            // The answer controls appear only when the newest real message is not from this
            // member, that is, when it is his turn to answer; once he has replied nothing is
            // shown.
            if (msg == null || TextUtils.isEmpty(msg.member_id) || currentMember == null || !msg.member_id.equals(currentMember.id))
                showAnswerLayout();
        } else {// 升级收费
            showService();
        }
    }

    /**
     * Shows the pay-to-chat button; NoDoubleClickListener with 1500 ends repeated taps within that
     * time so only one USE_ROSE request goes out.
     */
    private void showService() {
        self.conversationServiceArea.setVisibility(View.VISIBLE);
        self.conversationBtnFreeChat.setText(getString(R.string.daltavia_dialog_manage_chat));
        self.conversationBtnFreeChat.setOnClickListener(new NoDoubleClickListener(1500) {
            @Override
            public void onNoDoubleClick(View v) {
                StatUtil.count(context, "click_free_chat", "conversation_detail");
                updateConversation(Conversation.Action.USE_ROSE);
            }
        });
    }

    /**
     * Sets up the single answer button from the newest message's type. Its label is later read by
     * sendAnswer and onNewSendMeta, so the label strings here must match the cases there. Nothing
     * is shown when the list is empty or the newest message is a Q&A entry.
     */
    private void showAnswerLayout() {
        Msg last = lastMsg();
        if ((last == null) || last.isQa()) return;
        self.conversationAskingArea.setVisibility(View.VISIBLE);
        self.conversationBtnAsking.setVisibility(View.VISIBLE);
        switch (last.meta_type) {
            case "Text":
                self.conversationBtnAsking.setText("点击输入");
                break;
            case "Image":
                self.conversationBtnAsking.setText("发送图片");
                break;
            case "Audio":
                // Audio answers use the record button instead of the text button; showAudioRecord
                // hides the answer button and shows the recorder.
                showAudioRecord();
                break;
            case "Distance":
                self.conversationBtnAsking.setText("发送位置");
                break;
            case "Hint":
                // 最后一条是提示时, 按之前最近一条消息的类型决定回答方式
                boolean last_answer_found = false;
                for (Msg msg : msgs) {
                    if (last_answer_found) break;
                    if ("Text".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("点击输入");
                        last_answer_found = true;
                    } else if ("Image".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送图片");
                        last_answer_found = true;
                    } else if ("Audio".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送语音");
                        showAudioRecord();
                        last_answer_found = true;
                        self.conversationBtnAsking.setText("发送语音");
                    } else if ("Distance".equals(msg.meta_type)) {
                        self.conversationBtnAsking.setText("发送位置");
                        last_answer_found = true;
                    }
                }
                // With no typed message found the button is hidden, and its label is reset to the
                // text-input label.
                if (!last_answer_found) {
                    self.conversationBtnAsking.setVisibility(View.GONE);
                    self.conversationBtnAsking.setText("点击输入");
                }
                break;
            default:
                break;
        }

        self.conversationBtnAsking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(context, "click_answer_question", "conversation_detail");
                sendAnswer();
            }
        });
    }

    /**
     * Hides the soft keyboard and collapses the input option panel, resetting its audio icon.
     * Nothing happens when no view has focus; the option views and the input manager are looked up
     * once and cached.
     */
    private void hideInput() {
        View view = ConversationActivity.this.getCurrentFocus();
        if (view != null) {
            if (optionsArea == null)
                optionsArea = self.conversationInputArea.layout.inputOptionsArea;
            if (imm == null)
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (optionsArea.getVisibility() == View.VISIBLE) {
                if (btnAudioOption == null)
                    btnAudioOption = self.conversationInputArea.layout.inputBtnAudioOption;
                btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_n);
                optionsArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A text question switches to the input bar; any other type is dispatched by the answer
     * button's current label through onNewSendMeta.
     */
    private void sendAnswer() {
        Msg last = lastNoneHintMsg();
        if (last != null && last.meta_type.toLowerCase().equals("text")) {
            showInputArea();
        } else if (lastMsg() != null && self.conversationBtnAsking.getText() != null) {
            onNewSendMeta("" + self.conversationBtnAsking.getText().toString());
        }
    }

    /**
     * Handles non-text sends from the input bar by lowercased type name; names other than image,
     * audio and distance do nothing.
     */
    private void onSendMeta(String type) {
        switch (type.toLowerCase()) {
            case "image":
                choosePicture();
                break;
            case "audio":
                showAudioRecord();
                break;
            case "distance":
                sendLocation();
                break;
        }
    }

    // 按回答按钮上的文字决定发送类型
    private void onNewSendMeta(String type) {
        // Matches the exact labels set in showAnswerLayout; any other label, such as the
        // text-input one, does nothing.
        switch (type) {
            case "发送图片":
                choosePicture();
                break;
            case "发送语音":
                showAudioRecord();
                break;
            case "发送位置":
                sendLocation();
                break;
        }
    }

    private void choosePicture() {
        Intent i = new Intent(this, SendPhotoActivity.class);
        i.putExtra("title", "选择图片");
        i.setAction("action.send.image.msg");
        startActivityForResult(i, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful photo pick is handled; a cancelled pick is ignored silently.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getParcelableExtra("uri");
                onImageChoosed(uri);
            } else
                Toast.makeText(this, "获取图片文件出错", Toast.LENGTH_SHORT).show();
        }
    }

    private void onImageChoosed(Uri uri) {
        Logger.i(TAG, "onImageChoosed :: uri = " + uri);
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
        } else {
            loading.show();
            // The path goes into the file field so onMsgSend can delete the compressed copy after
            // the upload.
            file = null;
            if (uri.toString().contains("file://"))
                file = new File(uri.toString().replace("file://", ""));
            else
                file = new File(FileUtils.getPath(this, uri));
            sendMsg(Msg.Type.Image, file, "");
        }
    }

    /**
     * Replaces the bottom area with the audio record button; recordings come back through
     * onSend(Uri).
     */
    private void showAudioRecord() {
        clearBottom();
        self.conversationAskingArea.setVisibility(View.VISIBLE);
        self.conversationBtnAsking.setVisibility(View.GONE);
        self.conversationBtnRecordAudio.setVisibility(View.VISIBLE);
    }

    // 获取位置信息失败
    private void onLocationFaild() {
        Toast.makeText(context, "位置获取失败, 请打开获取位置权限", Toast.LENGTH_SHORT).show();
        loading.hide();
    }

    // 获取IP地址信息
    private void getLocationWithIp() {
        loading.show();
        MiApi.getInstance().location("http://restapi.amap.com/v3/ip", "YOUR_AMAP_KEY").enqueue(new Callback<LocationResult>() {
            @Override
            public void onResponse(Call<LocationResult> call, Response<LocationResult> response) {
                loading.hide();
                if (response.isSuccessful()) {
                    LocationResult result = response.body();
                    Logger.i(TAG, "on Gaode Location " + result);
                    if (result.isSuccess())
                        sendMsg(Msg.Type.Distance, null, "我的位置," + result.lat() + "," + result.lng());
                    else
                        onLocationFaild();
                } else {
                    onLocationFaild();
                }
            }

            @Override
            public void onFailure(Call<LocationResult> call, Throwable t) {
                loading.hide();
                Logger.i(TAG, "onFailure :: t = " + t.getMessage());
                onLocationFaild();
            }
        });
    }

    // 发送位置信息
    private void sendLocation() {
        Logger.i(TAG, "sendLocation ::");
        loading.show();
        GeocodeUtils geocodeUtils = new GeocodeUtils();
        geocodeUtils.setGeocodeCallBackListener(this);
        geocodeUtils.getLocation(this, false);
    }

    // 初始化列表界面
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts index 0 at the bottom, matching the newest-first
        // order of msgs.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        list = self.msgsList;
        adapter = new MsgsAdapter(this, null, this, msgs);
        adapter.setConversation(conversation);

        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        if (msgs.size() > 0) list.scrollToPosition(0);

        self.SwipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        self.SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling loads the page older than the last (oldest) entry in msgs; with no
                // messages nothing is loaded. The spinner is stopped at once rather than when the
                // request ends.
                if (msgs.size() > 0) {
                    loadHistoryMsgs(msgs.get(msgs.size() - 1).msg_id);
                    adapter.notifyDataSetChanged();
                }
                self.SwipeRefreshLayout.setRefreshing(false);
            }

        });

        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
                    yLayoutNaviReport.setVisibility(View.GONE);
                }
                hideInput();
                // Returning false lets the list still scroll and handle taps after the menu and
                // keyboard are dismissed.
                return false;
            }
        });

        // 1v1直播间聊天通知
        if (conversation != null && conversation.fromVideoRoom && currentMember != null && currentMember.sex == 1) {
            if (!PrefUtils.getBoolean(context, "notice_one_to_one")) {
                Toast.makeText(context, "一对一视频后可以获得系统奖励红包", Toast.LENGTH_SHORT).show();
            }
            PrefUtils.putBoolean(context, "notice_one_to_one", true);
        }

        // 体验卡判断
        refreshVideoCallButton();

        // 初始化视频邀请模块
        final VideoCallRequestModule module = new VideoCallRequestModule(this);

        // 邀请视频按钮
        self.imgStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversation != null && conversation.member != null) {
                    // The module reports when to show or hide the loading view through this
                    // callback.
                    module.sendVideoCallInvite(conversation.member.member_id, new VideoCallRequestModule
                            .VideoCallLoadingEvent() {
                        @Override
                        public void setLoadingViewStatus(boolean isShow) {
                            if (isShow) {
                                loading.show();
                            } else {
                                loading.hide();
                            }
                        }
                    });
                    StatUtil.count(context, "click_cupid_video_invite", "conversation_detail");
                }
            }
        });
    }

    /**
     * Taps outside the list also close the report menu and the keyboard before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
            yLayoutNaviReport.setVisibility(View.GONE);
        }
        hideInput();
        return super.onTouchEvent(event);
    }

    // 初始化导航栏
    private void initNavi() {
        loading = self.conversationItemLoading;
        naviBar = self.conversationNavi;
        yLayoutNaviReport = self.conversationNaviReport;
        btnReport = self.daltaviaNaviReport;
        btnBlock = self.daltaviaNaviDefriend;

        loading.hide();
        naviBar.root.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        naviBar.title.setVisibility(View.GONE);
        naviBar.conversationArea.setVisibility(View.VISIBLE);
        naviBar.conversationStatusImage.setVisibility(View.VISIBLE);
        setNavStatus();
    }

    /**
     * Builds the report picker once and reuses it. The reason sent is the chosen item followed by
     * " -> " and any extra text, for example the first item plus a note becomes item -> note.
     */
    private void showReportDialog() {
        Logger.i(TAG, "showReportDialog :: ");
        if (reportDialog == null) {
            final String[] items = {"代孕", "酒托", "钱财欺骗", "资料虚假", "昵称不雅", "其他"};
            reportDialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {

                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    if (dialog.SELECT_INDEX >= 0 && dialog.SELECT_INDEX < items.length) {
                        String extra = String.valueOf(dialog.editTextContent.getText());
                        String reason = items[dialog.SELECT_INDEX] + " -> ";
                        if (!TextUtils.isEmpty(extra)) {
                            reason += extra;
                        }
                        apiReportMember(reason, Report.Type.Report.value);
                    }
                }

            });
            reportDialog.editTextContent.setVisibility(View.VISIBLE);
            reportDialog.editTextContent.setHint(R.string.mi_reporter_reason_add_hint);
            reportDialog.textHeader.setText(R.string.mi_reporter_center);

            // Offset 1 and start index 2 only position the wheel; the index check in the callback
            // still guards the lookup.
            reportDialog.wheeListContent.setOffset(1);
            reportDialog.setWheeSelectItems(Arrays.asList(items), 2);
        }
        reportDialog.show();
    }

    /**
     * Confirmation dialog for blocking the peer; created once, with its text and buttons reset on
     * each show.
     */
    private void showBlockDialog() {
        Logger.i(TAG, "showBlockDialog :: ");
        if (defriendDialog == null) {
            defriendDialog = new CustomDialog(context, null, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    apiReportMember("", Report.Type.Block.value);
                }

            });
        }

        defriendDialog.layoutTop.setVisibility(View.GONE);
        defriendDialog.textContent.setText("是否确定拉黑该用户?");
        defriendDialog.textContent.setGravity(Gravity.CENTER);
        defriendDialog.textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        defriendDialog.btnNegative.setText(R.string.mi_dialog_btn_negative_title);
        defriendDialog.btnPositive.setText(R.string.mi_dialog_btn_positive_title);
        defriendDialog.show();
    }

    /**
     * Sends a report or block for the peer with the member's id and token. Either kind, on
     * success, is followed by a BLACK update, which removes the conversation and closes the
     * screen.
     */
    private void apiReportMember(String reason, final int type) {
        loading.show();

        ReportData data = new ReportData();
        data.user_id = currentMember.id;
        data.token = currentMember.token;
        Report report = new Report();
        report.reported_member_id = conversation.member.member_id;
        report.reason = reason;
        report.report_type = type;
        data.report = report;

        MiApi.getInstance().postReport(data).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                loading.hide();
                if (response.isSuccessful()) {
                    Logger.i(TAG, "onResponse :: " + response.body());
                    Toast.makeText(context, (type == Report.Type.Report.value ? "举报" : " 拉黑 ") + "成功!", Toast.LENGTH_SHORT).show();
                    updateConversation(Conversation.Action.BLACK);
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
                loading.hide();
                Logger.i(TAG, "onFailure :: response = " + call.request() + t.getMessage());
            }
        });
    }

    /**
     * **************************************** 接口实现 *****************************************
     */

    @Override
    public void onClickView(Object object) {
        // Handles taps coming from the message list and the top card: answers are sent as
        // messages, members open their detail page.
        if (object instanceof Answer) {
            Answer answer = (Answer) object;
            // Answers share the sending flag and onMsgSend with sendMsg, so an answer cannot be
            // sent while another message is in flight.
            if (sending) return;
            sending = true;
            StatUtil.count(context, "click_send_msg_answer", "conversation_detail");
            if (conversation != null)
                MiApi.getInstance().answer(conversation.conversation_id, currentMember.id, answer.answer_id).enqueue(onMsgSend);
        } else if (object instanceof Member) {
            Member member = (Member) object;
            if (member.member_id.equals(currentMember.id)) return;
            // Female members cannot open the profile until the conversation grants see_info; a tap
            // on one's own avatar does nothing.
            if (currentMember.isFemale() && !conversation.see_info) {
                StatUtil.count(context, "on_enter_info_faild", "conversation_detail");
                Toast.makeText(this, "再多聊几句吧", Toast.LENGTH_SHORT).show();
            } else {
                StatUtil.count(context, "click_member_detail", "conversation_detail");

                CommonUtils.gotoMemberDetail(context, member.member_id, "conversation", null, null);
            }
        }
    }

    /**
     * Called by the input bar: text goes straight to sendMsg, other types are routed by name
     * through onSendMeta.
     */
    @Override
    public void onSend(Msg.Type type, Serializable data) {
        Logger.i(TAG, "onSend :: " + type + ", data = " + data);
        if (type == Msg.Type.Text) sendMsg(type, null, data.toString());
        else onSendMeta(type.type);
    }

    /**
     * Accepts or refuses a team invite found in the message list. An agree or success status opens
     * the team chat and closes this screen; any other status reloads the newest messages to show
     * the updated invite.
     */
    @Override
    public void onTeamInviteClick(TeamRequest mTeamRequest, boolean isAgree) {
        String status = isAgree ? "agree" : "refuse";
        MiApi.getInstance().joinOrRejectTeam(String.valueOf(mTeamRequest.team_id), currentMember.id, mTeamRequest.id, status).enqueue(new Callback<TeamJoin>() {
            @Override
            public void onResponse(Call<TeamJoin> call, Response<TeamJoin> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        TeamJoin teamJoin = response.body();
                        if ("agree".equals(teamJoin.team_invite.status) || "success".equals(teamJoin.team_invite.status)) {
                            Intent intent = new Intent(context, TeamConversationActivity.class);
                            intent.putExtra("team", teamJoin.team);
                            startActivity(intent);
                            finish();
                        } else {
                            loadHistoryMsgs(0);
                        }
                    }
                } else {
                    MiApi.makeTextBuyRosesOrVideoAuth(context, "click_join_team%conversation_detail", context.getString(R.string.video_call_send_invite_no_roses), response);
                }
            }

            @Override
            public void onFailure(Call<TeamJoin> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Back is handled in priority order: a bump chat of a female member not yet private asks to
     * join or delete, then an open report menu is closed, then an open gift panel is hidden, and
     * only then the screen closes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (conversation.isDuiduiBump() && currentMember.isFemale() && !conversation.private_chat) {
            showConfirmDialog();
        } else if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
            yLayoutNaviReport.setVisibility(View.GONE);
        } else if (self.sendGiftsView.getVisibility() == View.VISIBLE) {
            self.sendGiftsView.hide();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Built once; join keeps the chat (JOIN), delete removes it (BLACK) and so also closes the
     * screen.
     */
    private void showConfirmDialog() {
        if (dialog == null) {
            dialog = new CustomDialog(this, null, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    updateConversation(Conversation.Action.BLACK);
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    updateConversation(Conversation.Action.JOIN);
                }
            });

            dialog.textHeader.setText("提示");
            dialog.textContent.setText("可加入私聊，否则关闭会话，无法再继续聊天");
            dialog.btnPositive.setText("加入私聊");
            dialog.btnNegative.setText("删除会话");
        }
        dialog.show();
    }

    /**
     * Recorder callback with the finished audio file; a file URI is stripped to its path, any
     * other URI uses its path part.
     */
    @Override
    public void onSend(Uri file) {
        loading.show();
        if (file != null) {
            Logger.i(TAG, "---------音频文件----------" + file.getPath());

            File audioFile;
            if (file.toString().contains("file://")) {
                audioFile = new File(file.toString().replace("file://", ""));
            } else {
                audioFile = new File(file.getPath());
            }

            sendMsg(Msg.Type.Audio, audioFile, null);
        }
    }

    @Override
    public void onCancle(AudioRecordButton.Type type) {

    }

    /**
     * Device location callback. A null location falls back to the IP lookup; otherwise the
     * coordinates are sent as a Distance message, for example label,31.2,121.5 for lat 31.2 and
     * lng 121.5.
     */
    @Override
    public void onGetLocation(Location location, Address address, String province, String city) {
        loading.hide();
        if (location == null) {
            getLocationWithIp();
        } else {
            String lng = String.valueOf(location.getLongitude());
            String lat = String.valueOf(location.getLatitude());
            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                sendMsg(Msg.Type.Distance, null, "我的位置," + lat + "," + lng);
            } else {
                Toast.makeText(this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the conversation read 200 ms after pausing, so messages seen just before leaving
        // count as read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conversation != null) conversation.setRead();
            }
        }, 200);
        MobclickAgent.onPause(this);
    }

    /**
     * Scans every loaded message once and starts effects for the new ones. Each handled message
     * gets a pref key such as msg_42_gift_showed for msg_id 42, so reloads and later visits never
     * replay it.
     */
    private void checkGiftMsgs() {
        for (Msg msg : msgs) {
            if (PrefUtils.getBoolean(context, "msg_" + msg.msg_id + "_gift_showed", false)) continue;

            if ("ConsumeRecord".equals(msg.meta_type) && null != msg.consume_record
                    && null != msg.consume_record.gift && null != msg.member) {
                PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true);

                SendGift sendGift = new SendGift();
                sendGift.fromMember = msg.member;
                // The target is the female member when the sender is the male member, and the male
                // member in every other case.
                sendGift.targetMember = conversation.male_member != null
                        && null != msg.member.member_id
                        && msg.member.member_id.equals(conversation.male_member.member_id) ?
                        conversation.female_member
                        : conversation.male_member;
                // The gift is built with the record's count, which showNormalGiftEffect later
                // counts up to.
                sendGift.gift = msg.consume_record.gift.liveGift(msg.consume_record.count);
                sendGifts.add(sendGift);
            } else if ("Hint".equals(msg.meta_type)
                    && null != msg.hint
                    && null != msg.hint.getContent(context)
                    && msg.hint.getContent(context).contains("开启畅聊模式")) {
                PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true);

                self.favor.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 20 roses are added 1000 ms after the hint is seen, and the layer is
                        // hidden again 3000 ms later.
                        for (int i = 0; i < 20; i++) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                self.favor.addHeart(getDrawable(R.drawable.icon_rose), 1.5f, 0);
                            } else {
                                self.favor.addHeart(getResources().getDrawable(R.drawable.icon_rose), 1.5f, 0);
                            }
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                self.favor.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }, 1000);
            }
        }

        // Starts the gift loop after the scan; sendGiftsRunnable stops reposting itself once the
        // queue is empty.
        handler.postFrequencyly(sendGiftsRunnable, 1000);
    }

    /**
     * One queued gift effect: who sent it, who receives it and the gift to show.
     */
    private class SendGift {
        private Member fromMember;
        private Member targetMember;
        private Gift gift;

        /**
         * True when the gift goes to the current member; it selects the left layout and the "to
         * you" wording.
         */
        boolean isLeft() {
            return targetMember != null && targetMember.member_id != null && targetMember.member_id.equals(currentMember.id);
        }
    }

    /**
     * 普通礼物特效
     */
    private void showNormalGiftEffect(SendGift sendGift, final NormalGiftEffectHolder holder) {
        self.normalEffectLayout.addView(holder.rootView, 0);

        ImageDownloader.getInstance().loadCirCle(context, holder.imgAvatar, sendGift.fromMember.avatar_url, R.drawable.daltavia_img_avatar_bg);
        ImageDownloader.getInstance().load(context, holder.iconRose, sendGift.gift.icon_url, R.drawable.daltavia_img_gift_giving_icon);
        final SendGift gift = sendGift;
        // The count starts hidden and shows X1 for multi-gifts, or the real count when it is 1 or
        // less.
        holder.txtRoseCount.setText("X" + (gift.gift.count <= 1 ? gift.gift.count : 1));
        holder.txtRoseCount.setVisibility(View.INVISIBLE);
        holder.txtToNick.setText("送" + (gift.isLeft() ? "你" : "TA") + gift.gift.name);
        holder.animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (gift.gift.count > 1) {
                    holder.txtRoseCount.setText("X1");
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The next number is read back from the label text, so the label must
                            // keep the X prefix format.
                            int count = Integer.parseInt(holder.txtRoseCount.getText().toString().replace("X", "")) + 1;
                            if (count <= gift.gift.count) {
                                holder.txtRoseCount.setText("X" + count);
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                                anim.setAnimationListener(this);
                                holder.txtRoseCount.startAnimation(anim);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        self.normalEffectLayout.removeView(holder.rootView);
                                    }
                                }, 300);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    holder.txtRoseCount.startAnimation(anim);
                } else {
                    // A single gift is removed right after the slide-in ends, posted to the
                    // handler rather than removed inside the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            self.normalEffectLayout.removeView(holder.rootView);
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        holder.rootView.startAnimation(holder.animation);
    }

    /**
     * 普通礼物特效View控制
     */
    private class NormalGiftEffectHolder {
        private View rootView;
        private ImageView imgAvatar;
        private ImageView iconRose;
        private TextView txtRoseCount;
        private TextView txtToNick;
        private Animation animation;
        private boolean isLeft;

        public NormalGiftEffectHolder(ViewDataBinding binding) {
            if (binding instanceof ConverstaionGiftSidebarBinding) {
                ConverstaionGiftSidebarBinding view = (ConverstaionGiftSidebarBinding) binding;
                rootView = view.getRoot();
                imgAvatar = view.imgAvatar;
                iconRose = view.iconRose;
                txtRoseCount = view.txtRoseCount;
                txtToNick = view.txtToNick;
                animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_left_in);
                isLeft = true;
            } else if (binding instanceof ConversationGiftSidebarReverseBinding) {
                ConversationGiftSidebarReverseBinding view = (ConversationGiftSidebarReverseBinding) binding;
                rootView = view.getRoot();
                imgAvatar = view.imgAvatar;
                iconRose = view.iconRose;
                txtRoseCount = view.txtRoseCount;
                txtToNick = view.txtToNick;
                animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_right_in);
                isLeft = false;
            }
        }
    }

    /**
     * 初始化导航栏状态
     */
    private void setNavStatus() {
        // Nickname, online icon and status come from the peer; four source values replace the
        // status with that source in red. The right menu button is set up only when a peer exists.
        if (conversation != null && conversation.member != null) {
            naviBar.conversationTargetNickname.setText(conversation.member.nickname);
            naviBar.conversationStatusImage.setImageResource(AppUtils.getOnlineResId(conversation.member.online));
            naviBar.conversationStatusText.setText(AppUtils.getOnlineStateStr(conversation.member.online));
            naviBar.conversationStatusText.setVisibility(View.VISIBLE);
            if ("异常用户".equals(conversation.source(context)) || "问答结束".equals(conversation.source(context)) || "七天未活跃".equals(conversation.source(context)) || "会话关闭".equals(conversation.source(context))) {
                naviBar.conversationStatusText.setText(conversation.source(context));
                naviBar.conversationStatusText.setTextColor(ContextCompat.getColor(context, R.color
                        .mi_primary_red_color));
            }

            naviBar.rightImage.setVisibility(View.VISIBLE);
            naviBar.rightImage.setClickable(true);
            naviBar.rightImage.setImageResource(R.drawable.daltavia_img_navi_right_p);
            naviBar.rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yLayoutNaviReport.getVisibility() == View.VISIBLE) {
                        yLayoutNaviReport.setVisibility(View.GONE);
                    } else {
                        yLayoutNaviReport.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        naviBar.leftImage.setVisibility(View.VISIBLE);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
                yLayoutNaviReport.setVisibility(View.GONE);
            }
        });

        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlockDialog();
                yLayoutNaviReport.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 修改 - conversation
     */
    public void setConversation(Conversation newConversation) {
        // Replaces the conversation only with a non-null one that has a peer member; anything else
        // keeps the current object, so code after init can rely on conversation.member.
        conversation = newConversation != null && newConversation.member != null ? newConversation : conversation;
    }

    /**
     * 当前人是男性
     */
    private boolean currentMemberIsMale() {
        // True only when the current member has sex value 0, is not a baby cupid, the peer is a
        // baby cupid and no live video activity is alive.
        return currentMember.sex == 0
                && !currentMember.is_baby_cupid
                && conversation != null
                && conversation.member != null
                && conversation.member.is_baby_cupid
                && !AppUtils.contextExist(liveVideoActivity);
    }

    /**
     * 当前成员是 babyCupid
     */
    private boolean currentMemberIsCupid() {
        // True only when the current member is a baby cupid, the peer has sex value 0 and no live
        // video activity is alive.
        return currentMember.is_baby_cupid
                && conversation != null
                && conversation.member != null
                && conversation.member.sex == 0
                && !AppUtils.contextExist(liveVideoActivity);
    }

    /**
     * 刷新视频邀请按钮的显示状态
     */
    private void refreshVideoCallButton() {
        // The video call button shows in either member pairing above or for any conversation from
        // a video room; otherwise it is hidden.
        if ((currentMemberIsCupid() || currentMemberIsMale()) || (conversation != null && conversation
                .fromVideoRoom)) {
            self.imgStartVideo.setVisibility(View.VISIBLE);
        } else {
            self.imgStartVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the video invite requests; it drives the loading view, and a successful
     * blind-date request hides the top banner for good through invitedSuccess.
     */
    private class MyApiRequestCallBack implements ApiRequestCallBack<Object> {

        @Override
        public void onStart() {
            self.conversationItemLoading.show();
        }

        @Override
        public void onEnd() {
            self.conversationItemLoading.hide();
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof VideoBlindDateRequest) {
                self.videoInviteTopFloatView.setVisibility(View.GONE);
                invitedSuccess = true;
            }
        }

        @Override
        public void onError(String errorMsg) {

        }
    }
}
