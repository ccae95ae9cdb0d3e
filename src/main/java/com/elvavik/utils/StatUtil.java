/*
 * Reports usage events to a statistics endpoint. Callers name an action, optionally with a page
 * appended after "@". stat builds a StatRequest carrying the user, app key, channel and gender,
 * plus optional bucket, first-paid and register values from preferences. It then sends the request
 * through VoNetCenter with no response handler. The four-argument stat also passes non-key actions
 * through a page history stored in preferences, so the reported name carries the path that led to
 * the current page. statKeyResponse inspects parsed server responses to derive member-view,
 * member-shown, unread-message and effective-dialogue events, using KeysDao keys and preference
 * flags so that each is reported once.
 */
package com.elvavik.utils;

import android.content.Context;

import com.elvavik.dao.KeysDao;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.StatRequest;
import com.elvavik.http.StatSetCountRequest;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StatUtil {

    private static final String TAG = StatUtil.class.getSimpleName();

    /**
     * 统计页面访问
     */
    public static void viewPage(Context context, String page) {
        count(context, "view", page);
    }

    // Once user clicked some options, our application will trigger an API to trigger count
    public static void countOnClickOption(Context context, String optionName, String page) {
        count(context, "click_option_" + optionName, page);
    }

    /**
     * 选中某个选项时计数
     */
    public static void countOnSelected(Context context, String optionName, String page) {
        count(context, "on_selected_" + optionName, page);
    }

    public static void onShow(Context context, String targetGender, String page) {
        count(context, "on_show_member_" + targetGender, page);
    }

    public static void count(Context context, String action, String page) {
        // A null page reports the action alone; otherwise the name is action@page. For example,
        // count(ctx, "view", "tab_me_page") sends "view@tab_me_page".
        if(page == null) {
            StatUtil.stat(context, action);
        }
        else {
            StatUtil.stat(context, action + "@" + page);
        }
    }

    /**
     * 统计 action @ 为数据统计分析用, 客户端只管发送数据就好
     */
    public static void stat(Context context, String action) {
        String user = "";
        // When the current member id is empty, the user is identified by "device_id:" plus the
        // IMEI instead.
        if (TextUtils.isEmpty(CurrentMember.mine(context).id)) {
            user = "device_id:" + MiscUtils.getIMEI(context);
        } else {
            user = CurrentMember.mine(context).id;
        }

        StatRequest request = new StatRequest();
        String bucket = PrefUtils.getString(context, "user_bucket");
        String firstPaidAt = PrefUtils.getString(context, "user_first_paid_at");
        String registerAt = PrefUtils.getString(context, "user_register_at");
        Logger.i(TAG, "apiDataStat :: actionName=== " + action + "," + bucket + "," + firstPaidAt + "," + registerAt);

        request.getParams().put("user", user);
        request.getParams().put("app", MiscUtils.getMetaValue(context, "MI_API_KEY"));
        request.getParams().put("action", action);
        request.getParams().put("channel", MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        request.getParams().put("sex", "" + CurrentMember.mine(context).sex);
        // Preference values that are null, empty or the literal text "null" are left out of the
        // request. first_paid_at additionally drops "0".
        if (bucket != null && bucket.length() > 0 && !bucket.equals("null")) {
            request.getParams().put("bucket", bucket);
        }
        if (firstPaidAt != null && firstPaidAt.length() > 0 && !firstPaidAt.equals("null") && !firstPaidAt.equals("0")) {
            request.getParams().put("first_paid_at", firstPaidAt);
        }
        if (registerAt != null && registerAt.length() > 0 && !registerAt.equals("null")) {
            request.getParams().put("register_at", registerAt);
        }

        // No response handler is passed, so nothing here reacts to the result.
        VoNetCenter.doRequest(context, request, null);
    }
    /**
     * Rewrites a non-key action so it carries the page history. A tab action starts a new history:
     * it is stored alone under page_stacks and returned unchanged. Other actions are changed only
     * when history exists. Earlier entries up to and including a matching page are dropped, the
     * action is pushed to the front, and the previously stored history is appended after «.
     * pay_callback_page gets the suffix without being stored. With an empty history the action is
     * returned as it is.
     */
    private static String getOptimizedActionName(Context context, String actionName) {
        // 获取 actionName 里的页面名
        String pageName;
        if (actionName.contains("@")) {
            // split("@")[1] takes the text between the first and second "@"; for example,
            // "click@a@b" yields "a".
            pageName = actionName.split("@")[1];
        } else {
            pageName = actionName;
        }

        String pageStacksKey = "page_stacks";
        String[] modelTabPageNames = new String[]{
                "tab_home_page",
                "tab_home_recommend_page",
                "tab_search_page",
                "tab_msg_page",
                "tab_nearby_page",
                "tab_me_page"
        };
        String payCallbackPageName = "pay_callback_page";

        List<String> pageStacks = new ArrayList<>();
        pageStacks.addAll(Arrays.asList(PrefUtils.getStringArray(context, pageStacksKey)));

        String pageStacksString = PrefUtils.getString(context, pageStacksKey, null);

        // 每个 Tab 页面都看作是一个独立的 页面栈
        for (String modelPageName : modelTabPageNames) {

            // 找到对应的 Tab，初始化对应的 页面栈
            if (actionName.endsWith("@" + modelPageName) || modelPageName.equals(actionName)) {
                PrefUtils.putString(context, pageStacksKey, actionName);
                return actionName;
            }
        }

        // 栈 size >= 1
        if (pageStacks.size() >= 1) {

            // 支付回调页面
            if (actionName.endsWith("@" + payCallbackPageName) || payCallbackPageName.equals(actionName)) {
                if (pageStacksString != null) {
                    actionName = actionName + "«" + pageStacksString;
                }

            // 普通页面
            } else {

                // 移除页面栈中和当前页面相同的页面
                removeSimilarPages(pageStacks, pageName);
                PrefUtils.putStringArray(context, pageStacksKey, pageStacks.toArray(new String[0]));

                // This read happens after the trimmed list is saved and before the current action
                // is pushed. The suffix therefore describes the pages leading here, not the page
                // itself.
                pageStacksString = PrefUtils.getString(context, pageStacksKey);
                // Index 0 is the newest entry; the list grows at the front.
                pageStacks.add(0, actionName);
                PrefUtils.putStringArray(context, pageStacksKey, pageStacks.toArray(new String[0]));

                if (pageStacksString != null) {
                    actionName = actionName + "«" + pageStacksString;
                }
            }
        }
        return actionName;
    }

    /**
     * 移除页面栈中和当前页面相同的页面，以及它之前的页面
     */
    private static void removeSimilarPages(List<String> historyPages, String currentPage) {
        // Collects entries from the front (newest first) until the first match, then removes all
        // collected entries, including the match. For example, [c, b@x, a] with currentPage x
        // removes c and b@x, leaving [a]. Without a match nothing is removed, and stopping at the
        // first match keeps older entries.
        List<String> sameIndexes = new ArrayList<>();
        for (String actionName : historyPages) {
            sameIndexes.add(actionName);

            if (actionName.endsWith("@" + currentPage) || currentPage.equals(actionName)) {
                for (String sameIndexString : sameIndexes) {
                    historyPages.remove(sameIndexString);
                }
                break;
            }
        }
    }

    /**
     * Accepts any parsed response; only the two types checked below cause any reporting.
     */
    public static void statKeyResponse(Context context, FreshResponse response) throws Exception {
        // 统计查看、展示用户个人详情页次数
        if (response instanceof GetMemberInfoResponse) {
            GetMemberInfoResponse r = (GetMemberInfoResponse)response;
            Member member = r.getMember();
            if (member != null) {
                String detailshowedMemberKey = String.format("member_%s_detail_showed", member.getId());
                // The KeysDao key records that this member's detail view was reported. view_member
                // and the detail count are therefore sent once per member, and the user's own
                // profile is excluded.
                if (!KeysDao.getDao(context).keyExists(detailshowedMemberKey)) {
                    if (member.getId() != null && !member.getId().equals(PrefUtils.getMyUserId(context))) {
                        KeysDao.getDao(context).addKey(detailshowedMemberKey);
                        // 查看用户个人详情页次数
                        stat(context, "view_member", null);
                        // 个人详情页展示的次数
                        String detailshowedMemberCountKey = String.format("member_%s_detail_showed", member.getId());
                        statAddKeyCount(context, detailshowedMemberCountKey);
                    }
                }
                // 用户被展示的次数
                statMemberShowed(context, member.getId());
            }
        }

        // 检测有效对话(对话以 我-你-我 或 你-我 开头)，每个对话只统计一次
        if (response instanceof ChatMsgListResponse) {
            ChatMsgListResponse r = (ChatMsgListResponse)response;
            int userMsgCount = 0;
            String myUserId = PrefUtils.getMyUserId(context);
            // Skips when no own id is stored or the list is empty, so get(0) below always has an
            // element.
            if (myUserId != null && r.getMsgDetailChatList().size() != 0) {
                boolean isMsgFromMe = false;
                String usersBalogId = null;
                List<MsgDetailChat> msgDetailChatList = new ArrayList<>();
                msgDetailChatList.addAll(r.getMsgDetailChatList());
                // Works on a reversed copy, so the response's list is not reordered. After
                // reversal, index 0 is treated as the conversation's opening message, and its
                // other party becomes the key for the effective-dialogue flag.
                Collections.reverse(msgDetailChatList);
                MsgDetailChat firstChat = msgDetailChatList.get(0);
                if (firstChat.getFrom() != null && myUserId.equals(firstChat.getFrom().getId())) {
                    isMsgFromMe = true;
                }
                if (isMsgFromMe) {
                    if (firstChat.getTo() != null) {
                        usersBalogId = firstChat.getTo().getId();
                    }
                } else {
                    if (firstChat.getFrom() != null) {
                        usersBalogId = firstChat.getFrom().getId();
                    }
                }

                List<MsgDetailChat> todayChatList = new ArrayList<>();
                // 判断是否是有效对话
                String msgHistoryChaged = "";
                for (MsgDetailChat chat : msgDetailChatList) {
                    String msgFromUserId = null;
                    if (chat.getFrom() != null) {
                        msgFromUserId = chat.getFrom().getId();
                    }
                    if (msgFromUserId != null) {
                        // Counts messages from the other side that are still unread (is_readed 0).
                        userMsgCount += chat.getIs_readed() == 0 && !myUserId.equals(msgFromUserId) ? 1 : 0;
                        // Builds the sender pattern; for example, messages from me, the other
                        // user, then me give "meyoume". Messages with no sender add nothing.
                        if (msgFromUserId.equals(myUserId)) {
                            msgHistoryChaged += "me";
                        } else {
                            msgHistoryChaged += "you";
                        }
                        // 收集今天的消息
                        if (DateUtils.isToday(getDate(chat.getCreated_at()))) {
                            todayChatList.add(chat);
                        }
                    }
                }
                // stat 未读消息数
                if (userMsgCount > 0) {
                    // The count travels with the event, and the request includes it only when it
                    // is above 1.
                    stat(context, "read_msg", null, userMsgCount);
                    Logger.i(TAG, "apiDataStat :: readMsgCount=== " + userMsgCount);
                }
                Logger.i(TAG, "apiDataStat :: chatHistoryd=== " + msgHistoryChaged);

                // stat 有效对话，每个对话只统计一次
                if (usersBalogId != null) {
                    // A dialogue counts as effective when its pattern starts with me-you-me or
                    // you-me. The effective_dialogue_ flag, keyed by the other user, stops each
                    // dialogue from being reported twice.
                    if ((msgHistoryChaged.startsWith("meyoume") || msgHistoryChaged.startsWith("youme"))
                            && !PrefUtils.getBoolean(context, "effective_dialogue_" + usersBalogId)) {
                        PrefUtils.putBoolean(context, "effective_dialogue_" + usersBalogId, true);
                        // 有效对话次数/被有效对话联系的次数
                        stat(context, "effective_dialogue", null);
                    }
                }
            }
        }
    }
    private static String getDate(String dateTimeString) {
        String dateString = "";
        if (!TextUtils.isEmpty(dateTimeString)) {
            // Keeps the first ten characters as the date part. A non-empty string shorter than
            // that makes substring throw, and statKeyResponse passes the exception on.
            dateString = dateTimeString.substring(0, 10);
        }
        return dateString;
    }

    /**
     * 统计 action@id 为数据统计分析用, 客户端只管发送数据就好
     */
    public static void stat(Context context, String actionName, String targetUserId) {
        // Uses a count of 1, which the four-argument stat leaves out of the request.
        stat(context, actionName, targetUserId, 1);
    }

    public static void stat(Context context, String actionName, String targetUserId, int count) {
        if (targetUserId == null) {
            // A null target falls back to the stored own user id.
            targetUserId = PrefUtils.getMyUserId(context);
        }

        boolean isKeyAction = false;
        String keyActionNames[] = new String[] {
                "sayhi",
                "view_member",
                "member_showed",
                "member_detail_showed",
                "effective_dialogue",
                "receive_msg",
                "read_msg",
                "reply_msg",
                "upload_avatar",
                "phone_validate",
                "sure_pay_btn_click",
                "receive_notify",
                "click_notify",
                "weixin_installed",
                "alipay_installed"
        };
        // Key actions keep their exact name. All others go through getOptimizedActionName, which
        // also updates the stored page history as a side effect.
        for (String keyName : keyActionNames) {
            if (keyName.equals(actionName)) {
                isKeyAction = true;
            }
        }

        String optimizedActionName = "";
        if (isKeyAction) {
            optimizedActionName = actionName;
        } else {
            optimizedActionName = getOptimizedActionName(context, actionName);
        }

        StatRequest request = new StatRequest();
        String bucket = PrefUtils.getString(context, "user_bucket");
        String firstPaidAt = PrefUtils.getString(context, "user_first_paid_at");
        String registerAt = PrefUtils.getString(context, "user_register_at");
        Logger.i(TAG, "apiDataStat :: actionName=== " + optimizedActionName + "," + bucket + "," + firstPaidAt + "," + registerAt);

        request.getParams().put("user", targetUserId);
        request.getParams().put("app", MiscUtils.getMetaValue(context, "MI_API_KEY"));
        request.getParams().put("action", optimizedActionName);
        request.getParams().put("channel", MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        request.getParams().put("sex", "" + CurrentMember.mine(context).sex);
        if (bucket != null && bucket.length() > 0 && !bucket.equals("null")) {
            request.getParams().put("bucket", bucket);
        }
        if (firstPaidAt != null && firstPaidAt.length() > 0 && !firstPaidAt.equals("null") && !firstPaidAt.equals("0")) {
            request.getParams().put("first_paid_at", firstPaidAt);
        }
        if (registerAt != null && registerAt.length() > 0 && !registerAt.equals("null")) {
            request.getParams().put("register_at", registerAt);
        }
        // count is sent only when it is above 1, so a single event adds no parameter.
        if (count > 1) {
            request.getParams().put("count", count);
        }

        VoNetCenter.doRequest(context, request, null);
    }

    public static void statAddKeyCount(Context context, String keyName) {
        Logger.i(TAG, "statAddKeyCount :: keyName=== " + keyName);
        // Asks the server to increment a named counter. Unlike stat, no user, app or channel
        // parameters are set here.
        StatSetCountRequest request = new StatSetCountRequest();
        request.setKey(keyName);

        VoNetCenter.doRequest(context, request, null);
    }

    public static void statMemberShowed(Context context, String targetUserId) {
        // A null id formats as member_null_showed but is stopped by the null check below. Any
        // other member is counted only once, because the KeysDao key is stored before the
        // increment is sent.
        String memberShowedKey = String.format("member_%s_showed", targetUserId);
        if (!KeysDao.getDao(context).keyExists(memberShowedKey)) {
            // member_showed判断
            if (targetUserId != null && !targetUserId.equals(PrefUtils.getMyUserId(context))) {
                KeysDao.getDao(context).addKey(memberShowedKey);
                // 被展示成功的总人数
                statAddKeyCount(context, String.format("member_%s_showed", targetUserId));
            }
        }
    }

}
