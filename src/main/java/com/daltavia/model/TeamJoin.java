/*
 * Join reply holding the team together with invite and request records.
 */
package com.daltavia.model;

public class TeamJoin extends BaseModel {
    public Team team;
    public TeamRequest team_invite;
    public TeamRequest team_request;
}
