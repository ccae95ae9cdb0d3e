/*
 * Request to start a video blind date between an initiator and a target, with a status and a send
 * time in seconds.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class VideoBlindDateRequest extends BaseLiveModel {
    public int uniq_id;

    public String id;

    public long timestamp;

    public LiveMember target;

    public LiveMember initiator;

    public VideoRoom video_room;

    public Status status;

    /**
     * False with no initiator; otherwise compares the initiator's member_id with memberId.
     */
    public boolean isInitiator(String memberId) {
        return initiator != null && initiator.member_id.equals(memberId);
    }

    /**
     * Checks the initiator before the target and returns whichever has a member_id equal to id, or
     * null.
     */
    public LiveMember inVideoBlindData(String id) {
        if (initiator != null && initiator.member_id.equals(id)) {
            return initiator;
        } else if (target != null && target.member_id.equals(id)) {
            return target;
        } else {
            return null;
        }
    }

    /**
     * timestamp is in seconds. With timestamp 1000, the request times out at 1031 s, since 1030 -
     * 1000 = 30 is not over 30.
     */
    public boolean isTimeout() {
        return System.currentTimeMillis() / 1000 - timestamp > 30;
    }

    public enum Status {
        @SerializedName("waiting")
        WAITING,
        @SerializedName("accept")
        ACCEPT,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("cupid_rest")
        CUPID_REST,
        @SerializedName("rose_no_enough")
        ROSE_NO_ENOUGH,
        @SerializedName("fail")
        FAIL,
        @SerializedName("time_out")
        TIME_OUT
    }

}
