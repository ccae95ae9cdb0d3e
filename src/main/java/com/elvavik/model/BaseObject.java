/*
 * Base for models built from JSON: initWithJson keeps the raw text in json and hands each
 * top-level key to the subclass's initParamWithJsonAndKey.
 */
package com.elvavik.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseObject implements Serializable{
    private static final long serialVersionUID = 1L;

    int identifer;
    public String json;

    public BaseObject() {

    }

    public void initWithJson(JSONObject json) {
        if(json!=null){
            this.json=json.toString();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key is tried on its own, so an exception for one key is printed and the
                // remaining keys are still applied; a null object changes nothing.
                try {
                    initParamWithJsonAndKey(json, key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    public int getIdentifer() {
        return identifer;
    }

    public void setIdentifer(int identifer) {
        this.identifer = identifer;
    }

    public  abstract void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException;

}
