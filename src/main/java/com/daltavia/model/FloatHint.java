/*
 * Member summary shown with a content text; Gson maps JSON id into member_id, which is kept as a
 * string.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

public class FloatHint extends BaseModel{

    @SerializedName("id")
    public String member_id;
    public String avatar_url;
    public String location;
    public String nickname;
    public int online;
    public int age;
    public int sex;
    public int height;

    public String content;
}
