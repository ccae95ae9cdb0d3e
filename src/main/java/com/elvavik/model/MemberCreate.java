/*
 * Public-field holder for the data sent when creating a member, with no behavior of its own.
 */
package com.elvavik.model;

public class MemberCreate {
    public String nickname;
    public int sex;
    public String birthday;
    public String push_channel;
    public String push_id;
    public int height;
    public String unique_id;
    public int location_id;
    public String channel_key;
    public String api_key;
}
