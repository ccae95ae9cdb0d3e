/*
 * Wraps a VideoRoom with invite data for a room message; isSameRoom matches rooms by room_id and
 * returns false when either room is null.
 */
package com.daltavia.model.live.custom;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.VideoRoom;

public class VideoRoomMsg extends BaseLiveModel {
    public VideoRoom videoRoom;
    public VideoInviteMsg videoInviteMsg;
    public String videoRoomMember;
    public long uniq_id;

    public boolean isSameRoom(VideoRoom room) {
        return room != null && videoRoom != null && videoRoom.room_id.equals(room.room_id);
    }


}
