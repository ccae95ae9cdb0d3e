/*
 * Gson model of a named group of video rooms; JSON "id" fills VideoRoomHomeId and "video_rooms"
 * fills videoRooms.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.VideoRoom;

import java.util.ArrayList;

public class VideoRoomHome extends BaseModel {
    @SerializedName("id")
    public int VideoRoomHomeId;
    public String name;

    @SerializedName("video_rooms")
    public ArrayList<VideoRoom> videoRooms;
}
