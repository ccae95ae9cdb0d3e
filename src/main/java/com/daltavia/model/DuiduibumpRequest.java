/*
 * Request between a member and a responder; Gson maps JSON id to request_id, and the request
 * carries the related conversations.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DuiduibumpRequest extends BaseModel {

    @SerializedName("id")
    public int request_id;
    public Member member;
    public Member responder;
    public List<Conversation> conversations;
    public String action;//next 则帮TA传话，接受也软化拒绝
    public String status;//invalid 已失效;

}
