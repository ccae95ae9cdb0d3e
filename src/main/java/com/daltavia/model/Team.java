/*
 * Team record with its members, counts, role, member and status; id is an int, and tid is a
 * separate string identifier.
 */
package com.daltavia.model;

import java.util.List;

public class Team extends BaseModel {

    public  int id;

    public String tid;

    public List<TeamMembers> teams_members;

    public  String desc;

    public  String location;

    public  int  female_count;

    public  int total_count;

    public  String role;

    public  String name;

    public V2Member member;

    public String avatar_url;

    public boolean is_team_member;

    public  String status;
}
