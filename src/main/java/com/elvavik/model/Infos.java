/*
 * Profile fields parsed from an org.json object. The JSON constructor relies on
 * BaseObject.initWithJson, while the override below maps one key to one field. Every value stays
 * text, and location is the only field that can be replaced after parsing.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic profile values, all kept as text (sex and age are numbers in text).
 */
public class Infos extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String nickname;
    private String age;
    private String sex;
    private String height;
    private String location;
    private String wechat_num;

    public Infos() {
    }

    public Infos(JSONObject json) {
        initWithJson(json);
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The only setter, so location is the one value that can change after parsing.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getWechatNum() {
        return wechat_num;
    }

    /**
     * Only the six listed keys change state; any other key falls through every branch and leaves
     * the object as it was.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        // Read once before matching; optString gives empty text, not null, for a missing key, so a
        // matched key always leaves a non-null field.
        String value = json.optString(key);
        if ("nickname".equals(key)) {
            nickname = value;
        } else if ("age".equals(key)) {
            age = value;
        } else if ("sex".equals(key)) {
            sex = value;
        } else if ("height".equals(key)) {
            height = value;
        } else if ("location".equals(key)) {
            location = value;
        } else if ("wechat_num".equals(key)) {
            wechat_num = value;
        }
    }
}
