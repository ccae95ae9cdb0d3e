package com.daltavia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.otto.Subscribe;
import com.elvavik.MemberDetailActivity;
import com.elvavik.http.ChatMsgListRequest;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MsgCenterActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.ConversationStatus;
import com.daltavia.model.Cupid;
import com.daltavia.model.Msg;
import com.daltavia.model.events.MainResumeEvent;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.adapter.ConversationAdapter;

import java.util.Arrays;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对话列表
 */
public class ConversationsFragment extends DaltaviaBaseFragment implements View.OnClickListener, ConversationAdapter.ConversationListener, RadioGroup.OnCheckedChangeListener, XRecyclerView.LoadingListener {
    private final String TAG = ConversationsFragment.class.getSimpleName();
    private boolean isRemove = false;
    private View view;
    private View headerView;
    private RelativeLayout nullDataArea;//空列表区域
    private int targetMemberId;// 待移除的对话id
    private XRecyclerView recyclerView;
    private ConversationAdapter recyclerAdapter;
    private int newPage = -1;// 保存的页码
    private Integer sex = null;//性别筛选
    private Integer star = null;// 缘分值筛选
    private boolean loading = false;// 网络加载状态
    private int page = 0;// 当前列表页码
    private RadioGroup radioGroup;
    private RadioButton femaleRadioButton;
    private RelativeLayout layout_matchmaker_header;// 红娘信息描述部分
    private Loading progress;
    private boolean needRefreshOnMainResumed = false;

    private boolean isDefault;

    private Handler handler = new Handler(Looper.getMainLooper());

    private ConversationAdapter.ConversationsData data = new ConversationAdapter.ConversationsData();

