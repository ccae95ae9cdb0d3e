/*
 * Member profile carried inside live-room, video-call and invite attachments, with JSON "id" read
 * into member_id.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveMember extends BaseLiveModel {
    @SerializedName("id")
    public String member_id;
    public String avatar_url;
    public int sex;
    public int age;
    public int height;
    public String nickname;
    public String marriage;
    public boolean is_free_chat;
    public String salary;
    public boolean is_baby_cupid;
    public String location; // 城市
    public boolean is_follow;
    public boolean is_vip;
    public boolean is_matchmaker;
    public boolean photo_auth;
    public boolean vip;
    public int online;
    public List<String> tags;
    public String profession; // 职业
    public String grade;
    public boolean relation;
    public int rose_count;
    public String content;
    public int conversation_id;

    /**
     * True when is_baby_cupid is set or sex equals 1; either alone is enough. VideoCall uses this
     * to choose the fee-collecting side.
     */
    public boolean isCollectFees() {
        return is_baby_cupid || sex == 1;
    }
}
