/*
 * Share data holding an invite code and the rule texts.
 */
package com.daltavia.model;

import java.io.Serializable;

public class ShareInstruction implements Serializable {
    /** 邀请码 */
    public String invite_code;
    /** 活动规则 */
    public String[] rules;
}
