/*
 * Gson model of a team request. The status field stays a raw wire string; the nested Status enum
 * holds matching constants, each bound to its wire name.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

public class TeamRequest extends BaseModel {
    public int id;
    public int team_id;
    public String member_id;
    public String avatar_url;
    public String team_name;
    public String status;

    public static enum Status {
        @SerializedName("waitting")
        WAITTING,
        @SerializedName("agree")
        ARGEE,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("success")
        SUCCESS
    }
}
