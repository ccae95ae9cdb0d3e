/*
 * Models one blind date session: the main guest in member, VIPs in vips, plus replay and duration
 * data. getAllMembers and getRole both tolerate a null member and null vips. getRole matches on
 * member_id, and isBlindMember applies it to the signed-in user. BlindDateRole pairs the string
 * sent to the server with the label shown, and parse maps a layout index to a role.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 一场相亲：member 是主嘉宾，vips 是贵宾（最多 3 位）。
 */
public class BlindDate extends BaseLiveModel {
    /**
     * The JSON key is "id", read into blind_date_id.
     */
    @SerializedName("id")
    public String blind_date_id;
    public LiveMember member;
    public List<LiveMember> vips;
    public boolean record_upload; // 是否上传录像
    public String created_at;
    public String replay_url;
    public int duration; // 时长，秒

    /**
     * 主嘉宾在前，其后是贵宾。
     */
    public List<LiveMember> getAllMembers() {
        // Builds a new list on every call, so callers may change it freely. With member null and
        // two VIPs, it holds just the two VIPs.
        List<LiveMember> members = new ArrayList<>();
        if (member != null) {
            members.add(member);
        }
        if (vips != null) {
            members.addAll(vips);
        }
        return members;
    }

    /**
     * 不在本场相亲中的成员返回 null。
     */
    public BlindDateRole getRole(String memberId) {
        if (memberId == null) {
            return null;
        }
        // The main member maps to GUEST; getRole never returns PRESENTER.
        if (member != null && memberId.equals(member.member_id)) {
            return BlindDateRole.GUEST;
        }
        if (vips != null) {
            for (LiveMember vip : vips) {
                // Null entries in vips are skipped.
                if (vip != null && memberId.equals(vip.member_id)) {
                    return BlindDateRole.VIP;
                }
            }
        }
        return null;
    }

    /**
     * 当前用户是否是本场的嘉宾或贵宾。
     */
    public boolean isBlindMember(Context context) {
        // True when the signed-in member's id matches the main guest or any VIP.
        return getRole(CurrentMember.mine(context).id) != null;
    }

    public String totalTime() {
        // duration is in seconds but milisecToTime takes milliseconds, so 90 becomes 90000. The
        // long literal keeps large values from overflowing int.
        return CommonUtils.milisecToTime(duration * 1000L);
    }

    public enum BlindDateRole {
        PRESENTER("presenter", "主持人"),
        GUEST("guest", "嘉宾"),
        VIP("vip", "贵宾");

        /** 发给服务端的 role */
        public final String strValue;
        /** 显示的名称 */
        public final String label;

        BlindDateRole(String strValue, String label) {
            this.strValue = strValue;
            this.label = label;
        }

        /**
         * 布局属性中的序号：0 主持人，1 嘉宾，其他为贵宾。
         */
        public static BlindDateRole parse(int index) {
            BlindDateRole[] roles = values();
            // Any index outside the array falls back to VIP; for example, 1 gives GUEST, while 2,
            // 7 and -1 all give VIP.
            return index >= 0 && index < roles.length ? roles[index] : VIP;
        }
    }
}
