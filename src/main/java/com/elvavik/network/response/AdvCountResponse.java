/*
 * Holds an advertisement count and a message string in public fields.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * Advertisement count response
 */
public class AdvCountResponse extends BaseModel {
    public int count;
    public String msg;
}
