/*
 * One member's entry in a team: profile, membership status and role. Gson reads the Status
 * constants from their lowercase wire names. The role field stays a raw string, and Role.getValue
 * yields the codes to compare it with.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

public class TeamMembers extends BaseModel {

    public boolean gag;
    public V2Member member;
    public Status status;
    public String role;

    public static enum Status {
        @SerializedName("normal")
        NORMAL,
        @SerializedName("leave")
        LEAVE,
        @SerializedName("remove")
        REMOVE
    }

    public static enum Role {
        OWNER("owner"),
        MANAGER("manager"),
        COMMON("common");

        private final String role;

        private Role(String role) {
            this.role = role;
        }

        public String getValue() {
            return role;
        }
    }
}
