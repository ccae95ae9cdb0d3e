/*
 * Holds a member profile read from JSON, along with checks built on that profile.
 * initParamWithJsonAndKey takes one key at a time. For each key it copies a scalar, builds a
 * nested model object, or appends array elements to a list that starts empty; keys it does not
 * name are ignored. Most getters return stored values, but getSex, getPhotoAuth, getTags and
 * getVideoCard derive or default theirs. basicFinished, rspProposalFinished and tagsFinished
 * report whether profile sections are complete, using isFilled to reject placeholder text.
 * isAuthMember combines photo, video and duration conditions, and isFollow answers with a database
 * lookup on id.
 */
package com.elvavik.model;

import com.google.gson.Gson;
import com.elvavik.common.CommonUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.Follow;
import com.daltavia.model.NewTeam;
import com.daltavia.model.VideoAuth;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.ExperienceCards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member extends BaseObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Log tag used by getSex and basicFinished when a field is missing or unparseable.
	 */
	private String TAG = Member.class.getSimpleName();
	private String id;
	/**
	 * Keyed experience cards; initParamWithJsonAndKey has no branch for them, so they arrive only
	 * through setCards and stay null until then.
	 */
	private LinkedHashMap<String, ExperienceCards> cards;
	private String userAvatar;
	private String nickname;
	private String height;
	private String age;
	private int sex;
	private String location;
	private String distance;
	private boolean phoneValidate = false;
	/**
	 * Two independent flags: isVip comes from the "is_vip" key and vip from the "vip" key, and
	 * neither is derived from the other.
	 */
	private boolean isVip = false;
	private boolean vip;
	private boolean msgPrivilege = false;
	private Avatar avatar;
	private Infos infos;
	private Monologue monologue;
	/**
	 * Starts empty rather than null, so the "tags" branch of initParamWithJsonAndKey can append
	 * directly; parsing the same key twice appends the elements again.
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	private Detail detail;
	private List<Photo> photos = new ArrayList<Photo>();
	private RelationshipProposal relationshipProposal;
	private Privilige privilige;
	private String wechat;
	private String qqNum;
	private String bucketActionId;
	private boolean isWechatUser;
	private boolean isSayHi;
	private boolean isOnline;
	private String firstPaidAt;
	private String registerAt;
	private int rose_count;
	private String token;
	private boolean relation;
	private String phone;
	private PhotoAuth photoAuth;
	private int check_userinfo;
	private int consume_rose_count;
	private int money;
	private boolean is_free_chat = false;
	private String grade;
	private boolean invited;
	private boolean is_milian_vip = false;
	private int video_live_duration;
	private int audio_live_duration;
	private String invited_member_blind_date_duration_reward_desc;
	private int female_connected_duration;
	private int blind_date_duration;
	private boolean is_matchmaker;
	private boolean is_baby_cupid;
	private VideoAuth videoAuth;
	/**
	 * Like tags and photos, these lists start empty and are only appended to while parsing, so
	 * repeated parsing duplicates entries.
	 */
	private List<NewTeam> teams = new ArrayList<>();
	private List<BlindDate> blind_date = new ArrayList<>();

	private List<ReceivedGift> gifts = new ArrayList<>();

	public int getBlindDateDuration() {
		return blind_date_duration;
	}

	public String getShareInviteReward() {
		return invited_member_blind_date_duration_reward_desc;
	}

	public int getVideoLiveDuration() {
		return video_live_duration;
	}

	public int getFemaleConnectedDuration() {
		return female_connected_duration;
	}

	public int getAudioLiveDuration() {
		return audio_live_duration;
	}

	public LinkedHashMap<String, ExperienceCards> getCards() {
		return cards;
	}

	public void setCards(LinkedHashMap<String, ExperienceCards> cards) {
		this.cards = cards;
	}

	public boolean isInvited() {
		return invited;
	}

	public int getMoney() {
		return money;
	}

	public List<NewTeam> getTeams() {
		return teams;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getRegisterAt() {
		return registerAt;
	}

	public void setRegisterAt(String registerAt) {
		this.registerAt = registerAt;
	}

	public String getFirstPaidAt() {
		return firstPaidAt;
	}

	public void setFirstPaidAt(String firstPaidAt) {
		this.firstPaidAt = firstPaidAt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSayHi() {
		return isSayHi;
	}

	public void setSayHi(boolean isSayHi) {
		this.isSayHi = isSayHi;
	}

	public boolean getRelation() {
		return relation;
	}

	public void setRelation(boolean relation) {
		this.relation = relation;
	}

	public boolean getVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	/**
	 * Passes the stored avatar URL and the requested size to CommonUtils.resizeUrl and returns its
	 * result; the stored value is not changed.
	 */
	public String getUserAvatar(int width, int height) {
		return CommonUtils.resizeUrl(userAvatar, width, height);
	}

	public int getRoseCount() {
		return rose_count;
	}

	public void setRoseCount(int roseCount) {
		this.rose_count = roseCount;
	}

	public PhotoAuth getPhotoAuth() {
		// Never returns null: when no "photo_auth" object was parsed, a fresh PhotoAuth is built
		// on each call and is not stored, so changes made to it are lost.
		return photoAuth != null ? photoAuth : new PhotoAuth();
	}

	public void setPhotoAuth(PhotoAuth photoAuth) {
		this.photoAuth = photoAuth;
	}

	public VideoAuth getVideoAuth() {
		return videoAuth;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public int getSex() {
		// Reads sex from infos, not the sex field set by setSex or the "sex" key; defaults to 1
		// when infos is null or holds a non-numeric sex (empty or "保密").
		if (infos != null) {
			try {
				return Integer.parseInt(infos.getSex());
			} catch (NumberFormatException e) {
				Logger.w(TAG, "sex:" + infos.getSex());
			}
		}
		return 1;
	}

	public int getCheck_userinfo() {
		return check_userinfo;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isWechatUser() {
		return isWechatUser;
	}

	public void setWechatUser(boolean isWechatUser) {
		this.isWechatUser = isWechatUser;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public boolean isPhoneValidate() {
		return phoneValidate;
	}

	public void setPhoneValidate(boolean phoneValidate) {
		this.phoneValidate = phoneValidate;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isMsgPrivilege() {
		return msgPrivilege;
	}

	public void setMsgPrivilege(boolean msgPrivilege) {
		this.msgPrivilege = msgPrivilege;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	public Infos getInfos() {
		return infos;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	public Monologue getMonologue() {
		return monologue;
	}

	public void setMonologue(Monologue monologue) {
		this.monologue = monologue;
	}

	public List<Tag> getTags() {
		return tags;
	}

	/**
	 * Returns a new list of the tags whose type equals type, in their stored order, and an empty
	 * list when none match or tags is null; type must not be null because equals is called on it.
	 */
	public List<Tag> getTags(String type) {
		List<Tag> typeTags = new ArrayList<Tag>();
		if (tags != null) {
			for (Tag t : tags) {
				if (type.equals(t.getType())) {
					typeTags.add(t);
				}
			}
		}
		return typeTags;
	}

	/**
	 * Joins the values of the matching tags with split between them and no trailing separator; for
	 * values "a", "b", "c" and split "、" the result is "a、b、c". No matches give an empty string,
	 * which the *Finished checks treat as missing.
	 */
	public String getTags(String type, String split) {
		List<Tag> tags = getTags(type);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tags.size(); ++i) {
			Tag tag = tags.get(i);
			sb.append(tag.getValue());
			if (i != tags.size() - 1) {
				sb.append(split);
			}
		}
		return sb.toString();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

	public RelationshipProposal getRelationshipProposal() {
		return relationshipProposal;
	}

	public void setRelationshipProposal(
			RelationshipProposal relationshipProposal) {
		this.relationshipProposal = relationshipProposal;
	}

	/**
	 * Queries stored Follow records with MEMBERID equal to this member's id on every call, and
	 * returns true when at least one record matches.
	 */
	public boolean isFollow() {
		return Follow.find(Follow.class, "MEMBERID = ? ", id).size() > 0;
	}

	public Privilige getPrivilige() {
		return privilige;
	}

	public void setPrivilige(Privilige privilige) {
		this.privilige = privilige;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getQqNum() {
		return qqNum;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}

	public String getBucketActionId() {
		return bucketActionId;
	}

	public void setBucketActionId(String bucketActionId) {
		this.bucketActionId = bucketActionId;
	}

	public Member() {
	}

	/**
	 * Delegates all field population to the inherited initWithJson.
	 */
	public Member(JSONObject jsonObject) {
		initWithJson(jsonObject);
	}

	public int getConsumeRoseCount() {
		return consume_rose_count;
	}

	public boolean isFreeChat() {
		return is_free_chat;
	}

	public List<BlindDate> getBlindDate() {
		return blind_date;
	}

	public List<ReceivedGift> getGifts() {
		return gifts;
	}

	public boolean isMatchmaker() {
		return is_matchmaker;
	}

	public boolean isBabyCupid() {
		return is_baby_cupid;
	}

	@Override
	public String toString() {
		return "Member [id=" + id + ", userAvatar=" + userAvatar
				+ ", nickname=" + nickname + ", height=" + height + ", age="
				+ age + ", sex=" + sex + ", location=" + location
				+ ", distance=" + distance + ", phoneValidate=" + phoneValidate
				+ ", isVip=" + isVip + ", vip=" + vip + ", msgPrivilege="
				+ msgPrivilege + ", avatar=" + avatar + ", infos=" + infos
				+ ", monologue=" + monologue + ", tags=" + tags + ", detail="
				+ detail + ", photos=" + photos + ", relationshipProposal="
				+ relationshipProposal + ", privilige=" + privilige
				+ ", wechat=" + wechat + ", qqNum=" + qqNum
				+ ", bucketActionId=" + bucketActionId + ", isWechatUser="
				+ isWechatUser + ", isSayHi=" + isSayHi + ", isOnline="
				+ isOnline + ", relation=" + relation + ", photoAuth="
				+ photoAuth + ", check_userinfo=" + check_userinfo
				+ ", consume_rose_count=" + consume_rose_count
				+ ", is_free_chat=" + is_free_chat + ", is_matchmaker="
				+ is_matchmaker + ", is_baby_cupid=" + is_baby_cupid
				+ ", grade=" + grade + ", blind_date_duration="
				+ blind_date_duration + "], video_auth=" + videoAuth + "],teams="+teams.toString()+"]";
	}

	/**
	 * Maps one JSON key onto its field; keys with no matching branch are silently ignored.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
		// Reads the value four ways up front so each branch can pick its type; a missing or
		// mistyped value yields "", false, null or 0 instead of throwing.
		String str = jsonObject.optString(key);
		boolean bool = jsonObject.optBoolean(key);
		JSONArray jsonArray = jsonObject.optJSONArray(key);
		int i = jsonObject.optInt(key);
		if ("id".equals(key))
			id = str;
		else if ("nickname".equals(key))
			nickname = str;
		else if ("height".equals(key))
			height = str;
		else if ("age".equals(key))
			age = str;
		else if ("sex".equals(key))
			sex = i;
		else if ("distance".equals(key))
			distance = str;
		else if ("location".equals(key))
			location = str;
		else if ("phone_validate".equals(key))
			phoneValidate = bool;
		else if ("is_vip".equals(key))
			isVip = bool;
		else if ("vip".equals(key))
			vip = bool;
		else if ("msg_privilege".equals(key))
			msgPrivilege = bool;
		else if ("avatar".equals(key)) {
			// Fills both forms of the avatar: userAvatar takes the value as text, while avatar is
			// built from the value read as a JSON object.
			userAvatar = str;
			avatar = new Avatar(jsonObject.optJSONObject("avatar"));
		} else if ("photo_auth".equals(key)) {
			// Unlike infos, monologue or detail, the auth objects are only replaced when the value
			// really is a JSON object, so a missing or non-object value keeps the previous one.
			JSONObject authObj = jsonObject.optJSONObject("photo_auth");
			if (authObj != null) {
				photoAuth = new PhotoAuth(authObj);
			}
		} else if ("video_auth".equals(key)) {
			JSONObject authObj = jsonObject.optJSONObject("video_auth");
			if (authObj != null) {
				videoAuth = new VideoAuth(authObj);
			}
		} else if ("infos".equals(key))
			infos = new Infos(jsonObject.optJSONObject("infos"));
		else if ("monologue".equals(key))
			monologue = new Monologue(jsonObject.optJSONObject("monologue"));
		else if ("tags".equals(key)) {
			// The tags, photos, blind_date, teams and gifts branches expect the value to be a JSON
			// array and append each element as a new object.
			for (int j = 0; j < jsonArray.length(); ++j) {
				Tag tag = new Tag(jsonArray.getJSONObject(j));
				tags.add(tag);
			}
		} else if ("detail".equals(key))
			detail = new Detail(jsonObject.optJSONObject("detail"));
		else if ("photos".equals(key)) {
			for (int j = 0; j < jsonArray.length(); ++j) {
				Photo photo = new Photo(jsonArray.getJSONObject(j));
				photos.add(photo);
			}
		} else if ("relationship_proposal".equals(key))
			relationshipProposal = new RelationshipProposal(
					jsonObject.optJSONObject("relationship_proposal"));
		else if ("privilige".equals(key))
			privilige = new Privilige(jsonObject.optJSONObject("privilige"));
		else if ("wechat".equals(key))
			wechat = str;
		else if ("qq_num".equals(key))
			qqNum = str;
		else if ("bucket_action_id".equals(key))
			bucketActionId = str;
		else if ("is_wechat_user".equals(key))
			isWechatUser = bool;
		else if ("is_online".equals(key))
			isOnline = bool;
		else if ("first_paid_at".equals(key))
			firstPaidAt = str;
		else if ("register_at".equals(key))
			registerAt = str;
		else if ("rose_count".equals(key))
			rose_count = i;
		else if ("token".equals(key))
			token = str;
		else if ("phone".equals(key))
			phone = str;
		else if ("relation".equals(key))
			relation = bool;
		else if ("check_userinfo".equals(key))
			check_userinfo = i;
		else if ("consume_rose_count".equals(key))
			consume_rose_count = i;
		else if ("money".equals(key))
			money = i;
		else if ("is_free_chat".equals(key))
			is_free_chat = bool;
		else if ("blind_date".equals(key)) {
			// Each element is read as text and deserialized by a new Gson instance into BlindDate;
			// teams below does the same with NewTeam.
			for (int j = 0; j < jsonArray.length(); ++j) {
				blind_date
						.add(new Gson().fromJson(jsonArray.getString(j),BlindDate.class));
			}
		} else if ("teams".equals(key)) {
			for (int j = 0; j < jsonArray.length(); ++j) {
				teams.add(new Gson().fromJson(jsonArray.getString(j),NewTeam.class));
			}
		} else if ("gifts".equals(key)) {
			for (int j = 0; j < jsonArray.length(); ++j) {
				// Uses optJSONObject, so an element that is not an object is passed to
				// ReceivedGift as null rather than throwing here.
				gifts.add(new ReceivedGift(jsonArray.optJSONObject(j)));
			}
		} else if ("is_matchmaker".equals(key))
			is_matchmaker = bool;
		else if ("is_baby_cupid".equals(key))
			is_baby_cupid = bool;
		else if ("grade".equals(key))
			grade = str;
		else if ("invited".equals(key))
			invited = bool;
		else if ("video_live_duration".equals(key))
			video_live_duration = i;
		else if ("audio_live_duration".equals(key))
			audio_live_duration = i;
		else if ("invited_member_blind_date_duration_reward_desc".equals(key))
			invited_member_blind_date_duration_reward_desc = str;
		else if ("female_connected_duration".equals(key))
			female_connected_duration = i;
		else if ("blind_date_duration".equals(key))
			blind_date_duration = i;
	}

	/**
	 * Text counts as filled unless it is null, empty, "保密" or the literal "null"; for example
	 * "175" passes, while "null" fails.
	 */
	private boolean isFilled(String text) {
		return text != null && !"保密".equals(text) && !"".equals(text)
				&& !"null".equals(text);
	}

	/**
	 * Checks sections in a fixed order and returns false at the first gap: the monologue
	 * declaration, then infos nickname, sex, age, height and location, then detail education,
	 * profession, marriage, salary, blood type and living condition, then the "魅力部位" tags and the
	 * live-with-parent field. Gaps in infos and detail fields are logged with their value; the
	 * other failures are not logged.
	 */
	public boolean basicFinished() {
		if (monologue == null || !isFilled(monologue.getDeclaration())) {
			return false;
		}

		if (getInfos() == null) {
			Logger.w(TAG, "info is null");
			return false;
		} else {
			if (!isFilled(getInfos().getNickname())) {
				Logger.w(TAG, "nickName:" + getInfos().getNickname());
				return false;
			} else if (!isFilled(getInfos().getSex())) {
				Logger.w(TAG, "sex:" + getInfos().getSex());
				return false;
			} else if (!isFilled(getInfos().getAge())) {
				Logger.w(TAG, "getAge:" + getInfos().getAge());
				return false;
			} else if (!isFilled(getInfos().getHeight())) {
				Logger.w(TAG, "getHeight:" + getInfos().getHeight());
				return false;
			} else if (!isFilled(getInfos().getLocation())) {
				Logger.w(TAG, "getLocation:" + getInfos().getLocation());
				return false;
			}
		}

		if (getDetail() == null) {
			return false;
		} else {
			if (!isFilled(getDetail().getEducation())) {
				Logger.w(TAG, "getEducation:" + getDetail().getEducation());
				return false;
			} else if (!isFilled(getDetail().getProfession())) {
				Logger.w(TAG, "getProfession:" + getDetail().getProfession());
				return false;
			} else if (!isFilled(getDetail().getMarriage())) {
				Logger.w(TAG, "getMarriage:" + getDetail().getMarriage());
				return false;
			} else if (!isFilled(getDetail().getSalary())) {
				Logger.w(TAG, "getSalary:" + getDetail().getSalary());
				return false;
			} else if (!isFilled(getDetail().getBloodType())) {
				Logger.w(TAG, "getBloodType:" + getDetail().getBloodType());
				return false;
			} else if (!isFilled(getDetail().getLivingCondition())) {
				Logger.w(TAG,
						"getLivingCondition:" + getDetail().getLivingCondition());
				return false;
			}

			// Requires at least one "魅力部位" tag whose joined values are non-empty; a tag group
			// whose values are all empty strings still counts as missing.
			if (getTags("魅力部位", "、").length() == 0) {
				return false;
			}
			if (!isFilled(getDetail().getIsLivewithparent())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * True only when a relationship proposal exists and its education, salary, age, height and
	 * location all pass isFilled; the && chain stops at the first unfilled field.
	 */
	public boolean rspProposalFinished() {
		if (getRelationshipProposal() == null) {
			return false;
		}

		if (!(isFilled(getRelationshipProposal().getEducation())
				&& isFilled(getRelationshipProposal().getSalary())
				&& isFilled(getRelationshipProposal().getAge())
				&& isFilled(getRelationshipProposal().getHeight()) && isFilled(getRelationshipProposal()
				.getLocation()))) {
			return false;
		}
		return true;
	}

	/**
	 * True only when tags is non-null and both the "个人爱好" and "性格特点" groups join to non-empty
	 * text; the null check matters because setTags can store null.
	 */
	public boolean tagsFinished() {
		if (getTags() == null) {
			return false;
		}

		if (getTags("个人爱好", "、").length() == 0) {
			return false;
		}

		if (getTags("性格特点", "、").length() == 0) {
			return false;
		}

		return true;
	}

	public boolean isMilianVip() {
		return is_milian_vip;
	}

	/**
	 * Returns the card stored under "video_blind_date", found by walking the entries; gives null
	 * when cards is null or has no such key.
	 */
	public ExperienceCards getVideoCard() {
		ExperienceCards result = null;
		if (cards != null) {
			Iterator<Map.Entry<String, ExperienceCards>> it = cards.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, ExperienceCards> entry = it.next();
				if ("video_blind_date".equals(entry
						.getKey())) {
					result = entry.getValue();
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Any one of three conditions makes the member authenticated: photo auth status 1 or 2, video
	 * auth status "checking" or "avaliable", or a blind date duration of at least 300.
	 */
	public boolean isAuthMember() {
		if (getPhotoAuth() != null
				&& (getPhotoAuth().status == 1 || getPhotoAuth().status == 2)) {
			return true;
		}

		if (getVideoAuth() != null && getVideoAuth().status != null
				&& ("checking".equals(getVideoAuth().status) || "avaliable".equals(getVideoAuth().status))) {
			return true;
		}

		// Boundary example: with neither auth matching, a blind_date_duration of 299 gives false
		// and 300 gives true.
		if (blind_date_duration >= 300) {
			return true;
		}

		return false;
	}
}
