/*
 * Holds a team's member list with the viewer's role string. The nested TeamDateRole enum pairs
 * each role code with a display label, and parse looks up a label from a code.
 */
package com.daltavia.model;

import com.elvavik.utils.Logger;
import com.daltavia.activity.TeamMemberActivity;

import java.io.Serializable;
import java.util.List;

public class TeamMemberList implements Serializable {
    private static final String TAG = TeamMemberActivity.class.getSimpleName();

    public String role;
    public List<TeamMembers> teams_members;

    public enum TeamDateRole {
        /**
         * 群主
         */
        OWNER("owner", "群主"),

        /**
         * 群管理员
         */
        MANAGER("manager", "管理员"),

        /**
         * 普通成员
         */
        COMMON("common", "成员");

        public final String role;
        public final String strValue;

        private TeamDateRole(String role, String strValue) {
            this.strValue = strValue;
            this.role = role;
        }


        /**
         * Logs the input, then scans OWNER, MANAGER, COMMON in that order and returns the label of
         * the first whose code equals role. A null or unknown code, e.g. "admin", falls through to
         * COMMON's label.
         */
        public static String parse(String role) {
            Logger.i(TAG, "TeamDateRole :: parse :: role = " + role);
            for (TeamDateRole i : new TeamDateRole[]{OWNER, MANAGER, COMMON}) {
                if (i.role.equals(role))
                    return i.strValue;
            }

            return TeamDateRole.COMMON.strValue;
        }
    }
}
