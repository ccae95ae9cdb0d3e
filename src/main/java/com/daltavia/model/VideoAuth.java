/*
 * Built from an org.json object rather than Gson. The constructor passes the object to the base
 * class's initWithJson, and the override copies status and video_url.
 */
package com.daltavia.model;

import com.elvavik.model.BaseObject;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAuth extends BaseObject {

	private static final long serialVersionUID = 1L;
	public String status;
	public String video_url;

	public VideoAuth(JSONObject jsonObject) {
		initWithJson(jsonObject);
	}

	/**
	 * Any other key is ignored, and optString does not throw when the key is absent.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String paramName) throws JSONException {
		String param = jsonObject.optString(paramName);
		if ("status".equals(paramName)) {
			this.status = param;
		} else if ("video_url".equals(paramName)) {
			this.video_url = param;
		}
	}
	
	@Override
	public String toString() {
		return "VideoAuth [video_url=" + video_url + ", status=" + status + "]";
	}
}
