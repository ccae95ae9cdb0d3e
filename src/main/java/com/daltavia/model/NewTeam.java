/*
 * Flat team summary with id, name, role, description and avatar.
 */
package com.daltavia.model;

public class NewTeam extends BaseModel {
    public  int team_id;
    public  String name;
    public  String role;
    public  String desc;
    public  String avatar_url;
}
