/*
 * Stores a follow relation locally through Sugar ORM together with the follower's Member record,
 * and counts related Msg and Follow rows by member id.
 */
package com.daltavia.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.elvavik.common.CommonUtils;

public class Follow extends BaseModel {

    @SerializedName("id")
    public int follow_id;
    public Member follower;
    public String member_id;
    public String follower_id;

    @Override
    public String toString() {
        Gson gson = CommonUtils.gson();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

    /**
     * Saves the follower row before this one; follower must be non-null, or the call throws before
     * this row is saved.
     */
    public void doSave() {
        this.follower.save();
        this.save();
    }

    /**
     * Counts stored messages whose member_id equals follower_id, the field Msg.doSave fills from
     * the sender.
     */
    public int answerCount() {
        return Msg.find(Msg.class, "MEMBERID  = ? ", this.follower_id).size();
    }

    /**
     * Returns a row count rather than a boolean; any value above 0 means a follow exists.
     */
    public static int hasFollow(String memberId) {
        return Follow.find(Follow.class, "FOLLOWERID = ? ", memberId).size();
    }
}
