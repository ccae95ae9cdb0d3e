/*
 * Gson model of a member's full profile, including nested team, video-auth, photo, tag and gift
 * data. The room_role list drives the admin check. getManager picks its first entry and isAdmin
 * tests that entry's status, so only index 0 is ever looked at.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.Detail;
import com.elvavik.model.Photo;
import com.elvavik.model.ReceivedGift;
import com.elvavik.model.RelationshipProposal;
import com.elvavik.model.Tag;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.RoomRole;

import java.util.List;

public class V2Member extends BaseModel {
    public String id;
    public int sex;
    public int age;
    public String nickname;
    public int register_at;
    public int online;
    public int height;
    public int weight;
    public boolean is_vip;
    public boolean is_matchmaker;
    public boolean is_live;
    public String location;
    public String avatar_url;
    public boolean photo_auth;
    public boolean is_baby_cupid;
    public boolean is_free_chat;
    public boolean relation;
    public int first_paid_at;
    public boolean vip;
    public int avatar_status;
    public int monologue_status;
    public String monologue;
    public VideoAuth video_auth;
    public TeamMembers team_member;
    public int blind_date_duration;
    public int rose_count;
    public String phone;
    public boolean phone_validate;
    public Grade grade;
    public RelationshipProposal relationship_proposal;
    public List<Photo> photos;
    public List<BlindDate> blind_date;
    public List<RoomRole> room_role;
    public List<Tag> tag_list;
    public List<ReceivedGift> gifts;
    public Detail detail;

    /**
     * Returns the first room role, or null when the list is absent or empty; later entries are
     * ignored.
     */
    public RoomRole getManager() {
        if (room_role != null && room_role.size() > 0) {
            return room_role.get(0);
        }
        return null;
    }

    /**
     * True only when a first room role exists and its status is NORMAL; a CANCEL status or no role
     * gives false.
     */
    public boolean isAdmin() {
        RoomRole r = getManager();
        return r != null && r.status == RoomRole.Status.NORMAL;
    }

    /**
     * Gson reads these from "rank_a" through "rank_d"; a string outside that set deserializes to
     * null.
     */
    public enum Grade {
        @SerializedName("rank_a")
        RANK_A,
        @SerializedName("rank_b")
        RANK_B,
        @SerializedName("rank_c")
        RANK_C,
        @SerializedName("rank_d")
        RANK_D
    }
}
