// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk.msg.constant;

/** Team notifications; the values are those TeamMsgsAdapter switches on. */
public enum NotificationType {
    InviteMember(0), KickMember(1), LeaveTeam(2), DismissTeam(4), AddTeamManager(7), RemoveTeamManager(8), MuteTeamMember(10);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
