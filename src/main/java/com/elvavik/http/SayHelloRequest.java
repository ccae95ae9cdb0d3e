/*
 * Sends one greeting as a POST whose JSON body carries the sender and target ids set through the
 * two setters.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

/**
 * POST a greeting from user_id to target_member_id.
 */
public class SayHelloRequest extends FreshRequest<SayHelloResponse> {
    private String user_id;
    private String target_member_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTarget_member_id(String target_member_id) {
        this.target_member_id = target_member_id;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRequestBody() {
        // org.json's put drops a key whose value is null, so an unset id is left out of the body
        // instead of being sent as null.
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", user_id);
            body.put("target_member_id", target_member_id);
            return body.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        // On failure this returns empty text, which VoNetCenter sends as a zero-length body rather
        // than no body.
        return "";
    }

    @Override
    public String getApi() {
        return "private_msgs/say_hello.json";
    }

    @Override
    public Class<SayHelloResponse> getResponseClass() {
        return SayHelloResponse.class;
    }
}
