/*
 * Parses the private_msgs array with Gson into PrivateMsg items, which are appended to a list that
 * starts empty.
 */
package com.elvavik.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.PrivateMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * {"private_msgs": [...]}: one entry per conversation of the inbox.
 */
public class MsgListResponse extends FreshResponse {
    private List<PrivateMsg> privateMsgs = new ArrayList<PrivateMsg>();

    @Override
    public void parseResponseBody() {
        // Bad JSON or a missing private_msgs key is logged and leaves the list unchanged. An empty
        // inbox and a failed parse therefore look the same here.
        try {
            String array = new JSONObject(getBody()).getJSONArray("private_msgs").toString();
            List<PrivateMsg> list = new Gson().fromJson(array, new TypeToken<List<PrivateMsg>>() {
            }.getType());
            privateMsgs.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<PrivateMsg> getPrivateMsgs() {
        return privateMsgs;
    }
}
