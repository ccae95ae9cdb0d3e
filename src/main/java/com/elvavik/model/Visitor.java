/*
 * Gson row of the visitor list, holding only id and avatar.
 */
package com.elvavik.model;

/**
 * A recent visitor of the own profile (Gson).
 */
public class Visitor extends BaseModel {

    private String id;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
