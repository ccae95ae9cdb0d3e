/*
 * Team leave reply with the member, role, status and gag flag.
 */
package com.daltavia.model;

public class TeamLeave extends BaseModel {

    public V2Member member;
    public String role;
    public String status;
    public boolean gag;
}
