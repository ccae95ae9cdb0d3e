/*
 * Generic server reply whose error text may arrive under several keys. It extends
 * com.elvavik.model.BaseModel rather than this package's BaseModel.
 */
package com.daltavia.model;

import com.elvavik.notification.utils.TextUtils;

public class ApiResult extends com.elvavik.model.BaseModel {

    public int code;
    public int errcode;
    public String status;

    public String errmsg;
    public String error;
    public String result;
    public String msg;
    public String info;
    public String token;

    /**
     * Returns the first non-empty value of error, then msg, then errmsg, or null when all three
     * are empty. Example: an empty error and a msg of "ok" give "ok" even if errmsg is set.
     */
    public String getError() {
        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }

        if (!TextUtils.isEmpty(errmsg)) {
            return errmsg;
        }

        return null;
    }
}
