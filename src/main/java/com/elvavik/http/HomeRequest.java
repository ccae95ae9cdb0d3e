/*
 * Declares the fate-list call: its path, its response class and a setter for user_id; the caller
 * puts the page param through getParams.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

/**
 * GET one page of the fate list for a member (params user_id and page).
 */
public class HomeRequest extends FreshRequest<HomeResponse> {

    public void setUser_id(String user_id) {
        getParams().put("user_id", user_id);
    }

    @Override
    public String getApi() {
        return "members/home.json";
    }

    @Override
    public Class<HomeResponse> getResponseClass() {
        return HomeResponse.class;
    }
}
