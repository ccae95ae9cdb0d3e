/*
 * Holds a member's profile details as plain strings, including yes/no answers such as smoking or
 * drinking. Details are filled either through the setters or from a JSONObject. In the JSON case
 * the constructor passes the object to initWithJson, and initParamWithJsonAndKey stores the value
 * for one JSON key in the matching field. The class also offers a toString that lists all eleven
 * fields.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail extends BaseObject {

	private String education;
	private String profession;
	private String marriage;
	private String salary;
	private String bloodType;
	private String livingCondition;
	private String isSmoking;
	private String isDrink;
	private String isNeedBaby;
	private String isTwoPlaceLove;
	private String isLiveWithParent;
	private static final long serialVersionUID = 1L;

	public Detail() {
	}

	/**
	 * Filling depends on initWithJson from BaseObject. Each key it hands to
	 * initParamWithJsonAndKey sets at most one field.
	 */
	public Detail(JSONObject jsonObject) {
		initWithJson(jsonObject);
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getLivingCondition() {
		return livingCondition;
	}

	public void setLivingCondition(String livingCondition) {
		this.livingCondition = livingCondition;
	}

	public String getIsSmoking() {
		return isSmoking;
	}

	public void setIsSmoking(String isSmoking) {
		this.isSmoking = isSmoking;
	}

	public String getIsDrink() {
		return isDrink;
	}

	public void setIsDrink(String isDrink) {
		this.isDrink = isDrink;
	}

	public String getIsNeedBaby() {
		return isNeedBaby;
	}

	public void setIsNeedBaby(String isNeedBaby) {
		this.isNeedBaby = isNeedBaby;
	}

	public String getIsTwoPlaceLove() {
		return isTwoPlaceLove;
	}

	public void setIsTwoplacelove(String isTwoPlaceLove) {
		this.isTwoPlaceLove = isTwoPlaceLove;
	}

	public String getIsLivewithparent() {
		return isLiveWithParent;
	}

	public void setIsLiveWithParent(String isLiveWithParent) {
		this.isLiveWithParent = isLiveWithParent;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "Detail [education=" + education + ", profession=" + profession
				+ ", marriage=" + marriage + ", salary=" + salary
				+ ", bloodType=" + bloodType + ", livingCondition="
				+ livingCondition + ", isSmoking=" + isSmoking + ", isDrink="
				+ isDrink + ", isNeedBaby=" + isNeedBaby + ", isTwoPlaceLove="
				+ isTwoPlaceLove + ", isLiveWithParent=" + isLiveWithParent
				+ "]";
	}

	/**
	 * Snake_case keys map to camelCase fields, for example "blood_type" to bloodType and
	 * "is_livewithparent" to isLiveWithParent. Any other key is read but ignored. optString turns
	 * any JSON value into text, so a number 1 under "is_smoking" is stored as "1". A key whose
	 * value is null gives an empty string rather than null.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
		String value = jsonObject.optString(key);
		if ("education".equals(key)) {
			setEducation(value);
		}else if ("profession".equals(key)) {
			setProfession(value);
		}else if ("marriage".equals(key)) {
			setMarriage(value);
		}else if ("salary".equals(key)) {
			setSalary(value);
		}else if ("blood_type".equals(key)) {
			setBloodType(value);
		}else if ("living_condition".equals(key)) {
			setLivingCondition(value);
		}else if ("is_smoking".equals(key)) {
			setIsSmoking(value);
		}else if ("is_drink".equals(key)) {
			setIsDrink(value);
		}else if ("is_need_baby".equals(key)) {
			setIsNeedBaby(value);
		}else if ("is_twoplacelove".equals(key)) {
			setIsTwoplacelove(value);
		}else if ("is_livewithparent".equals(key)) {
			setIsLiveWithParent(value);
		}
		
	}
}
