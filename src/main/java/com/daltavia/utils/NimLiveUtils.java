/*
 * Bundles helpers around the NetEase IM SDK and the app's live screens. Login uses the current
 * member's id and token. User info comes from the local SDK cache first and falls back to a
 * network fetch, and sender info can also be rebuilt from a message extension map. Team unread
 * counts are kept as JSON in preferences. The screen helpers find open live, video-dating and
 * video-call Activities through MiApplication, refuse new sessions while one is running, and start
 * or finish those Activities with the right intent flags.
 */
package com.daltavia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.daltavia.activity.ChatVideoInviteActivity;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.VideoRoomMsg;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云信登录与用户信息，以及直播、视频相亲、视频通话页面的打开和关闭。
 */
public class NimLiveUtils {
    private static final String TAG = NimLiveUtils.class.getSimpleName();

    /**
     * 用当前用户的 id 和 token 登录云信。
     */
    public static void doLiveLogin(Context context) {
        // The default callback only logs the outcome; to react to it, use the two-argument
        // overload.
        doLiveLogin(context, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.i(TAG, "doLiveLogin :: onSuccess");
            }

            @Override
            public void onFailed(int code) {
                Logger.e(TAG, "doLiveLogin :: onFailed :: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e(TAG, "doLiveLogin :: onException :: " + exception);
            }
        });
    }

    public static void doLiveLogin(Context context, RequestCallback<LoginInfo> callback) {
        CurrentMember me = CurrentMember.mine(context);
        // The call returned by login delivers success, a failure code or an exception to callback
        // through setCallback.
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.id, me.token)).setCallback(callback);
    }

    public static String getErrorMessage(int code) {
        // Codes with no message give the unknown-error text with the code in parentheses, so 500
        // ends in "(500)" and the result is never empty.
        switch (code) {
            case 302:
                return "账号或密码错误";
            case 403:
                return "没有权限";
            case 404:
                return "对象不存在";
            case 408:
                return "请求超时，请检查网络";
            case 415:
                return "网络连接出错";
            case 416:
                return "操作太频繁";
            case 417:
                return "账号已在别处登录";
            case 13002:
                return "聊天室状态异常";
            case 13003:
                return "您在聊天室黑名单中";
            case 13004:
                return "您已被禁言";
            default:
                return "未知错误(" + code + ")";
        }
    }

    /**
     * 返回本地已有的用户信息（可能为 null）；本地没有或 refresh 时向云信获取，结果交给 callback。
     */
    public static NimUserInfo fetchUserInfo(String account, boolean refresh, RequestCallback<List<NimUserInfo>> callback) {
        // The cached value is returned at once even when a fetch also starts. With refresh, the
        // caller gets the current cached data now and the fetched data later through callback.
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info == null || refresh) {
            fetchUserInfo(Collections.singletonList(account), refresh, callback);
        }
        return info;
    }

    /**
     * 不 refresh 且本地都有时直接回调本地的信息，否则向云信获取。
     */
    public static void fetchUserInfo(List<String> accounts, boolean refresh, RequestCallback<List<NimUserInfo>> callback) {
        // Building the cached list stops at the first miss, and the size check then tells whether
        // every account was cached. For accounts a, b and c with b missing, the loop stops after
        // a, 1 differs from 3, and all three are fetched. An empty list passes the check and gets
        // an empty success without a network call.
        if (!refresh) {
            List<NimUserInfo> infos = new ArrayList<>();
            for (String account : accounts) {
                NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
                if (info == null) {
                    break;
                }
                infos.add(info);
            }
            if (infos.size() == accounts.size()) {
                callback.onSuccess(infos);
                return;
            }
        }
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(callback);
    }

    /**
     * 从消息扩展（LiveManager.genMsgExtension 写入的 account、nickname、avatar、sex）取发送者信息。
     */
    public static NimUserInfo getUserInfoFromExtension(Map<String, Object> extension) {
        if (extension == null || extension.get("account") == null) {
            return null;
        }
        Object sex = extension.get("sex");
        // A numeric sex of 1 maps to female, any other number to male, and a missing or
        // non-numeric value to unknown. The account is turned into a string, but nickname and
        // avatar are cast, so a value of any type other than String throws ClassCastException.
        GenderEnum gender = sex instanceof Number
                ? (((Number) sex).intValue() == 1 ? GenderEnum.FEMALE : GenderEnum.MALE) : GenderEnum.UNKNOWN;
        return new NimUserInfo(String.valueOf(extension.get("account")), (String) extension.get("nickname"),
                (String) extension.get("avatar"), gender);
    }

    /**
     * 自定义消息的内容，不是 CustomMsg 时为 null。
     */
    public static MsgAttachment msgToCustom(IMMessage message) {
        // Returns the attachment only when it is a CustomMsg, so a message without an attachment
        // also gives null.
        return message.getAttachment() instanceof CustomMsg ? message.getAttachment() : null;
    }

    /**
     * 群未读数存在 "TeamsUnread"：群 id 到未读数的 JSON。
     */
    public static void saveTeamUnreadCount(Context context, String teamId, int count) {
        // When nothing usable is stored, parsing yields null and a new map is started. Counts are
        // stored as strings, and the entry for teamId replaces any earlier one while other teams
        // are kept.
        Map<String, String> unread = CommonUtils.gson().fromJson(PrefUtils.getString(context, "TeamsUnread", ""),
                new TypeToken<Map<String, String>>() {
                }.getType());
        if (unread == null) {
            unread = new HashMap<>();
        }
        unread.put(teamId, String.valueOf(count));
        PrefUtils.putString(context, "TeamsUnread", CommonUtils.gson().toJson(unread));
    }

    /**
     * Looks up an instance of clazz through MiApplication and treats a finishing one as absent.
     * The cast assumes the application context is a MiApplication.
     */
    private static <T extends Activity> T openActivity(Context context, Class<T> clazz) {
        T activity = ((MiApplication) context.getApplicationContext()).getActivity(clazz);
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    public static LiveActivity getCurrentLive(Context context) {
        return openActivity(context, LiveActivity.class);
    }

    /**
     * 是否在语音直播、视频相亲或视频通话中。
     */
    public static boolean liveOn(Context context) {
        // True when any of the three session screens is open and not finishing.
        return getCurrentLive(context) != null || openActivity(context, LiveVideoActivity.class) != null
                || openActivity(context, VideoCallActivity.class) != null;
    }

    /**
     * Returns busy unchanged; the toast shows only when busy and showToast are both true.
     */
    private static boolean prohibit(Context context, boolean busy, boolean showToast) {
        if (busy && showToast) {
            Toast.makeText(context, "您正在直播或视频中，请先退出", Toast.LENGTH_SHORT).show();
        }
        return busy;
    }

    /**
     * targetId is not read; the result depends only on liveOn.
     */
    public static boolean isProhibitChatVideoInvite(Context context, boolean showToast, String targetId) {
        return prohibit(context, liveOn(context), showToast);
    }

    /**
     * 与红娘的视频会进入视频相亲页面，已在该页面时可以（页面切换到新的房间）。
     */
    public static boolean isProhibitChatVideoInviteWithCupid(Context context, boolean showToast, String targetId) {
        // Unlike liveOn, this check does not count an open LiveVideoActivity.
        return prohibit(context, getCurrentLive(context) != null || openActivity(context, VideoCallActivity.class) != null, showToast);
    }

    /**
     * receiverId is not read; the result depends only on liveOn.
     */
    public static boolean isProhibitVideoCallInvite(Context context, boolean showToast, String receiverId) {
        return prohibit(context, liveOn(context), showToast);
    }

    /**
     * videoRoom is not read, and no toast is ever shown.
     */
    public static boolean isProhibitCupidVideoInvite(Context context, VideoRoom videoRoom) {
        return liveOn(context);
    }

    private static void start(Context context, Intent intent) {
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开语音直播；同一房间已打开（最小化）时回到前台，其他房间的直播先结束。
     */
    public static void startLive(Context context, Room room) {
        LiveActivity liveActivity = getCurrentLive(context);
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("room", room);
        // The same room_id reuses the open page through REORDER_TO_FRONT. A different room, or an
        // open page with no room, ends the old live first. room and its room_id must be non-null.
        if (liveActivity != null && liveActivity.getRoom() != null && room.room_id.equals(liveActivity.getRoom().room_id)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            stopLive(context);
        }
        start(context, intent);
    }

    /**
     * No open session is checked or stopped here, unlike startLive.
     */
    public static void startVideoLive(Context context, VideoRoom videoRoom, VideoRoomMsg videoRoomMsg) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra("video_room", videoRoom);
        intent.putExtra("video_room_msg", videoRoomMsg);
        start(context, intent);
    }

    /**
     * 按主题名称开播（没有房间时由视频相亲页面按名称获取）。
     */
    public static void startThemeVideoLive(Context context, VideoRoom videoRoom, String name) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra("video_room", videoRoom);
        intent.putExtra("video_name", name);
        start(context, intent);
    }

    /**
     * 带 action 打开视频相亲页面；页面已打开时由它的 onNewIntent 处理。
     */
    public static void startVideoActivityWithInvite(Context context, VideoRoom videoRoom, String action) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        // The action tells LiveVideoActivity which entry this is, and CLEAR_TOP with SINGLE_TOP
        // delivers the intent to an existing instance instead of stacking a new one.
        intent.setAction(action);
        intent.putExtra("video_room", videoRoom);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void startChatVideoInviteActivity(Context context, VideoBlindDateRequest request) {
        Intent intent = new Intent(context, ChatVideoInviteActivity.class);
        intent.putExtra("video_blind_data_request", request);
        start(context, intent);
    }

    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 结束语音直播。
     */
    public static void stopLive(Context context) {
        LiveActivity liveActivity = getCurrentLive(context);
        // Does nothing when no unfinished LiveActivity is open.
        if (liveActivity != null) {
            liveActivity.stopLive();
            liveActivity.finish();
        }
    }

    /**
     * 结束视频相亲，有正在进行的视频相亲时返回 true。
     */
    public static boolean stopVideoLive(Context context) {
        LiveVideoActivity liveVideoActivity = openActivity(context, LiveVideoActivity.class);
        if (liveVideoActivity == null) {
            return false;
        }
        liveVideoActivity.stopLive();
        liveVideoActivity.finish();
        return true;
    }

    /**
     * 对方接受了私聊视频相亲邀请：结束语音直播，视频相亲页面离开当前频道进入邀请的房间。
     */
    public static void leaveChannelWithChatVideoInvite(Context context, VideoRoom videoRoom) {
        // The voice live stops first, so liveOn no longer reports it. The video page is then
        // reached with the "chat_video_invite" action.
        stopLive(context);
        startVideoActivityWithInvite(context, videoRoom, "chat_video_invite");
    }
}
