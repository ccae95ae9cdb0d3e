/*
 * A queued pair identified by queue_id, with both members.
 */
package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

/**
 * 视频相亲排队中的一对男女。
 */
public class VideoRoomQueue extends BaseLiveModel {
    public String queue_id;
    public LiveMember male;
    public LiveMember female;
}
