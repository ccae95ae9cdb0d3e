/*
 * Holds a recorded tape whose JSON "id" fills tape_id. video_url is read by position: index 0 is
 * the presenter, index 1 the female guest, and null is returned when the array is too short.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class Videotape extends BaseLiveModel {
    @SerializedName("id")
    public int tape_id;
    public String[] video_url;

    public String presenterVideoUrl() {
        if (video_url != null && video_url.length > 0) {
            return video_url[0];
        }
        return null;
    }

    public String femaleVideoUrl() {
        if (video_url != null && video_url.length > 1) {
            return video_url[1];
        }
        return null;
    }
}
