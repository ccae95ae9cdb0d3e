/*
 * Timestamped log entry; the JSON key "id" carries created_at.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.elvavik.notification.utils.DateUtils;

import java.util.Date;

public class TempLog extends BaseModel {

    @SerializedName("id")
    public String created_at;
    public String content;

    public TempLog(){}

    /**
     * Stamps the current local time as "yyyy-MM-dd HH:mm:ss"; the no-arg constructor leaves both
     * fields null.
     */
    public TempLog(String content) {
        this.created_at = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.content = content;
    }
}
