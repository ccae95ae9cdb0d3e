package com.daltavia.model;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.orm.SugarRecord;
import com.elvavik.common.CommonUtils;

import java.io.Serializable;

/**
 * Every model here is both a Sugar table row and Serializable; toString prints the object as JSON.
 */
public class BaseModel extends SugarRecord implements Serializable {

    @Override
    public String toString() {
        Gson gson = CommonUtils.gson();
        // The call goes through the New Relic wrapper so that Gson calls can be instrumented.
        return (gson instanceof Gson ? GsonInstrumentation.toJson(gson, this) : gson.toJson(this));
    }
}
