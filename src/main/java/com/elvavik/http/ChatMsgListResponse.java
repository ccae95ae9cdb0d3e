package com.elvavik.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a private message list. On an empty or invalid body the list stays empty rather than
 * null.
 */
public class ChatMsgListResponse extends FreshResponse {
    private List<MsgDetailChat> msgDetailChatList;
    private static final String TAG = ChatMsgListResponse.class.getSimpleName();
    private int followCount;

    public ChatMsgListResponse() {
        msgDetailChatList = new ArrayList<MsgDetailChat>();
    }

    @Override
    public void parseResponseBody() {
        if (TextUtils.isEmpty(getBody())) {
            Logger.w(TAG, "parseResponseBody :: body is empty");
        } else {
            String result = getBody();
            Log.d(TAG, "data response::" + result);
            try {
                JSONObject rootJsonObject = new JSONObject(result);
                JSONArray jsonArray = rootJsonObject.getJSONArray("private_msgs");
                // optInt yields 0 when follow_count is absent.
                followCount = rootJsonObject.optInt("follow_count");
                Gson gson = new Gson();
                List<MsgDetailChat> list = null;
                String jsonString = null;
                Type listType = new TypeToken<List<MsgDetailChat>>() {
                }.getType();
                jsonString = jsonArray.toString();
                list = gson.fromJson(jsonString, listType);
                if (list != null) {
                    // addAll appends, so parsing twice would duplicate the entries.
                    msgDetailChatList.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getFollowCount() {
        return followCount;
    }

    public List<MsgDetailChat> getMsgDetailChatList() {
        return msgDetailChatList;
    }

    /**
     * Counts messages not sent by myMemberId whose is_readed flag is 0. The count is 0 for an
     * empty or null id.
     */
    public int getUnreadCount(String myMemberId) {
        if (TextUtils.isEmpty(myMemberId)) {
            return 0;
        }
        int unreadCount = 0;
        for (MsgDetailChat chat : msgDetailChatList) {
            // Only entries with both ends missing are skipped. A null from with a non-null to
            // still throws below.
            if (chat.getFrom() == null && chat.getTo() == null) {
                continue;
            }
            if (!myMemberId.equals(chat.getFrom().getId())) {
                // Assumes is_readed is 0 or 1. Example: flags 0, 1, 0 from others give 2.
                unreadCount += 1 - chat.getIs_readed();
            }
        }
        return unreadCount;
    }

}
