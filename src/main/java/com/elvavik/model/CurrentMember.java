/*
 * Keeps the signed-in member as one Gson JSON string under the "current_member" preference. Each
 * save overload first loads the stored member through mine, copies fields from a Login, Register
 * or Member response over it, and writes the whole object back, so fields a response does not
 * touch keep their earlier values. Both writing and reading tag ACRA crash reports with the member
 * id, and reading also sets MiApi.memberid. The remaining methods derive flags from sex,
 * isMatchmaker, is_baby_cupid and avatar.
 */
package com.elvavik.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.Register;

import org.acra.ACRA;

public class CurrentMember extends BaseModel {

	private static final String TAG = CurrentMember.class.getSimpleName();
	public String id;
	public String token;
	/**
	 * Separate from vip below: is_vip is copied by all three saves, while vip is set only from
	 * Member.getVip.
	 */
	public boolean is_vip = false;
	public int location_id;
	public String nickname;
	public String bucket_action_id;
	public String first_paid_at;
	public String register_at;
	public int rose_count;
	public int age;
	public int sex; // 0 = male
	public String grade;
	public int money;
	public String location;
	public Avatar avatar;
	public Infos infos;
	public Detail detail;
	public RelationshipProposal relationshipProposal;
	public int blind_date_duration;
	public boolean vip = false;
	public boolean is_milian_vip = false;

	public String action;
	public String auth_id;
	public boolean registed;
	public boolean phoneValidate = false;
	public boolean msgPrivilege = false; 
	public boolean is_room_admin;
	/**
	 * Starts at 1 only for a member never saved; the Register and Member saves always overwrite
	 * it.
	 */
	public int consume_rose_count = 1;
	public int check_userinfo;
	public boolean isMatchmaker = false; // 是否是红娘
	public boolean is_baby_cupid;
	
	/**
	 * Copies the login fields over the stored member, so data such as avatar, infos or rose_count
	 * saved earlier survives a fresh login.
	 */
	public static void save(Context context, Login login) {
		CurrentMember member = mine(context);
		member.id = login.id;
		member.token = login.token;
		member.location_id = login.location_id;
		member.nickname = login.nickname;
		member.bucket_action_id = login.bucket_action_id;
		member.first_paid_at = login.first_paid_at;
		member.register_at = login.register_at;
		member.sex = login.sex;
		member.age = login.age;
		member.is_vip = login.is_vip;
		member.is_milian_vip = login.is_milian_vip;
		member.location = login.location;
		String responseStr = saveMemberToPref(context, member);
		Log.i(TAG, "save Login :: " + responseStr);
	}

	public static void save(Context context, Register register) {
		CurrentMember member = mine(context);
		member.id = register.user_id;
		member.token = register.token;
		member.location_id = register.location_id;
		member.rose_count = register.rose_count;
		member.bucket_action_id = register.bucket_action_id;
		member.first_paid_at = register.first_paid_at;
		member.register_at = register.register_at;
		member.sex = register.sex;
		member.age = register.age;
		member.nickname = register.nickname;
		member.registed = register.registed;
		member.action = register.action;
		member.location = register.location;
		// auth_id and avatar are overwritten only when the register response carries them, so an
		// empty value never erases a stored one.
		if (!TextUtils.isEmpty(register.auth_id)) {
			member.auth_id = register.auth_id;
		}
		if (register.avatar != null) {
			member.avatar = register.avatar;
		}
		member.consume_rose_count = register.consume_rose_count;
		member.is_vip = register.is_vip;
		member.isMatchmaker = register.is_matchmaker;
		member.is_milian_vip = register.is_milian_vip;
		
		String responseStr = saveMemberToPref(context, member);
		Log.i(TAG, "save Register :: " + responseStr);
	}

