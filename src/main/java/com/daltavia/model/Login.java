/*
 * Login request body; info comes from the last stored LoginInfo, so it is null unless
 * LoginInfo.init has run first.
 */
package com.daltavia.model;

public class Login {

    public String code;
    public String id;
    public LoginInfo info;

    public Login(String id, String code) {
        this.id = id;
        this.code = code;
        info = LoginInfo.last(LoginInfo.class);
    }
}
