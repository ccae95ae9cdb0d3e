/*
 * Partner wishes parsed from org.json through the BaseObject hook, one key to one field. Every
 * value stays text, including age, height and salary.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the member looks for in a partner; all values as text.
 */
public class RelationshipProposal extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String content;
    private String education;
    private String salary;
    private String age;
    private String height;
    private String location;

    public RelationshipProposal() {
    }

    public RelationshipProposal(JSONObject json) {
        initWithJson(json);
    }

    public String getContent() {
        return content;
    }

    public String getEducation() {
        return education;
    }

    public String getSalary() {
        return salary;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Only the six listed keys change a field; any other key matches no branch and is ignored.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        // Read once before matching; optString turns a missing key into empty text, so matched
        // fields are never null.
        String value = json.optString(key);
        if ("content".equals(key)) {
            content = value;
        } else if ("education".equals(key)) {
            education = value;
        } else if ("salary".equals(key)) {
            salary = value;
        } else if ("age".equals(key)) {
            age = value;
        } else if ("height".equals(key)) {
            height = value;
        } else if ("location".equals(key)) {
            location = value;
        }
    }
}
