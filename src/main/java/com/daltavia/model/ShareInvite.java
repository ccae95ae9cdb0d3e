/*
 * One invite record that links an inviter and an invited member, with a time, a description and
 * whether it was rewarded.
 */
package com.daltavia.model;

import com.daltavia.model.live.LiveMember;

import java.io.Serializable;

public class ShareInvite implements Serializable {
    /** 描述 */
    public String desc;
    public String created_at;

    public boolean rewarded;

    public String id;
    public LiveMember inviter;

    public LiveMember member;

}
