/*
 * Gson inbox row, whose nested Sender carries the other party's id, nickname and avatar.
 */
package com.elvavik.model;

/**
 * One conversation of the message inbox: its sender, last text, time and read flag (Gson).
 */
public class PrivateMsg extends BaseModel {

    private Sender from;
    private String content;
    private String created_at;
    /**
     * Kept as the reply's int, and getIsRead returns it unchanged.
     */
    private int is_read;

    public Sender getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIsRead() {
        return is_read;
    }

    public static class Sender extends BaseModel {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        /**
         * The getter's case differs from the field; Gson maps by field name, so the JSON key stays
         * nickname.
         */
        public String getNickName() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
