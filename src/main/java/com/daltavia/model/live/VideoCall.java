/*
 * One-to-one video call between caller and receiver, with channel data, status, duration, roses
 * and a call-wide camera flag. Id lookups compare member_id strings. Uid lookups convert through
 * AESUtil with the MEMBER key: getAllUids decrypts ids and getNickName encrypts a uid. getOthers
 * and getMemberId use the member returned by CurrentMember.mine.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.CurrentMember;
import com.daltavia.model.Incomes;
import com.daltavia.utils.AESUtil;

public class VideoCall extends BaseLiveModel {

    @SerializedName("id")
    public String call_id;

    public LiveMember caller; // 主叫

    public LiveMember receiver;

    public String channel_id; // 频道号

    public String channel_key; //加密token

    public String push_url;

    public Status status;

    public int duration;

    public String relation = "你们同城";

    public long timestamp;

    public int reduce_rose; // 玫瑰数

    /**
     * Returns [caller uid, receiver uid] in that order, or an empty array unless both sides are
     * present.
     */
    public int[] getAllUids() {
        if (caller != null && receiver != null) {
            return new int[]{AESUtil.decryptInt(caller.member_id, AESUtil.KeyIv.MEMBER),
                    AESUtil.decryptInt(receiver.member_id, AESUtil.KeyIv.MEMBER)};
        }
        return new int[0];
    }

    /**
     * Caller is checked before receiver; returns null when neither member_id equals id.
     */
    public LiveMember inVideoCall(String id) {
        if (caller != null && caller.member_id.equals(id)) {
            return caller;
        } else if (receiver != null && receiver.member_id.equals(id)) {
            return receiver;
        } else {
            return null;
        }
    }


    public String getNickName(int uid) {
        String id = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
        LiveMember liveMember = inVideoCall(id);
        return liveMember == null ? null : liveMember.nickname;
    }

    /**
     * 是否显示退出弹窗
     *
     * @return 0: 不显示, 1: 收费方显示弹窗, 2: 非收费方显示弹窗
     */
    public int showExitDialog(CurrentMember mine) {
        // The result depends only on whether mine collects fees, not on which side mine is on; any
        // missing party gives 0.
        if (caller != null && receiver != null && mine != null) {
            if (mine.isCollectFees()) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Given one side's id, returns the other side only when that side collects fees. For example,
     * the caller's id with a fee-collecting receiver gives the receiver; otherwise the result is
     * null.
     */
    public LiveMember getTargetCupid(String id) {
        if (caller != null && receiver != null) {
            if (id.equals(caller.member_id) && receiver.isCollectFees()) {
                return receiver;
            } else if (id.equals(receiver.member_id) && caller.isCollectFees()) {
                return caller;
            }
        }
        return null;
    }

    /**
     * Returns the party that is not the current member, or null when the current member is neither
     * caller nor receiver.
     */
    public LiveMember getOthers(Context context) {
        CurrentMember mine = CurrentMember.mine(context);
        if (caller != null && caller.member_id.equals(mine.id)) {
            return receiver;
        } else if (receiver != null && receiver.member_id.equals(mine.id)) {
            return caller;
        } else {
            return null;
        }
    }

    /**
     * 对方是否关闭镜头
     */
    public boolean cameraIsOff(String id) {
        // True only for a party in the call who does not collect fees, and only while the
        // call-wide camera flag is false.
        LiveMember member = inVideoCall(id);
        return member != null && !member.isCollectFees() && !camera;
    }

    /**
     * With isMe, returns the current member's id; otherwise returns the id of the other party
     * found by getOthers.
     */
    public String getMemberId(Context context, boolean isMe) {
        CurrentMember mine = CurrentMember.mine(context);
        if (isMe) {
            return mine.id;
        } else {
            LiveMember others = getOthers(context);
            return others.member_id;
        }
    }

    public static enum Status {
        @SerializedName("waiting")
        WAITING,
        @SerializedName("accept")
        ACCEPT,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("busy")
        BUSY,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("hung_up")
        HANG_UP
    }

    public static enum ScoreEnum {
        @SerializedName("non")
        NON,
        @SerializedName("criticize")
        CRITICIZE,
        @SerializedName("praise")
        PRAISE;

        /**
         * Lowercases the constant name, so CRITICIZE prints as "criticize", matching its
         * serialized name.
         */
        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    public Incomes income;

    public boolean camera;
}
