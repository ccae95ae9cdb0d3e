/*
 * Video invite summary holding a member and their video; JSON "id" fills invite_info_id.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class VideoInvitedInfo extends BaseLiveModel {

    @SerializedName("id")
    public int invite_info_id;

    public LiveMember member;

    public Videotape member_video;

    public String source;

    public String status;

    /**
     * True when member_video exists and its video_url array holds at least two entries.
     */
    public boolean isVideosWithFemale() {
        return member_video != null && member_video.video_url != null && member_video.video_url.length >= 2;
    }
}
