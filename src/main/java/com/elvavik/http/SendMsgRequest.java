/*
 * Sends one private message as a POST. Six setters fill the fields, and getRequestBody writes them
 * as a JSON object when Volley asks for the body. The token travels in the body, not in a header.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

/**
 * POST a private message: {user_id, token, target_member_id, msg_type, value, content}; fields
 * left null are not sent.
 */
public class SendMsgRequest extends FreshRequest<SendMsgResponse> {
    /**
     * All six fields start null, and each is written under the key of the same name.
     */
    private String user_id;
    private String token;
    private String target_member_id;
    private String msg_type;
    private String value;
    private String content;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTarget_member_id(String target_member_id) {
        this.target_member_id = target_member_id;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getMethod() {
        // POST is needed for the body to go out; with the base GET method, Volley's HTTP stack
        // sends no body.
        return Request.Method.POST;
    }

    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", user_id);
            body.put("token", token);
            body.put("target_member_id", target_member_id);
            body.put("msg_type", msg_type);
            body.put("value", value);
            body.put("content", content);
            return body.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        // On failure the body is empty text, which is sent as a zero-length body rather than no
        // body.
        return "";
    }

    @Override
    public String getApi() {
        return "private_msgs/deliver.json";
    }

    @Override
    public Class<SendMsgResponse> getResponseClass() {
        return SendMsgResponse.class;
    }
}
