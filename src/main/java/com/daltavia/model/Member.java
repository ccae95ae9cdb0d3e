/*
 * Holds a member profile as sent by the server and stored by Sugar ORM, with helpers that query
 * local Follow rows by this member's id and classify the avatar URL.
 */
package com.daltavia.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Member extends BaseModel {
    @SerializedName("id")
    public String member_id;

    public int online;

    public String location;

    public String status;

    public String nickname;

    public String content;
    public int age;
    public int sex;

    public int conversation_id;

    public boolean has_rose;

    public boolean relation;

    public boolean female_like;
    public boolean male_like;

    public boolean match;
    public boolean is_follow;

    public boolean is_milian_vip;

    public boolean is_free_chat;//是否开启免费聊
    public boolean is_baby_cupid;

    @SerializedName("request")
    public boolean requests;

    public boolean is_vip;
    public boolean photo_auth;

    /**
     * 女用户等级 A：rank_a，B：rank_b，C：rank_c
     */
    public String grade;

    public int invite_count;

    public boolean is_matchmaker;

    public boolean vip;

    public String avatar_url;
    public String[] tags;

    public String video_url;

    /**
     * 是否支付信息费
     */
    public boolean pay_fee;

    public int height;
    public String marriage;// 恋爱次数
    public String salary;// 收入
    public String profession;// 行业： 高新科技=技术人员(2)、金融=金融证券行业(3)、艺术教育=教师(1)

    /**
     * True when any stored Follow row has this member's id in its MEMBERID column.
     */
    public boolean isFollow() {
        return Follow.find(Follow.class, "MEMBERID = ? ", member_id).size() > 0;
    }

    /**
     * Deletes the Follow rows whose FOLLOWERID is this member and returns how many were removed.
     */
    public int deleteFromDb() {
        return Follow.deleteAll(Follow.class, "FOLLOWERID = ? ", member_id);
    }

    /**
     * Checks in order: -2 for a null or empty URL, 2 when it contains "/default/", 1 when it
     * contains "@!checking", and 0 otherwise. The default check comes first, so a URL with both
     * markers gives 2.
     */
    public int avatarStatus() {
        if(TextUtils.isEmpty(avatar_url)){
            return -2;
        }
        if(avatar_url.contains("/default/")){
            return 2;
        }
        if (avatar_url.contains("@!checking")) {
            return 1;
        } else {
            return 0;
        }
    }

    public int blind_date_duration;
}
