/*
 * Response body carrying the created member together with auth, key and profile fields.
 */
package com.elvavik.model;

public class MemberCreateResponseBody extends BaseModel {
    public MemberCreate member;

    public String auth_id;
    public String channel_key;
    public String api_key;
    public int salary;
    public int marriage;
}
