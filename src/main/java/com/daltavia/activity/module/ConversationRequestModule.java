/*
 * Wraps the conversation screen's network calls for video invitations and for the member's own
 * info, each sent asynchronously through MiApi. An optional ApiRequestCallBack gets onStart before
 * the request, onEnd when it finishes, and onSuccess only on a successful response.
 * inviteIntoVideoLive picks one of three invite endpoints from the member's and the target's
 * roles, after a prohibition check. Invite callbacks skip all UI work once AppUtils.contextExist
 * reports the context gone. The myInfoResponse field is shared: apiGetMyInfo fills it, and the
 * insufficient-roses text refills it from the activity before reading the rose balance.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityConversationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationRequestModule {

    private Context context;
    private CurrentMember currentMember;
    private CustomDialog buyRosesDialog;
    private Configuration configuration;

    /**
     * The current member and configuration are read once here, so later role or rose-cost changes
     * are not seen by this instance; a null binding only disables the loading indicator in
     * apiGetMyInfo.
     */
    public ConversationRequestModule(Context context, DaltaviaActivityConversationBinding self) {
        this.context = context;
        this.currentMember = CurrentMember.mine(context);
        this.configuration = PrefUtils.getConfig(context);
        this.self = self;
    }

    /**
     * 发送视频直播邀请
     *
     * @param targetId 对方用户id
     */
    public void inviteIntoVideoLive(String targetId, boolean targetIsCupid, String sceneType, final ApiRequestCallBack callBack) {
        // An empty target returns before any branch runs, so the callback never receives onStart
        // or onEnd.
        if (TextUtils.isEmpty(targetId)) return;

        // The matchmaker check comes first, so a matchmaker inviting a cupid still goes to
        // matchmakerInviteVideo, and both cupid-related paths use the WithCupid prohibition check;
        // only an ordinary member inviting a non-cupid reaches inviteVideoLive with the sceneType.
        if (currentMember.isMatchmaker) {
            if (!NimLiveUtils.isProhibitChatVideoInviteWithCupid(context, true, targetId)) {
                matchmakerInviteVideo(targetId, callBack);
            }
        } else if (targetIsCupid) {
            if (!NimLiveUtils.isProhibitChatVideoInviteWithCupid(context, true, targetId)) {
                generalUserInviteVideo(targetId, callBack);
            }
        } else {
            if (!NimLiveUtils.isProhibitChatVideoInvite(context, true, targetId)) {
                inviteVideoLive(targetId, sceneType, callBack);
            }
        }
    }

    /**
     * 红娘邀请视频
     */
    private void matchmakerInviteVideo(final String memberId, final ApiRequestCallBack callBack) {
        StatUtil.count(context, "click_invite_female_video", "conversation_detail");

        // The matchmaker endpoint takes a list of invitees, so the single target is wrapped in a
        // one-element list.
        List<String> invite_ids = new ArrayList<>();
        invite_ids.add(memberId);
        if (callBack != null) {
            callBack.onStart();
        }
        MiApi.getInstance().matchmakerVideoInvite(currentMember.id, invite_ids, true).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                // If the context no longer exists, the callback skips onEnd as well as any
                // navigation or toast.
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    if (response.isSuccessful()) {
                        // Starts the invite video screen with a null room, unlike
                        // generalUserInviteVideo, which passes the VideoRoom it gets back.
                        NimLiveUtils.startVideoActivityWithInvite(context, null, "cupid_chat_video_invite");
                        if (callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                    } else {
                        MiApi.makeText(context, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            }
        });
    }

    /**
     * 普通用户邀请玫瑰视频
     */
    private void generalUserInviteVideo(String userId, final ApiRequestCallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        MiApi.getInstance().generalUserInviteVideo(currentMember.id, userId).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    if (response.isSuccessful()) {
                        StatUtil.count(context, "click_apply_video", "conversation_detail");
                        // The VideoRoom body is passed on without a null check, both to the
                        // activity starter and to onSuccess.
                        NimLiveUtils.startVideoActivityWithInvite(context, response.body(), "cupid_chat_video_invite");
                        if (callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                    } else {
                        MiApi.makeText(context, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            }
        });
    }

    /**
     * 发送聊天直播邀请
     *
     * @param targetId  对方用户id
     * @param sceneType 会话场景类型，为空时使用 default
     */
    public void inviteVideoLive(String targetId, final String sceneType, final ApiRequestCallBack callBack) {
        // Without video permission the method returns before onStart, so callers see no start or
        // end events.
        boolean hasVideoAuth = AppUtils.hasVideoPermission(context, null);
        if (!hasVideoAuth) return;
        if (callBack != null) {
            callBack.onStart();
        }
        // A null or empty sceneType is sent as "default".
        MiApi.getInstance().sendChatVideoLiveInvite(
                currentMember.id, targetId, TextUtils.isEmpty(sceneType) ? "default" : sceneType)
                .enqueue(new Callback<VideoBlindDateRequest>() {
                    @Override
                    public void onResponse(Call<VideoBlindDateRequest> call, Response<VideoBlindDateRequest> response) {
                        if (AppUtils.contextExist(context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            if (response.isSuccessful()) {
                                // A successful status with no body shows a toast and skips
                                // onSuccess, even though onEnd has already run.
                                if (response.body() != null) {
                                    NimLiveUtils.startChatVideoInviteActivity(context, response.body());
                                    if (callBack != null) {
                                        callBack.onSuccess(response.body());
                                    }
                                } else {
                                    Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // On failure the dialog text starts as the generic string; when
                                // the context is a ConversationActivity it is replaced by the
                                // amount template. For example, if the configuration needs 10
                                // roses and the activity's info reports 3, the template's two
                                // arguments become "10" and "3".
                                CharSequence content = context.getString(R.string.buy_roses_dialog_content);
                                if (context != null && context instanceof ConversationActivity) {
                                    // Overwrites the shared cached info with the activity's copy,
                                    // which may be null; in that case the balance falls back to
                                    // currentMember.rose_count from construction time.
                                    myInfoResponse = ((ConversationActivity) context).getMyInfo();
                                    content = Html.fromHtml(
                                            String.format(
                                                    context.getString(R.string.buy_roses_dialog_content_with_amount)
                                                    , "" + configuration.getVideoNeedRose(),
                                                    myInfoResponse != null ? ("" + myInfoResponse.getRoseCount()) : ("" + currentMember.rose_count)
                                            ));
                                }
                                // The content built above goes to MiApi's static dialog helper,
                                // which also receives the raw response.
                                MiApi.makeTextWithBuyRosesDialog(context, content, null, response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoBlindDateRequest> call, Throwable t) {
                        if (AppUtils.contextExist(context)) {
                            if (callBack != null) {
                                callBack.onEnd();
                            }
                            MiApi.makeExceptionText(context, "请求失败", t);
                        }
                    }
                });
    }

    private MyInfoResponse myInfoResponse;

    /**
     * Parses the error body through MiApi. The code checked below shows a buy-roses dialog, built
     * once per module and reused; any other code shows result.error as a toast. A null parse
     * result does nothing.
     */
    private void makeTextWithBuyRosesDialog(Response<?> response) {
        if (context == null) return;
        ApiResult result = MiApi.getErrorResMsg(response);
        if (result == null) return;
        if (result.code == 50002) {//玫瑰币不足提示
            if (buyRosesDialog == null) {
                buyRosesDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE,
                        new CustomDialog.CustomDialogCallback() {
                            @Override
                            public void onPositiveBtnClick(CustomDialog dialog) {
                                CommonUtils.gotoBuyRose(context, null);
                            }

                            @Override
                            public void onNegativeBtnClick(CustomDialog dialog) {

                            }
                        });
            }

            // The dialog text is refreshed and the dialog shown only when the context is a
            // ConversationActivity; for other contexts only the button labels below are set.
            if (context != null && context instanceof ConversationActivity) {
                myInfoResponse = ((ConversationActivity) context).getMyInfo();
                Spanned text = Html.fromHtml(
                        String.format(
                                context.getString(R.string.buy_roses_dialog_content_with_amount)
                                , "" + configuration.getVideoNeedRose(),
                                myInfoResponse != null ? ("" + myInfoResponse.getRoseCount()) : ("" + currentMember.rose_count)
                        ));
                // String concatenation turns the Spanned into its plain toString text, so setText
                // receives a String without spans.
                buyRosesDialog.textContent.setText("" + text);
                buyRosesDialog.show();
            }
            buyRosesDialog.btnNegative.setText(R.string.buy_roses_dialog_negative);
            buyRosesDialog.btnPositive.setText(R.string.buy_roses_dialog_positive);
        } else {
            Toast.makeText(context, result.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接受/拒绝视频邀请后推送会话请求
     *
     * @param accept_state 接受视频邀请时为 accept
     */
    public void postChatVideoInviteResult(String id, final String accept_state, final ApiRequestCallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
        }

        // accept_state is sent as given; its value matters again below only for error handling.
        MiApi.getInstance().postChatVideoInviteResult(id, currentMember.id, accept_state).enqueue(new Callback<VideoBlindDateRequest>() {
            @Override
            public void onResponse(Call<VideoBlindDateRequest> call, Response<VideoBlindDateRequest> response) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    if (response.isSuccessful()) {
                        // As with invites, a successful status with no body shows a toast instead
                        // of calling onSuccess.
                        if (response.body() != null) {
                            if (callBack != null) {
                                callBack.onSuccess(response.body());
                            }
                        } else {
                            Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Only an "accept" failure goes to the buy-roses or video-auth helper,
                        // with the stat key and the no-roses message; any other state shows the
                        // plain server error.
                        if ("accept".equals(accept_state)) {
                            MiApi.makeTextBuyRosesOrVideoAuth(context, "click_accept_invite_no_roses%page_chat_video_invite", context.getString(R.string.video_call_accept_invite_no_roses), response);
                        } else {
                            MiApi.makeText(context, response);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoBlindDateRequest> call, Throwable t) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            }
        });
    }

    private DaltaviaActivityConversationBinding self;

    /**
     * 获取 我 的相关情况
     */
    public void apiGetMyInfo(final ConversationMyInfoListener listener) {
        // The loading view is shown before the request and hidden in both callbacks; these
        // callbacks do not check contextExist, unlike the invite callbacks.
        if (self != null) {
            self.conversationItemLoading.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("visitor_id", currentMember.id);
        MiApi.getInstance().getMyInfo(currentMember.id, params).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                if (self != null) {
                    self.conversationItemLoading.hide();
                }
                if (response.isSuccessful()) {
                    // The body is cached even when it is null, so the roses dialog text may later
                    // fall back to currentMember.rose_count.
                    myInfoResponse = response.body();
                    if (listener != null) {
                        listener.onSuccess(myInfoResponse);
                    }
                } else {
                    if (listener != null) {
                        // Both a non-success status and a network failure end in error() with no
                        // details, so the listener cannot tell them apart.
                        listener.error();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {
                if (self != null) {
                    self.conversationItemLoading.hide();
                }
                if (listener != null) {
                    listener.error();
                }
            }
        });

    }

    /**
     * Result listener for apiGetMyInfo: onSuccess receives the response body, which may be null,
     * and error covers both failure kinds.
     */
    public interface ConversationMyInfoListener {
        void onSuccess(MyInfoResponse myInfoResponse);

        void error();
    }
}
