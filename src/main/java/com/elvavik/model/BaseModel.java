/*
 * Root of the Gson-mapped models, so every subclass prints, logs and serialises as its own JSON
 * form.
 */
package com.elvavik.model;

import com.elvavik.common.CommonUtils;

import java.io.Serializable;

/**
 * Plain base of the Gson models of this package; toString prints the object as JSON.
 */
public class BaseModel implements Serializable {

    @Override
    public String toString() {
        return CommonUtils.gson().toJson(this);
    }
}
