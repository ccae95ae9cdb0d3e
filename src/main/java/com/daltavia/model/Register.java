/*
 * Holds the registration or sign-in reply, including the token and member summary, and keeps a
 * single copy in local storage.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.Avatar;
import com.elvavik.notification.utils.TextUtils;

public class Register extends BaseModel {

    @SerializedName("id")
    public String user_id;

    public String auth_id;

    public String token;

    public String location;
    public int location_id;

    public String nickname;
    public int age;
    public int sex;

    public Avatar avatar;

    public int rose_count;
    public int consume_rose_count;

    public String register_at;
    public String first_paid_at;

    public boolean is_vip = false;//增加vip标记
    public boolean vip = false;

    public boolean is_matchmaker;

    public boolean is_milian_vip;

    public boolean registed;

    public String action;

    public String bucket_action_id;

    public boolean is_live = false;

    public String authorization;

    /**
     * Deletes every stored Register row before saving, so after this call only this record
     * remains.
     */
    public void doSave() {

        Register.deleteAll(Register.class);

        this.save();
    }

    /**
     * Succeeds when either auth_id or user_id is non-empty; it fails only when both are empty.
     */
    public boolean authSuccess() {
        return !TextUtils.isEmpty(auth_id) || !TextUtils.isEmpty(user_id);
    }
}
