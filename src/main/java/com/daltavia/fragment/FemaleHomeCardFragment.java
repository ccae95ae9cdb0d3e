/*
 * Shows one member at a time as a card, drawn from a queue that the favourites or followers list
 * endpoints fill, or that a single follower lookup fills, depending on membersFrom. showRecommend
 * takes the head of members, binds it to the card, stores member.toString() in the card's tag, and
 * drops the head from members and dialogMembers. After an entry animation it loads that member's
 * conversation messages or plays a highlight, then reveals the like and dislike buttons. Those
 * buttons parse the member back from the tag with Gson and send requests, and an empty queue
 * triggers a refetch. One Handler runs all the delayed steps and is cleared in onDestroy.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavik.MemberDetailActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.FeDislikeResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Conversation;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.TeamRequest;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.SetQADialog;
import com.daltavia.view.adapter.MsgsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewHomeCardBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card screen whose data source is picked by setMembersFrom before getRecommends or getMember is
 * called; the host listens through RecommendsResponseCallBack and ClickCardInterface.
 */
public class FemaleHomeCardFragment extends DaltaviaBaseFragment {

    private static final String TAG = FemaleHomeCardFragment.class.getSimpleName();
    /**
     * Values for membersFrom: each one picks which endpoint fills the queue, which empty-state
     * text is shown and which stats page name getPageName reports.
     */
    public static final int MEMBERS_FROM_FAV = 0;         //喜欢Fragment
    public static final int MEMBERS_FROM_FOLLOW = 1;      //关注Fragment
    public static final int MEMBERS_FROM_FOLLOW_DETAIL = 2;    //关注Detail


    /**
     * Inflated only once in onCreateView and reused afterwards, so every handler and callback
     * writes to the same view tree.
     */
    public DaltaviaViewHomeCardBinding layout;

    /**
     * Told each time the dialog member list changes, both after a fetch and after each card is
     * shown.
     */
    private RecommendsResponseCallBack callBack;
    private ClickCardInterface clickCardInterface;

    /**
     * The member last passed to getMember; in follow-detail mode the refresh button and an empty
     * queue request this same member again.
     */
    private Member member;
    /**
     * Queue of cards not yet shown; index 0 is the next card, and showRecommend removes it once it
     * has been bound.
     */
    private List<Member> members = new ArrayList<>();

    /**
     * Created lazily by the first getRecommendMsgs call, so clearMsgs only touches msgs once it
     * exists.
     */
    private MsgsAdapter msgsAdapter;
    /**
     * Backing list shared with msgsAdapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private final List<Msg> msgs = new ArrayList<>();

    /**
     * A single Animation instance shared by the flower and follow highlights; each of them sets or
     * clears its listener before starting it.
     */
    private Animation smallToBigAnim;

    /**
     * Request code for the conversation screen opened after liking a followed member;
     * onActivityResult checks it.
     */
    private final int REQUEST_LIKE_MALE_CODE = 0x1001;

