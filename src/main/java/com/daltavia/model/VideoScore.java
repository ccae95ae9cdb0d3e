/*
 * Live attachment tying a rose count and member to a video invite; JSON "video_invite_id" fills
 * videoInvited and "uniq_id" fills id.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

public class VideoScore extends BaseLiveModel {
    @SerializedName("video_invite_id")
    public int videoInvited;

    public int rose_count;

    public LiveMember member;

    public int timestamp;

    @SerializedName("uniq_id")
    public String id;
}
