/*
 * Carries the result string of a FeDislike response in one public field.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class FeDislikeResponse extends BaseModel {
    public String result;
}
