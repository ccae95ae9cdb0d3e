/*
 * Drives live-room stage and microphone changes: each broadcast method first asks the server
 * through MiApi to apply the change, then sends the returned Room inside a custom chat-room
 * message so other clients see it, and finally reports through CallBack. invokeBroadMsgCallback is
 * the shared last step, and sendChatRoomCustomMsg with genMsgExtension builds the NIM message and
 * the sender details attached to it. Failed responses and network failures open a retry dialog
 * that reruns the same broadcast method with the original arguments, but only when the context is
 * an Activity that is not finishing. The CustomMsg passed in is mutated: its room field is
 * overwritten before sending. Separate helpers send one gift and page through room contributions.
 */
package com.daltavia.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.custom.CustomMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveManager {

    /**
     * Created once at class load; the private constructor leaves getInstance's object as the only
     * one, and it holds no state of its own.
     */
    private static final LiveManager ourInstance = new LiveManager();

    public static LiveManager getInstance() {
        return ourInstance;
    }

    private LiveManager() {
    }

    /**
     * 上下场等操作
     */
    public void broadCastStageOn(final Context context, final Room room, final CustomMsg customMsg, boolean isFromApplyList, final CallBack<Room> callBack) {
        // me is only used by the roomOnLine request in the branch that does not come from the
        // apply list.
        final CurrentMember me = CurrentMember.mine(context);
        final BlindDate.BlindDateRole role;
        String dateRole;
        if (room.current_blind_date != null) {
            // With a blind date running, the user joins as a guest while no member is set on it
            // and as a VIP once one is; with no blind date the role is always guest.
            role = room.current_blind_date.member == null ? BlindDate.BlindDateRole.GUEST : BlindDate.BlindDateRole.VIP;
            // The seat check runs whatever role was chosen: with three or more VIPs, e.g. a vips
            // list of size 3, a toast is shown and onCancel is called before any request.
            if (room.current_blind_date.vips != null && room.current_blind_date.vips.size() >= 3) {
                Toast.makeText(context, R.string.live_error_users_full, Toast.LENGTH_SHORT).show();
                callBack.onCancel();
                return;
            }
        } else {
            role = BlindDate.BlindDateRole.GUEST;
        }
        // strValue is the string sent to roomOnLine; andRole is the final copy the anonymous
        // callback can capture.
        dateRole = role.strValue;
        final String andRole = dateRole;

        // From the apply list the server step is skipped and the room passed in is broadcast as it
        // is; otherwise roomOnLine must succeed first so the broadcast carries the server's
        // updated room.
        if (isFromApplyList) {
            if (role == BlindDate.BlindDateRole.GUEST) {
                Toast.makeText(context, "已邀请连麦", Toast.LENGTH_SHORT).show();
            }
            customMsg.room = room;
            invokeBroadMsgCallback(context, customMsg.room, customMsg, callBack);
        } else {
            // room_id is turned into a string for this request, while roomMicSwitch receives it
            // unchanged.
            MiApi.getInstance().roomOnLine(room.room_id + "", me.id, customMsg.account, andRole).enqueue(new Callback<Room>() {
                @Override
                public void onResponse(Call<Room> call, Response<Room> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (role == BlindDate.BlindDateRole.GUEST) {
                                Toast.makeText(context, "已邀请连麦", Toast.LENGTH_SHORT).show();
                            }
                            // The server's room replaces the message's room and is also the object
                            // onSuccess later receives.
                            customMsg.room = response.body();
                            invokeBroadMsgCallback(context, customMsg.room, customMsg, callBack);
                        } else {
                            // A successful response with no body reports onError only, with no
                            // toast, dialog or retry.
                            callBack.onError();
                            // 没有回应的情况
                        }
                    } else {
                        // onError reaches the caller first, then MiApi shows its toast, then the
                        // retry dialog, whose text prefers the server's error field and falls back
                        // to a message for the HTTP code.
                        callBack.onError();
                        MiApi.makeText(context, response);
                        ApiResult apiResult = MiApi.getErrorResMsg(response);
                        showStageOnErrorDialog(context, room, customMsg, callBack, apiResult != null ? apiResult.error : MiApi.getHttpError(response.code()), true);
                    }
                }

                @Override
                public void onFailure(Call<Room> call, Throwable t) {
                    callBack.onError();
                    // On a network failure the throwable's message becomes the dialog text;
                    // confirming reruns the whole call with the server request, even if the first
                    // call came from the apply list.
                    showStageOnErrorDialog(context, room, customMsg, callBack, t.getMessage(), true);
                }
            });
        }
    }

    /**
     * status is forwarded to blindDateOperate and also picks the wording of the error dialog: 0
     * reads as leaving the stage, any other value as pairing.
     */
    public void broadCastStageOff(final Context context, final Room room, final CustomMsg customMsg, final int status, final CallBack<Room> callBack) {
        final CurrentMember me = CurrentMember.mine(context);
        // Without a blind date no server request is made, and the room as given is broadcast
        // directly.
        if (room.current_blind_date == null) {
            customMsg.room = room;
            invokeBroadMsgCallback(context, room, customMsg, callBack);

        } else {
            // The role is looked up for the account in customMsg and sent together with the blind
            // date's record_upload value.
            BlindDate.BlindDateRole role = room.current_blind_date.getRole(customMsg.account);

            MiApi.getInstance().blindDateOperate(room.current_blind_date.blind_date_id, me.id, customMsg.account,
                    role.strValue, status, room.current_blind_date.record_upload).enqueue(new Callback<Room>() {
                @Override
                public void onResponse(Call<Room> call, Response<Room> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            customMsg.room = response.body();
                            // 配对不成功，应转发0
                            if (customMsg.room.current_blind_date == null ||
                                    customMsg.room.current_blind_date.member == null) {
                                customMsg.content = "0";
                            }
                            // content is replaced only when the returned room has no blind date or
                            // no member on it; otherwise the content the caller set is sent
                            // unchanged.
                            invokeBroadMsgCallback(context, customMsg.room, customMsg, callBack);
                        } else {
                            callBack.onError();
                            // 没有回应的情况
                        }
                    } else {
                        MiApi.makeText(context, response);
                        ApiResult apiResult = MiApi.getErrorResMsg(response);
                        // Here the dialog is built before onError is called; retry reruns
                        // broadCastStageOff with the same room and status.
                        showStageOffErrorDialog(context, room, customMsg, status, callBack, apiResult != null
                                ? apiResult.error : MiApi.getHttpError(response.code()), true);
                        callBack.onError();
                    }
                }

                @Override
                public void onFailure(Call<Room> call, Throwable t) {
                    callBack.onError();
                    showStageOffErrorDialog(context, room, customMsg, status, callBack, t.getMessage(), true);
                }
            });
        }
    }


    /**
     * type is passed to roomMicSwitch unchanged; only type 1 requires the target account to be
     * online, and an offline target cancels with a toast before any request.
     */
    public void broadCastMicSwitch(final Context context, final Room room, final CustomMsg customMsg, final int type, final CallBack<Room> callBack) {
        if (type == 1 && room.isMemberOffLine(customMsg.account)) {
            callBack.onCancel();
            Toast.makeText(context, R.string.live_error_user_offline, Toast.LENGTH_SHORT).show();
            return;
        }
        final CurrentMember me = CurrentMember.mine(context);

        MiApi.getInstance().roomMicSwitch(room.room_id, me.id, customMsg.account, type).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The invite toast appears only for type 1, after the server has accepted
                        // the switch.
                        if (type == 1) {
                            Toast.makeText(context, "已邀请连麦", Toast.LENGTH_SHORT).show();
                        }
                        customMsg.room = response.body();
                        invokeBroadMsgCallback(context, customMsg.room, customMsg, callBack);
                    } else {
                        callBack.onError();
                        // 没有回应的情况
                    }
                } else {
                    // Same failure handling as broadCastStageOn: onError, the MiApi toast, then a
                    // retry dialog that keeps the original type.
                    callBack.onError();
                    MiApi.makeText(context, response);
                    ApiResult apiResult = MiApi.getErrorResMsg(response);
                    showMicSwitchErrorDialog(context, room, customMsg, type, callBack, apiResult != null
                            ? apiResult.error : MiApi.getHttpError(response.code()), true);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                callBack.onError();
                showMicSwitchErrorDialog(context, room, customMsg, type, callBack, t.getMessage(), true);
            }
        });
    }

    //显示上场错误对话框
    private void showStageOnErrorDialog(final Context context, final Room room, final CustomMsg customMsg, final CallBack<Room> callBack,
                                        String error, final boolean resent) {
        // Dialogs need an Activity that is not finishing; otherwise nothing more happens, as both
        // callers have already sent onError.
        if (canShowDialog(context)) {
            final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog customDialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog customDialog) {
                    // Both callers pass true for resent, so confirming restarts broadCastStageOn
                    // with isFromApplyList false, repeating the server request; the negative
                    // button does nothing.
                    if (resent) {
                        broadCastStageOn(context, room, customMsg, false, callBack);
                    }
                }
            });
            // The retry question is appended only when resent is set.
            dialog.textContent.setText("上场失败\n" + error + (resent ? "\n是否重试？" : ""));
            dialog.show();
        }
    }

    //显示下场错误对话框
    private void showStageOffErrorDialog(final Context context, final Room room, final CustomMsg customMsg, final int status,
                                         final CallBack<Room> callBack, String error, final boolean resent) {
        if (canShowDialog(context)) {
            final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog customDialog) {

                }

                @Override
                public void onPositiveBtnClick(CustomDialog customDialog) {
                    // Retry reuses the original room and status rather than any room the server
                    // returned.
                    if (resent) {
                        broadCastStageOff(context, room, customMsg, status, callBack);
                    }
                }
            });
            // status 0 labels the failure as leaving the stage; any other value labels it as
            // pairing.
            dialog.textContent.setText((status == 0 ? "下场" : "配对") + "失败\n" + error + (resent ? "\n是否重试？" : ""));
            dialog.show();
        }
    }

    /**
     * 上下麦错误对话框
     */
    private void showMicSwitchErrorDialog(final Context context, final Room room, final CustomMsg customMsg, final int type,
                                          final CallBack<Room> callBack, String error, final boolean resent) {
        if (canShowDialog(context)) {
            final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog customDialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog customDialog) {
                    if (resent) {
                        broadCastMicSwitch(context, room, customMsg, type, callBack);
                    }
                }
            });
            // type 0 is labelled as closing the microphone and any other value as opening it.
            dialog.textContent.setText((type == 0 ? "关麦" : "开麦") + "失败\n" + error + (resent ? "\n是否重试?" : ""));
            dialog.show();
        }
    }

    /**
     * Last step shared by all three broadcast methods: it sends customMsg to room's chat room with
     * resend enabled and, on delivery, passes the same room to onSuccess. A failure code always
     * shows a toast and calls onError, with a retry dialog only on a live Activity, so a caller
     * may see onError and later onSuccess if the retry succeeds.
     */
    private void invokeBroadMsgCallback(final Context context, final Room room, final CustomMsg customMsg, final CallBack<Room> callBack) {
        sendChatRoomCustomMsg(context, room, customMsg, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callBack.onSuccess(room);
            }

            @Override
            public void onFailed(final int code) {
                Toast.makeText(context, "操作失败:" + NimLiveUtils.getErrorMessage(code), Toast.LENGTH_LONG).show();
                if (!canShowDialog(context)) {
                    callBack.onError();
                } else {
                    CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onNegativeBtnClick(CustomDialog customDialog) {

                        }

                        @Override
                        public void onPositiveBtnClick(CustomDialog customDialog) {
                            // Code 408 triggers a new NIM live login before resending; other codes
                            // resend at once.
                            if (code == 408) {
                                NimLiveUtils.doLiveLogin(context);
                            }
                            invokeBroadMsgCallback(context, room, customMsg, callBack);
                        }
                    });
                    dialog.textContent.setText("操作失败\n" + NimLiveUtils.getErrorMessage(code) + "\n是否重试?");
                    dialog.show();
                    callBack.onError();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception while sending only reports onError, with no toast or retry.
                callBack.onError();
            }
        });
    }

    /**
     * True only for an Activity that is not finishing; any other kind of context never gets
     * dialogs.
     */
    private boolean canShowDialog(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    //发送自定义信息
    public ChatRoomMessage sendChatRoomCustomMsg(Context context, Room room, CustomMsg customMsg, boolean reSend, final RequestCallback<Void> callback) {
        CurrentMember me = CurrentMember.mine(context);

        // The message carries customMsg twice, as JSON text from toJson(false) and as the
        // attachment object; the sender account and the extension from genMsgExtension identify
        // who sent it.
        ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(room.chat_room_id, customMsg);
        msg.setContent(customMsg.toJson(false));
        msg.setAttachment(customMsg);
        msg.setFromAccount(me.id);
        msg.setRemoteExtension(LiveManager.getInstance().genMsgExtension(context));
        // Sending is asynchronous: the message is returned before delivery, and a null callback
        // sends without observing the outcome.
        InvocationFuture<Void> result = NIMClient.getService(ChatRoomService.class).sendMessage(msg, reSend);
        if (callback != null) {
            result.setCallback(callback);
        }
        return msg;
    }


    /**
     * Builds the sender profile sent with each chat-room message: account, nickname and sex, plus
     * the avatar url only when an avatar is set, so a missing avatar leaves the key out instead of
     * storing null.
     */
    public Map<String, Object> genMsgExtension(Context context) {
        CurrentMember me = CurrentMember.mine(context);

        Map<String, Object> extension = new HashMap<>();
        extension.put("account", me.id);
        extension.put("nickname", me.nickname);
        if (me.avatar != null) {
            extension.put("avatar", me.avatar.url);
        }
        extension.put("sex", me.sex);
        return extension;
    }


    public void sendSingleRose(final Context context, final String roomId, final String targetId, final Gift gift, final ApiRequestCallBack callBack) {
        // Empty ids or a null gift return silently without any callback, and the self-send check
        // below also returns before onStart.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetId) || gift == null) {
            return;
        }
        final CurrentMember me = CurrentMember.mine(context);
        if (me.id != null && me.id.equals(targetId)) {
            Toast.makeText(context, R.string.live_error_rose_cannot_send_me, Toast.LENGTH_SHORT).show();
            return;
        }
        if (callBack != null) {
            callBack.onStart();
        }
        MiApi.getInstance().postGifts(roomId, me.id, targetId, gift.gift_id, (long) 1).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                // Results are dropped once the context no longer exists, so onEnd and onSuccess
                // are skipped as well.
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    if (response.isSuccessful()) {
                        if (callBack != null) {
                            callBack.onSuccess(response.body());
                        }
                    } else {
                        // A failed response is handed to MiApi with the buy-roses dialog text;
                        // callBack hears only onEnd, with no error callback.
                        MiApi.makeTextWithBuyRosesDialog(context, context.getString(R.string.buy_roses_dialog_content), "click_send_single_rose%page_live_love_room", response);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onEnd();
                    }
                    // On a network failure callBack gets onEnd, then an exception toast is shown.
                    MiApi.makeExceptionText(context, "赠送失败", t);
                }
            }
        });
    }

    public void getRoomContribution(final Context context, String roomId, int count, int page, final CallBack callBack) {
        // Zero count or page fall back to 5 and 1, e.g. (roomId, 0, 0) requests page 1 with 5
        // entries.
        count = count == 0 ? 5 : count;
        page = page == 0 ? 1 : page;
        MiApi.getInstance().getRoomContribution(roomId, count, page).enqueue(new Callback<List<RoomContribution>>() {
            @Override
            public void onResponse(Call<List<RoomContribution>> call, Response<List<RoomContribution>> response) {
                if (AppUtils.contextExist(context)) {
                    List<RoomContribution> roomContributionList = response.body();
                    // An empty or missing list is reported as onError like a failed request, so
                    // onSuccess always receives at least one entry.
                    if (!response.isSuccessful() || roomContributionList == null || roomContributionList.size() <= 0) {
                        if (callBack != null) {
                            callBack.onError();
                        }
                        return;
                    }

                    if (callBack != null) {
                        callBack.onSuccess(roomContributionList);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RoomContribution>> call, Throwable t) {
                if (AppUtils.contextExist(context)) {
                    if (callBack != null) {
                        callBack.onError();
                    }
                }
            }
        });
    }

    /**
     * onSuccess receives the room that was broadcast; onError covers server, network and send
     * failures; onCancel means a local check stopped the call before any request. The boolean
     * returned by onError is not read by LiveManager.
     */
    public interface CallBack<T> {
        void onSuccess(T room);

        boolean onError();

        void onCancel();
    }
}
