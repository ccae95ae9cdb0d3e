/*
 * Gson model binding a member id to a room role and its status. Role has only MANAGER, so any
 * other wire value deserializes to null.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 房间角色
 */
public class RoomRole implements Serializable {
    public Role role;
    public String member_id;
    public Status status;

    public static enum Role {
        @SerializedName("manager")
        MANAGER;
    }

    public static enum Status {
        @SerializedName("normal")
        NORMAL,
        @SerializedName("cancel")
        CANCEL;
    }
}
