/*
 * Holds a member's two remaining counts, VIP and message, built empty or from a JSON object
 * through the inherited initWithJson, with initParamWithJsonAndKey assigning one field for each
 * recognised key.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员特权字段
 *
 */
public class Privilige extends BaseObject {
	private static final long serialVersionUID = 1L;
	public Privilige() {
		super();
	}
	public Privilige(JSONObject json) {
		super();
		initWithJson(json);
	}
	public int getVipRemain() {
		return vipRemain;
	}
	public void setVipRemain(int vipRemain) {
		this.vipRemain = vipRemain;
	}
	public int getMsgRemain() {
		return msgRemain;
	}
	public void setMsgRemain(int msgRemain) {
		this.msgRemain = msgRemain;
	}
	//vip剩余
	private int vipRemain;
	//消息剩余
	private int msgRemain;
	@Override
	public String toString() {
		return "Privilige [vipRemain=" + vipRemain + ", msgRemain="
				+ msgRemain + "]";
	}
	
	
	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		// optInt gives 0 for a missing or non-numeric value, so such a count reads as zero; keys
		// other than vip_remain and msg_remain leave both fields untouched.
		int intValue = json.optInt(key);
		if ("vip_remain".equals(key)) {
			vipRemain = intValue;
		} else if ("msg_remain".equals(key)) {
			msgRemain = intValue;
		}
	}
}
