/*
 * Carries a single public flag holding the in_black_list value of a response.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class BlackResponse extends com.elvavik.model.BaseModel {
    public boolean in_black_list;
}
