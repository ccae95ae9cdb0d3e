/*
 * POSTs one user's tags of a single type to tags.json; all four setters should run before
 * getRequestBody, which reads the fields only when the body is built.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetTagsRequest extends FreshRequest<SetTagsResponse> {

    private String userId;
    private String token;
    /**
     * Left unset, this goes out as 0, since an int field defaults to zero.
     */
    private int tagTypeId;
    private int[] tagIds;

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTagTypeId(int tagTypeId) {
        this.tagTypeId = tagTypeId;
    }

    public void setTagIds(int[] tagIds) {
        this.tagIds = tagIds;
    }

    @Override
    public String getRequestBody() {
        String params = "";
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("token", token);
            json.put("tag_type_id", tagTypeId);
            // Each id is sent as a JSON string, not a number: {3, 7} becomes ["3","7"]. With
            // tagIds unset, reading its length throws inside the try, and the catch returns params
            // at its initial value.
            JSONArray idArray=new JSONArray();
            for (int i=0;i<tagIds.length;i++){
                idArray.put(""+tagIds[i]);
            }

            json.put("tag_ids", idArray);
            params = json.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }

    @Override
    public String getApi() {
        return "tags.json";
    }

    @Override
    public Class<SetTagsResponse> getResponseClass() {
        return SetTagsResponse.class;
    }
}
