/*
 * Stored answer row; Gson maps JSON id to answer_id, and msg_id links it to its Msg.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

public class Answer extends BaseModel{
    @SerializedName("id")
    public int answer_id;
    public int msg_id;
    public String content;
}