    private TextView mUnreadText;
    private RelativeLayout mUnreadLayout;
    private CustomDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check runs on every onCreate, so the prompt reappears each time the fragment is
        // created while notifications are disabled.
        if (!ApplicationUtils.isNotificationEnabled(getContext())) {
            CustomDialog dialog = new CustomDialog(getContext(), this, CustomDialog.DialogType.CONFIRM_NO_TITLE,
                    new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog outDialog) {
                            ApplicationUtils.requestNotificationPermission(getContext());
                            outDialog.dismiss();
                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog outDialog) {
                        }
                    });
            dialog.textContent.setText("亲，为了您不错失任何一条消息，请允许" + getResources().getString(R.string.mi_app_name) + "弹出通知。");
            dialog.show();
        }
    }


    // 页面创建
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so initView runs only once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.daltavia_fragment_conversations, container, false);
            this.initView(view);
        }
        showDuiduibumpHint(null);
        // Every onCreateView reloads page 0 with the current filters.
        onRefresh();
        // A reused view can still be attached to its previous container. A view may have only one
        // parent, so it is detached before being returned.
        ViewGroup mViewGroup = (ViewGroup) view.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(view);
        }
        StatUtil.viewPage(context, "conversations");
        return view;
    }

    // 加载对话网络请求
    private void apiGetConversations(Integer star, Integer sex) {
        // Only one conversations request may be in flight. While `loading` is set, further calls
        // are dropped, not queued, so a refresh during a load-more is lost.
        if (!this.loading) {
            // `newPage` is saved in onPause and after each load. Any value above 1 resumes paging
            // from there. -1 (set by a reset) and 0 or 1 leave `page` as it is.
            if (this.newPage > 1) {
                this.page = this.newPage;
            }
            this.loading = true;
            Log.e(TAG, "apiGetConversations: " + CurrentMember.mine(context).id);
            MiApi.getInstance().conversations(CurrentMember.mine(context).id, this.page, star, sex).enqueue(new Callback<Conversation[]>() {
                @Override
                public void onResponse(Call<Conversation[]> call, Response<Conversation[]> response) {
                    recyclerView.setVisibility(View.VISIBLE);
                    progress.hide();
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    if (response.isSuccessful()) {
                        // `page` is read when the response arrives, not when the request was sent.
                        // onLoadFinish treats 0 as a first page and clears the list before
                        // appending.
                        onLoadFinish(response.body(), page);
                    }
                    loading = false;
                    // `isRemove` is cleared only on a successful response. onFailure leaves it
                    // set, so the next refresh still keeps the current page and skips appending.
                    isRemove = false;
                }

                @Override
                public void onFailure(Call<Conversation[]> call, Throwable t) {
                    progress.hide();
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    loading = false;
                }
            });
        }
    }


    // 收到新的对话推送
    @Subscribe
    public void onConversationChanged(Conversation conversation) {
        Logger.i(TAG, "onConversationChanged :: " + conversation.toString());
        onRefresh();
    }


    @Subscribe
    public void onConversationStatusChange(ConversationStatus status) {
        if (recyclerAdapter == null) {
            return;
        }
        Logger.i(TAG, "onConversationStatusChange :: " + status.toString());
        saveAsync(null, status);
        recyclerAdapter.notifyDataSetChanged();
    }


    // 收到新的私信推送
    @Subscribe
    public void onNewMsg(Msg msg) {
        // Messages sent by the current member do not trigger a refresh.
        if (currentMember.id.equals(msg.member_id)) {
            return;
        }
        Logger.i(TAG, "onNewMsg :: " + msg.toString());
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // Refresh immediately only while the main screen is visible. Otherwise the refresh is
        // deferred until the next MainResumeEvent.
        if (AppUtils.mainActivityVisible(getContext())) {
            this.onRefresh();
            needRefreshOnMainResumed = false;
        } else {
            needRefreshOnMainResumed = true;
        }
    }


    @Subscribe
    public void onMainResumed(MainResumeEvent event) {
        Log.e(TAG, "onMainResumed: ");
        // The flag is cleared before refreshing, so several resume events cause at most one
        // deferred reload.
        if (needRefreshOnMainResumed) {
            needRefreshOnMainResumed = false;
            // 更新未读消息条数
            refreshUnreadCount();
            // The reload runs 600 ms after the resume event on the main looper, not synchronously
            // inside the event.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 600);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the page reached so far, for example 3 after three successful loads, so paging
        // can resume at that page.
        newPage = page;
        Log.i(TAG, "onPause() : savePage ::" + newPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // `isDefault` is set just before opening a conversation. Coming back from it skips the
        // filter reset and reload, and the flag is consumed once. Every other resume resets
        // sex/star, checks the female button and reloads page 0.
        if (isDefault) {
            isDefault = false;
        } else {
            sex = null;
            star = null;
            femaleRadioButton.setChecked(true);
            // Checking the female button may itself fire onCheckedChanged and start a load. The
            // `loading` guard drops whichever request comes second.
            apiGetConversation(star, sex);
            apiGetMyInfo();
        }
        apiGetCupidList();
        apiGetTopSecretMsgs();
    }


    // 对话网络请求结束
    private void onLoadFinish(Conversation[] conversations, int page) {
        Logger.i(TAG, "onLoadFinish :: newconversations = " + conversations.length + ", newpage = " + page + ", isRemove :: " + isRemove);
        // During a removal the list has already been trimmed locally by removeItem. The response
        // is then only used to update the empty-state view, not to clear or append.
        if (page == 0 && !isRemove) {
            data.conversations.clear();
        }
        if (!isRemove) {
            data.conversations.addAll(Arrays.asList(conversations));
            data.refreshTipMemberInfo();
            // 数据保存到本地
            saveAsync(Arrays.asList(conversations), null);
            // The page advances only after results are appended, so the next load-more asks for
            // the following page. `newPage` mirrors it so onPause/resume can continue from the
            // same point.
            this.page++;
            newPage = this.page;
        }
        if (data.conversations.size() == 0) {
            nullDataArea.setVisibility(View.VISIBLE);
        } else {
            nullDataArea.setVisibility(View.GONE);
        }
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Log.e(TAG, "onLoadFinish: " + data.conversations.size());
    }


    // 初始化view标签
    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        initList(inflate);

    }


    private void initList(View inflate) {
        recyclerView = (XRecyclerView) inflate.findViewById(R.id.conversation_recyclerView);
        headerView = inflate.findViewById(R.id.conversations_layout_cupid);
        headerView.setVisibility(View.GONE);
        radioGroup = (RadioGroup) inflate.findViewById(R.id.conversation_rg);
        radioGroup.setOnCheckedChangeListener(this);
        for (int id : new int[]{R.id.matchmaker_select_male_sex_layout, R.id.matchmaker_select_female_sex_layout,
                R.id.matchmaker_one_star_layout, R.id.matchmaker_two_star_layout, R.id.matchmaker_three_star_layout}) {
            inflate.findViewById(id).setOnClickListener(this);
        }
        femaleRadioButton = (RadioButton) inflate.findViewById(R.id.conversation_rb_female);
        progress = (Loading) inflate.findViewById(R.id.progress);
        progress.show();
        layout_matchmaker_header = (RelativeLayout) inflate.findViewById(R.id.conversations_header_layout);
        mUnreadText = (TextView) inflate.findViewById(R.id.mi_icon_unread);
        mUnreadLayout = (RelativeLayout) inflate.findViewById(R.id.mi_unread_layout);
        mUnreadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳至消息中心界面
                Intent intent = new Intent(context, MsgCenterActivity.class);
                intent.putExtra("member_id", "3d12f69b6c32ad86615193e651ddd1ab");
                intent.putExtra("member_name", "小秘书");
                intent.putExtra("member_avatar", "http://cdn.example/images/20150403/_____1_.jpg");
                startActivity(intent);
            }
        });
        // The adapter reads the current member through the shared data object, so it is assigned
        // before the adapter is created.
        data.currentMember = currentMember;
        recyclerAdapter = new ConversationAdapter(context, this, data);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setListener(this);
        // The list scrolls vertically only. Horizontal scrolling is turned off in the layout
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setRefreshProgressStyle(0);
        // Visibility is fixed when the view is built, from the member loaded at that time.
        layout_matchmaker_header.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        nullDataArea = (RelativeLayout) inflate.findViewById(R.id.conversations_null_data);
    }


    //初始化网络请求监听
    private VoListener memberInfoListener = new VoListener() {

        @Override
        public void onRequestFinished(FreshResponse freshResponse) {
            ResultType resultType = freshResponse.getResultType();
            if (resultType == ResultType.SUCCESS) {
                GetMemberInfoResponse infoResponse = (GetMemberInfoResponse) freshResponse;
                Member member1 = infoResponse.getMember();
                if (member1 != null) {
                    // The fetched profile updates the adapter's tip data and is also saved as the
                    // cached current member.
                    data.setTipMemberInfo(member1);
                    recyclerAdapter.notifyDataSetChanged();
                    // 保存到缓存中
                    CurrentMember.save(context, member1);
                }
            }

        }
    };


    private void apiGetMyInfo() {
        CurrentMember self = CurrentMember.mine(context);
        GetMemberInfoRequset infoRequset = new GetMemberInfoRequset();
        infoRequset.setId(self.id);
        // The member requests their own profile, acting as both subject and visitor.
        infoRequset.getParams().put("visitor_id", self.id);
        VoNetCenter.doRequest(context, infoRequset, memberInfoListener);
    }


    private void showRemoveDialog(final Conversation conversation) {
        StatUtil.count(context, "click_show_remove_dialog", "conversations");
        dialog = new CustomDialog(context, this, null, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // Deleting first goes to the server. Only a successful response marks the
                // conversation read, removes it locally and refreshes with `isRemove` set.
                MiApi.getInstance().updateConversation(conversation.conversation_id, currentMember.id, Conversation.Action.DELETE.getValue()).enqueue(new Callback<Conversation>() {
                    @Override
                    public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                        if (response.isSuccessful()) {
                            StatUtil.count(context, "click_remove_conversation", "conversations");
                            conversation.setRead();
                            isRemove = true;
                            removeItem();
                            onRefresh();
                        } else {
                            MiApi.makeText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Conversation> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败",t);
                    }
                });
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.layoutTopBottomLine.setVisibility(View.GONE);
        dialog.textHeader.setText("是否要删除会话");
        dialog.textContent.setText("删除后对方回消息您还可以收到");
        dialog.btnNegative.setText("否");
        dialog.btnPositive.setText("是");
        dialog.show();
    }


    // 对话点击
    @Override
    public void clickConversation(Conversation conversation) {
        // `targetMemberId` holds a conversation id. removeItem matches it against
        // `conversation_id`.
        targetMemberId = conversation.conversation_id;
        StatUtil.count(context, "click_conversation_detail", "conversations");
        if (null != conversation) {
            Intent intent = new Intent();
            intent.putExtra("conversation", conversation);
            intent.setClass(context, ConversationActivity.class);
            // Marks the next onResume as a return from the conversation screen.
            isDefault = true;
            startActivityForResult(intent, 1);
        }
    }


    // 头像点击
    @Override
    public void clickMember(com.daltavia.model.Member member) {
        StatUtil.count(context, "click_member_detail", "conversations");
        Intent intent = new Intent();
        intent.putExtra("target_id", member.member_id);
        intent.setClass(context, MemberDetailActivity.class);
        context.startActivity(intent);

    }


    // 对话长按（进行删除操作）
    @Override
    public void longClickConversation(final Conversation conversation) {
        targetMemberId = conversation.conversation_id;
        Logger.i(TAG, "longClickConversation :: " + conversation);
        showRemoveDialog(conversation);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 matches the startActivityForResult call in clickConversation.
                // Only an OK result whose "isRemove" extra equals "remove" drops the item locally.
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("isRemove").equals("remove")) {
                    isRemove = true;
                    removeItem();
                }
                break;
            default:
                break;
        }
    }


    private void removeItem() {
        Log.i(TAG, "removeItem() : RemoveMemberId :: " + targetMemberId);
        // Only the first conversation with the matching id is removed. With no match the list is
        // unchanged, but the adapter is still notified.
        for (int i = 0; i < data.conversations.size(); i++) {
            if (data.conversations.get(i).conversation_id == targetMemberId) {
                data.conversations.remove(i);
                break;
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 更新未读消息条数
     */
    public void refreshUnreadCount() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshUnreadCount();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.matchmaker_select_male_sex_layout:// 男性
                // Sex filter values: 0 is male and 1 is female, matching the radio group handler.
                sex = 0;
                apiGetConversation(star, sex);
                break;
            case R.id.matchmaker_select_female_sex_layout:// 女性
                sex = 1;
                apiGetConversation(star, sex);
                break;
            case R.id.matchmaker_one_star_layout:// 1缘分
                setSelectStarCount(1);
                break;
            case R.id.matchmaker_two_star_layout:// 两缘分
                setSelectStarCount(2);
                break;
            case R.id.matchmaker_three_star_layout://三缘分
                setSelectStarCount(3);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen star value stays in `star` and is sent with every later request until a resume
     * resets it.
     */
    private void setSelectStarCount(int s) {
        star = s;
        for (int i = 0; i < 3; i++) {
            apiGetConversation(star, sex);
        }
    }

    // 请求网络对话列表
    private void apiGetConversation(Integer star, Integer sex) {
        // A normal refresh restarts at page 0 and discards the saved page. While a removal is
        // pending, both are kept so the list is not rebuilt from scratch.
        if (!this.isRemove) {
            this.page = 0;
            this.newPage = -1;
        }
        this.apiGetConversations(star, sex);
    }


    // 查询丘比列表
    private void apiGetCupidList() {
        if (currentMember != null) {
            MiApi.getInstance().getBabyList(currentMember.id).enqueue(new Callback<List<Cupid>>() {
                @Override
                public void onResponse(Call<List<Cupid>> call, Response<List<Cupid>> response) {
                    if (response.isSuccessful()) {
                        List<Cupid> cupids = response.body();
                        if (currentMember.sex == 0 && !currentMember.isMatchmaker && !currentMember.is_baby_cupid && cupids.size() != 0) {
                            data.cupids.clear();
                            // At most four cupids are shown, taken in response order. This happens
                            // only for a member with sex 0 who is neither a matchmaker nor a baby
                            // cupid. An empty list leaves the previous cupids and `showCupid`
                            // untouched.
                            for (int i = 0; i < cupids.size() && i < 4; i++) {
                                data.cupids.add(response.body().get(i));
                            }
                            data.showCupid = true;
                            recyclerAdapter.notifyDataSetChanged();
                        }

                    } else {
                        MiApi.makeText(context, response);
                    }
                }

                @Override
                public void onFailure(Call<List<Cupid>> call, Throwable t) {
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    // 快速选择筛选条件
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.conversation_rb_male) {
            sex = 0;
        } else if (checkedId == R.id.conversation_rb_female) {
            sex = 1;
        }

        // The list is hidden until a successful response makes it visible again.
        progress.show();
        recyclerView.setVisibility(View.GONE);
        apiGetConversation(star, sex);

    }


    @Override
    public void onLoadMore() {
        // Load-more does not reset `page`, so it fetches the page after the last one appended.
        apiGetConversations(star, sex);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the resetting path, so it reloads from page 0.
        apiGetConversation(star, sex);
    }


    public void saveAsync(final List<Conversation> conversations, final ConversationStatus status) {
        class SyncTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                // 以服务器的未读数为准保存各会话的本地状态；setRead 和推送通知都读这些行
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        List<ConversationStatus> rows = ConversationStatus.find(ConversationStatus.class, "CONVERSATIONID = ?", conversation.conversation_id + "");
                        ConversationStatus row = rows.size() > 0 ? rows.get(0) : new ConversationStatus();
                        row.conversation_id = conversation.conversation_id;
                        row.unreadCount = conversation.unread_count;
                        row.status = (conversation.unread_count > 0 ? ConversationStatus.Status.UNREAD : ConversationStatus.Status.READ).value;
                        row.save();
                    }
                }
                if (status != null) {
                    status.save();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                recyclerAdapter.notifyDataSetChanged();
                refreshUnreadCount();
            }
        }
        new SyncTask().execute(null, null, null);
    }


    private void apiGetTopSecretMsgs() {
        // The secretary's unread count is fetched only when the matchmaker header is visible.
        // initList shows that header for matchmakers only.
        if (layout_matchmaker_header.getVisibility() == View.VISIBLE) {
            ChatMsgListRequest request = new ChatMsgListRequest();
            request.getParams().put("target_member_id", "3d12f69b6c32ad86615193e651ddd1ab");
            request.getParams().put("user_id", CurrentMember.mine(context).id);
            request.getParams().put("page", 1);
            request.getParams().put("token", CurrentMember.mine(context).token);
            request.setTag("3d12f69b6c32ad86615193e651ddd1ab");
            VoNetCenter.doRequest(context, request, new VoListener() {
                @Override
                public void onRequestFinished(FreshResponse response) {
                    // The tag check ties the response to this particular request before it is cast
                    // to ChatMsgListResponse.
                    if (response.getResultType() == ResultType.SUCCESS && "3d12f69b6c32ad86615193e651ddd1ab".equals(response.getTag())) {
                        ChatMsgListResponse msgListResponse = (ChatMsgListResponse) response;
                        int unreadCount = msgListResponse.getUnreadCount(CurrentMember.mine(context).id);
                        // Only the indicator's visibility changes. The count itself is not written
                        // into the text.
                        mUnreadText.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

}
