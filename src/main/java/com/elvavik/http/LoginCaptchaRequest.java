/*
 * POSTs the phone number passed to setPhone to members/login_get_captcha.json as a one-field JSON
 * object. LoginCaptchaResponse handles the reply.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

public class LoginCaptchaRequest extends FreshRequest<LoginCaptchaResponse> {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getApi() {
        return "members/login_get_captcha.json";
    }

    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject();
            // A null phone drops the key, because org.json removes keys that are put with null, so
            // the body becomes {}. Any exception gives an empty body string.
            body.put("phone", this.phone);
            return body.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    @Override
    public Class<LoginCaptchaResponse> getResponseClass() {
        return LoginCaptchaResponse.class;
    }

}
