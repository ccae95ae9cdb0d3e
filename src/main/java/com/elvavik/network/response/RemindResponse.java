/*
 * Carries the wx, title and end strings plus a content string array.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class RemindResponse extends com.elvavik.model.BaseModel{
     public String wx;
     public String title;
     public String[] content;
     public String end;
}
