/*
 * Models a chat conversation from the server and ties it to locally stored ConversationStatus rows
 * that track read state. The read-state helpers query those rows through Sugar ORM by conversation
 * id and status value, and setRead writes a row back and posts it on AppBus so listeners can
 * refresh. Other helpers pick the per-sex field for the logged-in member and test the source tag.
 */
package com.daltavia.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.utils.AppBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Conversation extends BaseModel {

    @SerializedName("id")
    public int conversation_id;

    public Member member;

    public Date updated_at;
    public Date read_last_at;

    public int star;
    public int unread_count;
    public int msg_count;
    public boolean free;
    public long gift_price;
    public String source;
    public String female_status;
    public String male_status;
    public Member female_member;
    public Member male_member;
    public boolean show_blind_date_request;
    public boolean open;
    public boolean see_info;
    public boolean unread;
    public boolean private_chat;
    @SerializedName("from_video_room")
    public boolean fromVideoRoom;
    public boolean asking;//问答
    /**
     * 给登录账户发出的消息标记未读，否则标记已读。
     */
    public boolean target_unread;

    public String time() {
        return CommonUtils.formatTime(updated_at);
    }

    public HashMap<String, String> custom_msg;


    public boolean isDuiduiBump() {
        return source != null && source.equals("from_duiduibump");
    }

    /**
     * Unlike the source field, this returns the status text for the logged-in member's side:
     * female_status when CurrentMember.mine reports a female, male_status otherwise.
     */
    public String source(Context context){

        return CurrentMember.mine(context).isFemale() ? this.female_status : this.male_status;

    }

    public Member currentMember(){
        return this.member.member_id == this.male_member.member_id ? this.female_member : this.male_member;
    }


    /**
     * Each action carries a server id that differs from its ordinal: BLACK is declared second but
     * has id 0, so use getValue() rather than ordinal().
     */
    public enum Action {
        JOIN(1),//同意加入

        BLACK(0),//拉黑

        USE_ROSE(2), //使用玫瑰解锁查看资料

        DELETE(3);//删除

        private final int id;

        //构造函数
        Action(int id) {
            this.id = id;
        }


        //得到id
        public int getValue() {
            return id;

        }

    }

    /**
     * Reads only the UNREAD status row for this conversation and returns the unreadCount of the
     * first match. Once setRead marks the row READ this returns 0, as it also does when no row
     * exists.
     */
    public int unreadMsgCount() {
        List<ConversationStatus> statuses = ConversationStatus.find(ConversationStatus.class, "CONVERSATIONID = ? AND STATUS =  ?", conversation_id + "", ConversationStatus.Status.UNREAD.value + "");
        if (statuses.size() > 0) {
            return statuses.get(0).unreadCount;
        } else {
            return 0;
        }
    }

    /**
     * Sums unreadCount over every UNREAD row. Example: rows with counts 3 and 2 give 5, whereas
     * unreadCount() for the same rows gives 2.
     */
    public static int allUnreadMsgCount() {
        List<ConversationStatus> statuses = ConversationStatus.find(ConversationStatus.class, " STATUS =  ?", ConversationStatus.Status.UNREAD.value + "");
        int total = 0;
        if (statuses.size() > 0) {
            for (ConversationStatus conversationStatus : statuses) {
                total += conversationStatus.unreadCount;
            }
        }
        return total;
    }

    /**
     * Finds the row whatever its status, marks it READ with a zero count, saves it and posts it on
     * AppBus. When no row is stored, nothing is saved or posted.
     */
    public void setRead() {
        List<ConversationStatus> statuses = ConversationStatus.find(ConversationStatus.class, "CONVERSATIONID = ? ", conversation_id + "");
        if (statuses.size() > 0) {
            ConversationStatus status = statuses.get(0);
            status.status =ConversationStatus.Status.READ.value;
            status.unreadCount = 0;
            status.save();
            AppBus.getInstance().post(status);
        }
    }

    /**
     * Counts conversations marked UNREAD, not messages.
     */
    public static int unreadCount() {
        List<ConversationStatus> uncreadConversations = ConversationStatus.find(ConversationStatus.class, "STATUS =  ?", ConversationStatus.Status.UNREAD.value + "");
        return uncreadConversations.size();
    }

    /**
     * True only when source is exactly "from_matchmaker" and the logged-in member is a matchmaker.
     */
    public boolean isCurrConversationMatchmaker(Context context) {
        return !TextUtils.isEmpty(source) && "from_matchmaker".equals(source) &&
                CurrentMember.mine(context).isMatchmaker;
    }

    /**
     * Returns null, not an empty list, when custom_msg is null or empty; otherwise returns a new
     * list of its keys in HashMap order, which is unspecified.
     */
    public List<String> getCustomMsgKeys() {
        if (custom_msg == null || custom_msg.size() == 0) {
            return null;
        }

        Iterator<String> iterator = custom_msg.keySet().iterator();
        ArrayList<String> keylist = new ArrayList<>();

        while (iterator.hasNext()) {
            String next = iterator.next();
            keylist.add(next);
        }
        return keylist;
    }
}