	public static void save(Context context, Member responseMember) {
		CurrentMember member = mine(context);

		// An empty id or token in the response leaves the stored ones in place, so a profile reply
		// without credentials does not log the member out.
		if (!TextUtils.isEmpty(responseMember.getId())) {
			member.id = responseMember.getId();
		}
		member.bucket_action_id = responseMember.getBucketActionId();
		member.first_paid_at = responseMember.getFirstPaidAt();
		member.register_at = responseMember.getRegisterAt();
		member.check_userinfo = responseMember.getCheck_userinfo();
		member.is_milian_vip   = responseMember.isMilianVip();
		
		if (!TextUtils.isEmpty(responseMember.getToken())) {
			member.token = responseMember.getToken();
		}
		member.is_vip = responseMember.isVip();
		if (responseMember.getAvatar() != null) {
			member.avatar = responseMember.getAvatar();
		}
		member.phoneValidate = responseMember.isPhoneValidate();
		member.msgPrivilege = responseMember.isMsgPrivilege();
		if (responseMember.getInfos() != null) {
			member.infos = responseMember.getInfos();
			// Age and sex arrive as strings in infos; a null or non-numeric age throws
			// NumberFormatException before anything is saved, while sex defaults as in getSex.
			member.age = Integer.parseInt(member.infos.getAge());
			member.sex = responseMember.getSex();
			member.nickname = member.infos.getNickname();
			member.location = member.infos.getLocation();
		}
		if (responseMember.getDetail() != null) {
			member.detail = responseMember.getDetail();
		}
		if (responseMember.getRelationshipProposal() != null) {
			member.relationshipProposal = responseMember
					.getRelationshipProposal();
		}
		member.consume_rose_count = responseMember.getConsumeRoseCount();
		member.vip = responseMember.getVip();
		member.isMatchmaker = responseMember.isMatchmaker();
		member.rose_count = responseMember.getRoseCount();
		member.is_baby_cupid = responseMember.isBabyCupid();
		member.grade = responseMember.getGrade();
		member.money = responseMember.getMoney();
		member.blind_date_duration =
				responseMember.getBlindDateDuration();
		String responseStr = saveMemberToPref(context, member);
		Log.i(TAG, "save Member :: " + responseStr);
	}

	public static String saveMemberToPref(Context context,
			CurrentMember member) {
		// The whole object, nested avatar, infos, detail and proposal included, becomes one JSON
		// string that replaces the previous preference value.
		String responseStr = new Gson().toJson(member);
		PrefUtils.putString(context, "current_member", responseStr);
		ACRA.getErrorReporter().putCustomData("member_id", member.id);
		ACRA.getErrorReporter().putCustomData("commit_id", "daltavia-6.3.1.5");
		return responseStr;
	}

	public static CurrentMember mine(Context context) {
		String memberStr = PrefUtils.getString(context, "current_member");
		// A missing value or the literal text "null" yields a fresh empty member; in that case
		// ACRA and MiApi.memberid are left untouched.
		if (TextUtils.isEmpty(memberStr) || "null".equals(memberStr)) {
			return new CurrentMember();
		}
		CurrentMember member = new Gson().fromJson(memberStr,
				CurrentMember.class);
		ACRA.getErrorReporter().putCustomData("member_id", member.id);
		ACRA.getErrorReporter().putCustomData("commit_id", "daltavia-6.3.1.5");
		// Reading the member also publishes its id to MiApi, so calling mine keeps that static in
		// step with the stored member.
		MiApi.memberid = member.id;
		return member;
	}

	public boolean isFemale() {
		return sex == 1;
	}

	public boolean avatarChecked() {
		// True only when an avatar exists, its url lacks "/default/" and its status is 0; for
		// example a url containing "/default/" returns false whatever the status.
		if (avatar != null && !avatar.url.contains("/default/")
				&& avatar.status == 0) {
			return true;
		}
		return false;
	}
	/**
	 * 是否是被收费用户（女性或宝宝）
	 * @return
	 */
	public boolean isCollectFees() {
		// Compares sex with 1 as isFemale does, so a baby cupid counts here whatever its sex.
		return is_baby_cupid || sex == 1;
	}
	/**
	 * 是否普通男性
	 * @return
	 */
	public boolean isOrdinaryMale() {
		return sex == 0 && !isMatchmaker;
	}
	/**
	 * 是否普通女性
	 * @return
	 */
	public boolean isOrdinaryFemale() {
		return sex == 1 && !isMatchmaker;
	}
	
}
