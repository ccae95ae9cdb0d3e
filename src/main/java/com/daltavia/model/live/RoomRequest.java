/*
 * Wraps one Room in a Serializable holder, with the room as its only payload.
 */
package com.daltavia.model.live;

import java.io.Serializable;

/**
 * 创建直播间的请求体。
 */
public class RoomRequest implements Serializable {
    public Room room;
}
