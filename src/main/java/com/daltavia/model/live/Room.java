/*
 * Live-room state: presenter, optional current blind date, speaking and offline lists, notices and
 * room roles. Stage lookups gather the presenter first, then the blind date's members, and match
 * in that order. Uid lookups go through AESUtil encryption first, and the admin check reads only
 * the first room role.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;
import com.daltavia.utils.AESUtil;

import java.util.ArrayList;
import java.util.List;

public class Room extends BaseLiveModel {
    @SerializedName("id")
    public String room_id; // 房间id
    public String name;
    public String channel_id; // 频道号
    public String channel_key; //加密token
    public String desc;
    public String status;
    public String created_at;
    public int active_num;
    public int online_num; // 观众数
    public LiveMember presenter;
    public int request_rose_count; // 直播v话需要的玫瑰
    public String push_url;
    public String pull_url;
    public String chat_room_id; // 聊天室Id
    public String[] can_speak;
    public BlindDate current_blind_date;
    public String[] notice;
    public String bg;
    public List<String> stage_offline_members = new ArrayList<String>();
    public List<RoomRole> room_role;

    public boolean is_processing = false;

    /**
     * 包括嘉宾和推荐主播
     */
    public List<String> getStageAllMemberIds() {
        List<LiveMember> liveMemberList = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (presenter != null) {
            liveMemberList.add(presenter);
        }
        if (current_blind_date != null) {
            liveMemberList.addAll(current_blind_date.getAllMembers());
        }
        for (LiveMember m : liveMemberList) {
            ids.add(m.member_id);
        }

        return ids;
    }

    /**
     * 包括嘉宾和推荐主播
     */
    public LiveMember getStageMember(String id) {
        // A null id returns null at once. Otherwise returns the first member, in
        // presenter-then-blind-date order, whose member_id equals id.
        if (null != id) {
            List<LiveMember> liveMemberList = new ArrayList<>();
            if (presenter != null) {
                liveMemberList.add(presenter);
            }
            if (current_blind_date != null) {
                liveMemberList.addAll(current_blind_date.getAllMembers());
            }
            for (LiveMember m : liveMemberList) {
                if (id.equals(m.member_id)) {
                    return m;
                }
            }
        }

        return null;
    }

    public String getStageMemberNick(int uid) {
        // The uid is encrypted with the MEMBER key so it can be matched against member_id; returns
        // null when no stage member matches.
        String encryptString = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
        LiveMember liveMember = getStageMember(encryptString);
        return liveMember == null ? null : liveMember.nickname;
    }

    public boolean memberCanSpeak(String member_id) {
        // The presenter may always speak. Any other member may speak only while a blind date is
        // current and their id appears in can_speak; null entries there are skipped.
        if (member_id.equals(presenter.member_id)) return true;
        if (current_blind_date != null && can_speak != null) {
            for (String mid : can_speak) {
                if (mid != null) {
                    if (mid.equals(member_id))
                        return true;
                }
            }

            return false;
        }

        return false;
    }

    public String getNoticeText() {
        // Joins the notices with a 12-tab separator (4 plus two rounds of 4). ["a","b"] gives "a",
        // twelve tabs, "b"; a null or empty array gives an empty string.
        String noticeStr = "";

        if (notice != null) {
            String append = "\t\t\t\t";

            for (int i = 0; i < 2; i++) {
                append += "\t\t\t\t";
            }

            for (int i = 0; i < notice.length; i++) {
                if (i == 0) {
                    noticeStr = notice[i];
                } else {
                    noticeStr = noticeStr + append + notice[i];
                }
            }
        }

        return noticeStr;
    }

    public boolean isMemberOffLine(String member_id) {
        // Scans stage_offline_members, skipping null entries, and returns true on the first exact
        // id match.
        for (String mid : stage_offline_members) {
            if (mid != null) {
                if (mid.equals(member_id))
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取当前发起视频blind的对象
     */
    public LiveMember getCurrentBlindGuest() {
        return current_blind_date != null ? current_blind_date.member : null;
    }

    /**
     * Returns index 0 of room_role, or null when the list is missing or empty.
     */
    public RoomRole getManager() {
        if (room_role != null && room_role.size() > 0) {
            return room_role.get(0);
        }
        return null;
    }

    /**
     * True only when that first room role exists with status NORMAL.
     */
    public boolean isAdmin() {
        RoomRole r = getManager();
        return r != null && r.status == RoomRole.Status.NORMAL;
    }
}
