/*
 * POSTs a phone number and captcha to members/login.json and names UserLoginResponse as the type
 * that turns the reply into a Login.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

public class UserLoginRequest extends FreshRequest<UserLoginResponse> {

    private String phone;
    private String captcha;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRequestBody() {
        String params = "";
        try {
            // Both setters should run first; an unset field is null, and org.json's put then
            // leaves that key out instead of writing a null value.
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("captcha", captcha);
            params = json.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }

    @Override
    public String getApi() {
        return "members/login.json";
    }

    @Override
    public Class<UserLoginResponse> getResponseClass() {
        return UserLoginResponse.class;
    }
}
