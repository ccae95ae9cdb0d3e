/*
 * Gson model of one chat message. Field names match the reply's keys (msg_type, created_at,
 * is_readed), so renaming a field breaks the mapping. Sender and Image are nested objects of the
 * same reply, and location, question_tpl_id, answers and image are null when the message lacks
 * them. The two transient flags hold screen state; Gson skips them both when reading and when
 * toString prints the message.
 */
package com.elvavik.model;

import java.util.List;

/**
 * One private message of a conversation (Gson, from "private_msgs").
 */
public class MsgDetailChat extends BaseModel {

    private Sender from;
    private Sender to;
    private String msg_type;
    private String content;
    private String created_at;
    private Location location;
    private String question_tpl_id;
    private List<MsgDetailsAnswers> answers;
    private Image image;
    /**
     * Kept as the int the reply sends, so compare it with a number rather than treat it as a
     * boolean.
     */
    private int is_readed;
    /** Local display state only. */
    private transient boolean wait;
    /**
     * Local only like wait: transient, so Gson never fills it and toString never prints it.
     */
    private transient boolean secretary;

    public Sender getFrom() {
        return from;
    }

    public Sender getTo() {
        return to;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Location getLocation() {
        return location;
    }

    public String getQuestion_tpl_id() {
        return question_tpl_id;
    }

    public List<MsgDetailsAnswers> getAnswers() {
        return answers;
    }

    public Image getImage() {
        return image;
    }

    public int getIs_readed() {
        return is_readed;
    }

    public boolean isWait() {
        return wait;
    }

    /**
     * Named setIsWait rather than setWait, so callers must use this name.
     */
    public void setIsWait(boolean wait) {
        this.wait = wait;
    }

    public boolean isSecretary() {
        return secretary;
    }

    public void setSecretary(boolean secretary) {
        this.secretary = secretary;
    }

    /**
     * Shape of both the from and the to party; msg_privilege and vip arrive with each message, not
     * from a profile.
     */
    public static class Sender extends BaseModel {
        private String id;
        private String avatar;
        private boolean msg_privilege;
        private boolean vip;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isMsg_privilege() {
            return msg_privilege;
        }

        public boolean isVip() {
            return vip;
        }
    }

    /**
     * Wraps only the url key of the message's image object.
     */
    public static class Image extends BaseModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
