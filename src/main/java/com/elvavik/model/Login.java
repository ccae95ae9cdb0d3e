package com.elvavik.model;

/**
 * Plain field holder for a login response, whose values CurrentMember.save(Context, Login) copies
 * into the stored member.
 */
public class Login {

	public String id;
	public String token;
	public boolean is_vip = false;
	public int location_id;
	public String nickname;
	public String bucket_action_id;
	public String first_paid_at;
	public String register_at;
	public int age;
	public int sex; // 0 = male
	public String location;
	public boolean is_milian_vip;

}
