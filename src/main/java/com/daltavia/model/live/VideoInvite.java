/*
 * Video invite attachment holding a member, an experience card, a payment state and a video; JSON
 * "id" fills video_invite_id.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class VideoInvite extends BaseLiveModel {

    @SerializedName("id")
    public int video_invite_id;

    public LiveMember member;

    public String status;

    public ExperienceCards card;

    public PayFee pay_fee;

    public String source;

    public String video_url;

    public boolean has_video;

    public Videotape member_video;

    /**
     * Payment state read from "no_pay", "paid" or "free"; other values deserialize to null.
     */
    public static enum PayFee {
        @SerializedName("no_pay")
        NO_PAY,
        @SerializedName("paid")
        PAID,
        @SerializedName("free")
        FREE
    }
}