    public FemaleHomeCardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the bound views and listeners from earlier calls, so initView runs
        // only once per fragment instance.
        if (layout == null) {
            layout = DataBindingUtil.inflate(inflater, R.layout.daltavia_view_home_card, container, false);

            smallToBigAnim = AnimationUtils.loadAnimation(context, R.anim.small_big_small);

            initView();
        }
        return layout.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        // Dislike path: hide the buttons, drop the messages, send the dislike for the member
        // parsed from the card tag, and then either show the next card or keep this one while the
        // question dialog is up.
        layout.miBtnUnlike.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                layout.fixedButtons.setVisibility(View.GONE);
                clearMsgs();
                // The tag holds member.toString(), so Member.toString must produce JSON that Gson
                // can read back into a Member.
                disLike(CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class));
                //每5次弹一次提问对话框
                if (checkQuestions()) {
                    showDislikeAnim();
                } else {
                    layout.fixedButtons.setVisibility(View.VISIBLE);
                }
                if (null != clickCardInterface) {
                    clickCardInterface.onClick(v);
                }
            }
        });
        layout.miBtnLike.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                clearMsgs();
                //喜欢不做判断
                like(CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class));
                if (null != clickCardInterface) {
                    clickCardInterface.onClick(v);
                }
            }
        });
        layout.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // targetMemberInfo is only replaced on a successful info request, so it may still
                // hold the previous member's info, or null, if the request for this card has not
                // finished.
                gotoDetail(CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class));
            }
        });
        layout.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refetch runs after 1000 ms, with the progress bar already showing;
                // follow-detail mode asks for the stored member again and the other modes reload
                // the list.
                layout.progressBar.setVisibility(View.VISIBLE);
                layout.emptyDataLayout.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL){
                            getMember(member);
                        }else {
                            getRecommends();
                        }
                    }
                }, 1000);

            }
        });

        // The card stays hidden until showRecommend has a member to bind.
        layout.cardOuterScroll.setVisibility(View.GONE);
        layout.cardOuterScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll area brings the buttons back, even during an animation;
                // returning false lets the scroll view still handle the event.
                layout.fixedButtons.setVisibility(View.VISIBLE);
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Reverse layout puts adapter position 0 at the bottom of the message list.
        layoutManager.setReverseLayout(true);
        layout.msgsList.setLayoutManager(layoutManager);
        // With nested scrolling off, the message list moves with the outer card scroll view and
        // does not scroll on its own.
        layout.msgsList.setNestedScrollingEnabled(false);

        clearMsgs();
    }

    private void gotoDetail(Member member) {
        // Opens the member detail screen for the card's member, passing any cached extended info
        // as memberInfo.
        StatUtil.count(context, "click_member_detail", getPageName());

        Intent intent = new Intent();
        intent.putExtra("target_id" , member.member_id) ;
        intent.putExtra("detail_from" , "conversation") ;
        intent.putExtra("memberInfo" , targetMemberInfo) ;
        intent.setClass(context , MemberDetailActivity.class);
        startActivity(intent);
    }

    private void clearMsgs() {
        // Hides the message area and empties the adapter, then moves focus to the card container.
        layout.layoutBottomLine.setVisibility(View.GONE);
        layout.msgsList.setVisibility(View.GONE);
        if (msgsAdapter != null) {
            msgs.clear();
            msgsAdapter.notifyDataSetChanged();
        }
        layout.cardOuterLinear.requestFocus();
    }

    private boolean checkQuestions() {
        // Increments the shared counter on every call, then returns false only when it has built
        // the question dialog. Example: stored 4 is saved as 5, and (4+1)%5==0 with likeTimes>0,
        // so the dialog is built if torture_question is false and dialogMembers is not empty.
        // Stored 3 becomes 4 and the method returns true. The dialog therefore comes on the 5th,
        // 10th and later calls, which like and dislike share.
        boolean showCard = false;
        int likeTimes = PrefUtils.getInt(context, "female_like_times", 0);
        PrefUtils.putInt(context, "female_like_times", likeTimes + 1);
        if (!PrefUtils.getBoolean(context, "torture_question", false) && likeTimes > 0 && (likeTimes + 1) % 5 == 0 && dialogMembers.size() > 0) {
            //每5次弹一次提问对话框
            new SetQADialog(context, getPageName()).setMembers(dialogMembers);
            StatUtil.count(context, "on_ask_questions", getPageName());
        } else {
            showCard = true;
        }
        return showCard;
    }

    public void setRecommendsResponseCallBack(RecommendsResponseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the progress bar and hides the buttons, then asks for up to 20 members for the current
     * mode. Follow-detail mode and the unset value -1 send nothing, so the progress bar stays
     * visible.
     */
    public void getRecommends() {
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);

        if (membersFrom == MEMBERS_FROM_FAV){
            MiApi.getInstance().favourites(currentMember.id, 20).enqueue(membersCallBack);
        }
        if (membersFrom == MEMBERS_FROM_FOLLOW){
            MiApi.getInstance().followers(currentMember.id, 20).enqueue(membersCallBack);
        }

    }

    private List<Member> dialogMembers = new ArrayList<>();
    /**
     * Handles both list endpoints: it replaces the queue and shows the first card, or shows the
     * mode's empty-state text when the list is empty.
     */
    private Callback<List<Member>> membersCallBack = new Callback<List<Member>>() {
        @Override
        public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
            layout.progressBar.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                members.clear();
                members.addAll(response.body());
                if (members.size() > 0) {
                    // The info request for the head member starts here, and showRecommend then
                    // sends the same request again for that member.
                    apiGetMemberInfo(members.get(0).member_id);
                    showRecommend();
                } else {
                    layout.cardOuterScroll.setVisibility(View.GONE);
                    layout.txtNoData.setText(membersFrom == MEMBERS_FROM_FAV ?
                            R.string.daltavia_female_home_no_more:R.string.daltavia_female_home_no_more_follow);
                    layout.emptyDataLayout.setVisibility(View.VISIBLE);
                }
                // This runs after showRecommend, so dialogMembers is refilled with the full
                // response, including the member now on the card. The callback then gets
                // membersFrom, not the -1 that showRecommend passes.
                dialogMembers.clear();
                dialogMembers.addAll(response.body());
                if (null != callBack) {
                    callBack.responseFinish(membersFrom, dialogMembers);
                }
            } else {
                layout.cardOuterScroll.setVisibility(View.GONE);
                layout.emptyDataLayout.setVisibility(View.VISIBLE);
                // A server error body takes precedence over the generic text built from the HTTP
                // status code.
                ApiResult result = MiApi.getErrorResMsg(response);
                String error = "获取失败，" + MiApi.getHttpError(response.code());
                if (result != null) {
                    error = result.error;
                }
                layout.txtNoData.setText(error);
            }
        }

        @Override
        public void onFailure(Call<List<Member>> call, Throwable t) {
            layout.progressBar.setVisibility(View.GONE);
            layout.cardOuterScroll.setVisibility(View.GONE);
            layout.emptyDataLayout.setVisibility(View.VISIBLE);
            // Network failures and exceptions show the throwable's message in the empty-state view
            // instead of a card.
            layout.txtNoData.setText("获取失败：" + t.getMessage());
        }
    };



    public void getMember(Member member) {
        // Stored before the request so that refresh and an empty queue can ask for the same member
        // again.
        this.member = member;
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);

        // Only follow-detail mode sends this request; in other modes the progress bar stays
        // visible and nothing is loaded.
        if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL){
            MiApi.getInstance().follower(currentMember.id,
                    member.member_id)
                    .enqueue(new Callback<Member>() {
                @Override
                public void onResponse(Call<Member> call, Response<Member> response) {
                    layout.progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && null != response.body()) {
                        final Member member = response.body();
                        if (null != member) {
                            members.clear();
                            // The queue becomes just this one member; once it is shown the queue
                            // is empty, and the next advance calls getMember again.
                            members.add(member);
                            if (members.size() > 0) {
                                apiGetMemberInfo(members.get(0).member_id);
                                showRecommend();
                            } else {
                                layout.cardOuterScroll.setVisibility(View.GONE);
                                layout.txtNoData.setText(membersFrom == MEMBERS_FROM_FAV ?
                                        R.string.daltavia_female_home_no_more:R.string.daltavia_female_home_no_more_follow);
                                layout.emptyDataLayout.setVisibility(View.VISIBLE);
                            }
                            dialogMembers.clear();
                            dialogMembers.add(response.body());
                            if (null != callBack) {
                                callBack.responseFinish(membersFrom, dialogMembers);
                            }
                            // Returns early so the error display below runs only when the request
                            // failed or the body was null.
                            return;
                        }
                    }
                    layout.cardOuterScroll.setVisibility(View.GONE);
                    layout.emptyDataLayout.setVisibility(View.VISIBLE);
                    ApiResult result = MiApi.getErrorResMsg(response);
                    String error = "获取失败，" + MiApi.getHttpError(response.code());
                    if (result != null) {
                        error = result.error;
                    }
                    layout.txtNoData.setText(error);
                }

                @Override
                public void onFailure(Call<Member> call, Throwable t) {
                    layout.progressBar.setVisibility(View.GONE);
                    layout.cardOuterScroll.setVisibility(View.GONE);
                    layout.emptyDataLayout.setVisibility(View.VISIBLE);
                    layout.txtNoData.setText("获取失败：" + t.getMessage());
                }
            });
        }

    }

    public void setMembers(List<Member> dialogMembers) {
        // Replaces the list given to the question dialog and the callback; it is copied into the
        // existing list, not kept by reference.
        this.dialogMembers.clear();
        this.dialogMembers.addAll(dialogMembers);
    }

    public void setMembersFrom(int membersFrom){
        this.membersFrom = membersFrom;
    }

    public int getMembersFrom(){
        return membersFrom;
    }
    /**
     * -1 matches no mode, so getRecommends sends nothing until setMembersFrom is called, and
     * getPageName falls back to the favourites name.
     */
    private int membersFrom = -1;    //member来自哪里
    /**
     * Stats page name: follow mode gives the follow name, follow-detail gives the suitor name, and
     * favourites or the unset value give the favourites name.
     */
    public String getPageName() {
        return "" + ((membersFrom == MEMBERS_FROM_FOLLOW) ? "female_home_follow" :
                ((membersFrom == MEMBERS_FROM_FOLLOW_DETAIL) ? "suitor_activity" : "female_home_fav"));
    }

    /*显示下一个推荐对象*/
    private void showRecommend() {
        // An empty queue triggers a refetch; when the fetch succeeds its callback calls back into
        // this method with the new members.
        if (members.size() <= 0) {
            if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL){
                getMember(member);
            }else {
                getRecommends();
            }
        } else {
            // Does nothing if the context is gone, and then the head stays in the queue.
            if(AppUtils.contextExist(context)) {
                final Member member = members.get(0);
                apiGetMemberInfo(member.member_id);

                layout.emptyDataLayout.setVisibility(View.GONE);
                layout.cardOuterScroll.setVisibility(View.VISIBLE);

                // The click handlers read the member back from this tag, so the tag must be set
                // before the buttons reappear.
                layout.cardView.setTag(member.toString());
                // The launcher icon is set before the async circle load so the previous member's
                // avatar does not stay visible while the new one loads.
                layout.imgAvatar.setImageResource(R.drawable.mi_ic_launcher);
                ImageDownloader.getInstance().loadCirCle(this, layout.imgAvatar, member.avatar_url, R.drawable.shape_circle_light_dark_mask);

                layout.txtNickname.setText(member.nickname);
                layout.iconOnline.setImageResource(AppUtils.getOnlineResId(member.online));
                layout.txtSuperLike.setText(member.content);
                layout.txtAge.setText("" + member.age);
                layout.txtHeight.setText("" + member.height);
                layout.txtMarriage.setText(member.marriage);
                layout.txtSalary.setText(member.salary);
                layout.txtProfession.setText(member.profession);
                layout.txtVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
                layout.iconVip.setVisibility(member.is_vip ? View.VISIBLE : View.GONE);
                layout.iconIdentify.setVisibility(member.photo_auth ? View.VISIBLE : View.GONE);
                layout.iconFollowed.setVisibility(member.is_follow ? View.VISIBLE : View.GONE);
                layout.iconFlowered.setVisibility(member.is_free_chat ? View.VISIBLE : View.GONE);
                layout.iconEligible.setVisibility(member.match ? View.VISIBLE : View.GONE);

                // The impression stat follows the same order as the highlight: free chat first,
                // then follow, then plain match.
                if (member.is_free_chat) {
                    StatUtil.onShow(context, "freechat", getPageName());
                } else {
                    if (member.is_follow) {
                        StatUtil.onShow(context, "follower", getPageName());
                    } else {
                        StatUtil.onShow(context, "match", getPageName());
                    }
                }
                layout.msgsList.setVisibility(View.GONE);
                layout.layoutBottomLine.setVisibility(View.GONE);
                // Messages and buttons stay hidden until the entry animation ends and
                // onAnimationEnd decides what to show.
                layout.fixedButtons.setVisibility(View.GONE);

                Animation ringToBigger = AnimationUtils.loadAnimation(context, R.anim.daltavia_female_recommend_show);
                ringToBigger.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Order of checks: an existing conversation loads its messages, and
                        // getRecommendMsgs then plays the highlight itself. Otherwise free chat
                        // plays the flower effect, follow plays the follow pulse, and anything
                        // else just shows the buttons.
                        if (member.conversation_id > 0) {
                            // The list tag records which member the messages belong to; the
                            // messages callback drops replies whose member no longer matches it.
                            layout.msgsList.setTag(member.member_id);
                            getRecommendMsgs(member, member.conversation_id);
                        } else if (member.is_free_chat) {   /*flow*/
                            showFloweredAnim();
                        } else if (member.is_follow) {  /*follow*/
                            showFollowedAnim();
                        } else {
                            layout.fixedButtons.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                layout.cardView.startAnimation(ringToBigger);
                // The head is removed as soon as the animation starts, and the animation listener
                // keeps its own reference to the member. dialogMembers loses its first entry in
                // step with the queue, and the callback is told with -1.
                members.remove(0);
                if (dialogMembers.size() > 0) {
                    dialogMembers.remove(0);
                }
                if (null != callBack) {
                    callBack.responseFinish(-1, dialogMembers);
                }
            }
        }
    }

    private void showDislikeAnim() {
        // Makes the card area and buttons visible and moves to the next card; showRecommend hides
        // the buttons again until that card's entry animation ends.
        layout.cardOuterScroll.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.VISIBLE);
        showRecommend();
    }

    private void showFloweredAnim() {
        // Clears old hearts and hides the buttons; after 150 ms it adds 15 hearts, pulses the
        // flower icon and text, and 2500 ms later hides the hearts and shows the buttons.
        layout.favor.setVisibility(View.VISIBLE);
        layout.favor.removeAllViews();
        layout.fixedButtons.setVisibility(View.GONE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //喜欢需要做动画
                for (int i = 0; i < 15; i++) {
                    // Walks the drawables backwards and wraps around: with 4 drawables, i=0 uses
                    // index 3 and i=5 uses 3-(5%4)=2.
                    layout.favor.addHeart(layout.favor.drawables[layout.favor.drawables.length - 1 - i % layout.favor.drawables.length]);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.fixedButtons.setVisibility(View.VISIBLE);
                        layout.favor.setVisibility(View.GONE);
                        layout.favor.removeAllViews();
                    }
                }, 2500);

                // Clears any listener left by showFollowedAnim so that the end of this pulse does
                // not show the buttons early.
                smallToBigAnim.setAnimationListener(null);
                layout.iconFlowered.startAnimation(smallToBigAnim);
                layout.txtSuperLike.startAnimation(smallToBigAnim);
            }
        }, 150);
    }

    private void showFollowedAnim() {
        // Buttons come back when the shared pulse ends or repeats; the pulse starts 150 ms later
        // on both the follow icon and the text.
        layout.fixedButtons.setVisibility(View.GONE);

        smallToBigAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.iconFollowed.startAnimation(smallToBigAnim);
                layout.txtSuperLike.startAnimation(smallToBigAnim);
            }
        }, 150);
    }

    private void getRecommendMsgs(final Member targetMember, int conversation_id) {
        // The adapter is built once with no-op message actions and then reused for every later
        // card; only its conversation changes.
        if (msgsAdapter == null) {
            msgsAdapter = new MsgsAdapter(context, this, new MsgListerner<Object>() {
                @Override
                public void onClickView(Object object) {

                }

                @Override
                public void onSend(Msg.Type type, Serializable data) {

                }

                @Override
                public void onTeamInviteClick(TeamRequest teamRequest, boolean okOrNo) {

                }
            }, msgs);
        }
        msgsAdapter.leftBgGray = true;

        // Builds a local conversation with the card's member as the male side and the current
        // user, by id and avatar URL or an empty URL, as the female side.
        Member femaleMember = new Member();
        femaleMember.member_id = currentMember.id;
        femaleMember.avatar_url = currentMember.avatar != null ? currentMember.avatar.url : "";

        Conversation conversation = new Conversation();
        conversation.male_member = targetMember;
        conversation.female_member = femaleMember;

        msgsAdapter.setConversation(conversation);
        layout.msgsList.setAdapter(msgsAdapter);

        // Loads the messages of the card's conversation; the second argument is passed as null.
        MiApi.getInstance().msgs(conversation_id, null).enqueue(new Callback<Msg[]>() {
            @Override
            public void onResponse(Call<Msg[]> call, Response<Msg[]> response) {
                // The tag check drops a reply that belongs to a card that has since been replaced;
                // in that case, or on any failure, only the buttons are shown.
                if (response.isSuccessful() && response.body() != null && ((String) layout.msgsList.getTag()).equals(targetMember.member_id)) {
                    msgs.clear();
                    msgs.addAll(Arrays.asList(response.body()));
                    // The list update and the visibility changes are posted to the list's view
                    // queue, so they run after this callback returns.
                    layout.msgsList.post(new Runnable() {
                        @Override
                        public void run() {
                            msgsAdapter.notifyDataSetChanged();
                            if (msgs.size() > 0) {
                                layout.cardOuterLinear.requestFocus();
                                layout.layoutBottomLine.setVisibility(View.VISIBLE);
                                layout.msgsList.setVisibility(View.VISIBLE);
                                // A conversation holding only one Hint message with empty content
                                // keeps the message list visible but hides the bottom line.
                                if (msgs.size() == 1 && "Hint".equals(msgs.get(0).meta_type) && msgs.get(0).hint != null && "".equals(msgs.get(0).hint.getContent(context))) {
                                    layout.layoutBottomLine.setVisibility(View.GONE);
                                }
                            } else {
                                layout.layoutBottomLine.setVisibility(View.GONE);
                                layout.msgsList.setVisibility(View.GONE);
                            }

                            // Same highlight choice as in showRecommend, made after the messages
                            // are in place.
                            if (targetMember.is_free_chat) {
                                //喜欢
                                showFloweredAnim();
                            } else if (targetMember.is_follow) {
                                //关注
                                showFollowedAnim();
                            } else {
                                layout.fixedButtons.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    layout.fixedButtons.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Msg[]> call, Throwable t) {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 喜欢
     */
    private void like(final Member member) {
        // Click stats use the same order as the highlight: free chat, then follow, then plain
        // match.
        if (member.is_free_chat) {
            StatUtil.count(context, "click_chat_freechat", getPageName());
        } else {
            if (member.is_follow) {
                StatUtil.count(context, "click_chat_follower", getPageName());
            } else {
                StatUtil.count(context, "click_chat_match", getPageName());
            }
        }
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);
        // The buttons come back whatever the result; only a successful response moves away from
        // this card.
        MiApi.getInstance().feLike(currentMember.id, member.member_id).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                layout.progressBar.setVisibility(View.GONE);
                layout.fixedButtons.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    // A followed member with a returned conversation opens the chat screen, and
                    // the next card waits for that screen's OK result.
                    if (member.is_follow && response.body() != null) {
                        StatUtil.count(context, "on_enter_conversation", getPageName());
                        Intent intent = new Intent(context, ConversationActivity.class);
                        intent.setAction("action.female.like.male.join");
                        intent.putExtra("conversation", response.body());
                        if (null != getActivity()) {
                            startActivityForResult(intent, REQUEST_LIKE_MALE_CODE);
                        }
                    } else {
                        // Both branches show the next card; checkQuestions is called for its
                        // counter increment and the dialog it may build.
                        if (checkQuestions()) {
                            showRecommend();
                        } else {
                            //每5次弹一次提问对话框
                            showRecommend();
                        }
                    }
                } else {
                    // On an error response a message is shown and the same card stays.
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
                layout.progressBar.setVisibility(View.GONE);
                layout.fixedButtons.setVisibility(View.VISIBLE);
                MiApi.makeExceptionText(context, "请求失败", t);
                targetMemberInfo = null;
            }
        });
    }

    private void disLike(final Member member) {
        // The card has already advanced in the click handler, so this request only reports errors;
        // an error does not restore the card.
        StatUtil.count(context, "click_dislike", getPageName());
        layout.progressBar.setVisibility(View.VISIBLE);
        MiApi.getInstance().feDislike(currentMember.id, member.member_id).enqueue(new Callback<FeDislikeResponse>() {
            @Override
            public void onResponse(Call<FeDislikeResponse> call, Response<FeDislikeResponse> response) {
                layout.progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<FeDislikeResponse> call, Throwable t) {
                layout.progressBar.setVisibility(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
                targetMemberInfo = null;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the chat screen advances, after 100 ms; any other result leaves
        // the current card with its buttons.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LIKE_MALE_CODE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRecommend();
                }
            }, 100);
        }
    }

    /**
     * Shared by the refresh delay, the highlights and the post-chat advance.
     */
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        // Drops every pending delayed task so none of them touches the layout after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Extended info for the card member, from a different model class than the card's Member; it
     * is passed to the detail screen.
     */
    private com.elvavik.model.Member targetMemberInfo;
    private void apiGetMemberInfo(final String member_id) {

        // Skipped when the current user has no id; the request carries that id as visitor_id next
        // to the target id.
        if(!TextUtils.isEmpty(currentMember.id)) {
            Logger.i(TAG, "apiGetMemberInfo ::");
            //新建获取会员信息的请求
            GetMemberInfoRequset requset = new GetMemberInfoRequset();
            requset.setId(member_id);
            //设置访问者id
            requset.getParams().put("visitor_id" , currentMember.id);

            //发送请求
            VoNetCenter.doRequest(context, requset, targetMemberInfoListener);
        }
    }

    /**
     * Only a successful response with a non-null member replaces the cached info; failures keep
     * the previous value.
     */
    private VoListener targetMemberInfoListener = new VoListener() {
        @Override
        public void onRequestFinished(FreshResponse response) {
            if (response.getResultType() == ResultType.SUCCESS) {
                // 应答成功, 拿到memberinfo
                GetMemberInfoResponse r = (GetMemberInfoResponse) response;
                com.elvavik.model.Member member = r.getMember();
                if (member != null) {
                    targetMemberInfo = member;
                    Log.i(TAG, "apiGetMemberInfo() :: success");
                }
            }
        }
    };

    public void setClickCardInterface(ClickCardInterface clickCardInterface) {
        this.clickCardInterface = clickCardInterface;
    }

    /**
     * Called after the like or dislike handling has run, with the tapped button.
     */
    public interface ClickCardInterface{
        void onClick(View v);
    }

    /**
     * Receives the current dialog member list, with membersFrom after a fetch or -1 after a card
     * is shown.
     */
    public interface RecommendsResponseCallBack {
        void responseFinish(int membersFrom, List<Member> members);
    }
}
