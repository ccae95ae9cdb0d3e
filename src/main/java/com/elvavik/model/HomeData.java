/*
 * Card data that Gson fills from the list reply by field name; there are no setters, so values
 * change only through deserialisation.
 */
package com.elvavik.model;

/**
 * One member card of the fate list (Gson).
 */
public class HomeData extends BaseModel {

    private String id;
    private String nickname;
    /**
     * Age is held as text, not a number, so parse it before comparing or doing arithmetic.
     */
    private String age;
    private String location;
    private String avatar;
    private String monologue;
    private boolean vip;
    private boolean online;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getLocation() {
        return location;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMonologue() {
        return monologue;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isOnline() {
        return online;
    }
}
