/*
 * Sends a PUT whose JSON body pairs user_id with target_member_id to a relative private-messages
 * path, and names SetMsgReadResponse as the type built from the reply.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

public class SetMsgReadRequest extends FreshRequest<SetMsgReadResponse> {

    private String userId;
    private String targetMemberId;

    public SetMsgReadRequest(String userId,String targetMemberId){
        this.userId = userId;
        this.targetMemberId = targetMemberId;
    }

    @Override
    public int getMethod() {
        return Request.Method.PUT;
    }

    @Override
    public String getRequestBody() {
        String params = "";
        // If either id is null, org.json's put drops that key instead of writing a null value; if
        // building fails, the catch returns params at its initial value.
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("target_member_id", targetMemberId);
            params = json.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }

    @Override
    public String getApi() {
        return "private_msgs/set_readed.json";
    }

    @Override
    public Class<SetMsgReadResponse> getResponseClass() {
        return SetMsgReadResponse.class;
    }
}
