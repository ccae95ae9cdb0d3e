/*
 * Parses the visitors array with Gson into Visitor items, which are appended to a list that starts
 * empty.
 */
package com.elvavik.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Visitor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * {"visitors": [...]}; the list is empty, never null, when nothing was read.
 */
public class RecentVisitorsResponse extends FreshResponse {
    private List<Visitor> visitors = new ArrayList<Visitor>();

    @Override
    public void parseResponseBody() {
        // Any parse failure is logged and leaves the list as it was. Because addAll appends, a
        // second parse would repeat the entries.
        try {
            String array = new JSONObject(getBody()).getJSONArray("visitors").toString();
            List<Visitor> list = new Gson().fromJson(array, new TypeToken<List<Visitor>>() {
            }.getType());
            visitors.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Visitor> getVisitors() {
        return visitors;
    }
}
