/*
 * Gson model of an experience card with count, duration and remaining time. Both enums bind to
 * wire names; Gson turns a category other than "video_blind_date" into null.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class ExperienceCards extends BaseLiveModel {

    public int count;
    public Category category;
    public String id;
    public int duration;
    public Status status;
    public int remaining_time;

    public static enum Status {
        @SerializedName("normal")
        NORMAL,
        @SerializedName("used")
        USED
    }

    public static enum Category {
        @SerializedName("video_blind_date")
        VIDEO_BLIND_DATE;
    }
}
