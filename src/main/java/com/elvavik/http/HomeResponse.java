/*
 * Parses the body's homedates array with Gson into HomeData items, which are appended to a list
 * that starts empty.
 */
package com.elvavik.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.HomeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * {"homedates": [...]}; the list is empty, never null, when nothing was read.
 */
public class HomeResponse extends FreshResponse {
    private List<HomeData> homedates = new ArrayList<HomeData>();

    @Override
    public void parseResponseBody() {
        // A missing key or bad JSON is logged and leaves the list as it was. Because addAll
        // appends, a second parse would duplicate the entries.
        try {
            String array = new JSONObject(getBody()).getJSONArray("homedates").toString();
            List<HomeData> list = new Gson().fromJson(array, new TypeToken<List<HomeData>>() {
            }.getType());
            homedates.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<HomeData> getHomedates() {
        return homedates;
    }
}
