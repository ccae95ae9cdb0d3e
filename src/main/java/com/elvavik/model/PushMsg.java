/*
 * Gson model of a push payload. GetuiIntentService parses the raw text into it and passes it as an
 * Intent extra, which works because BaseModel is Serializable.
 */
package com.elvavik.model;

/**
 * A push message: action "notification" shows title and content; otherwise type ("msg",
 * "follow", "duiduibump", "room", ...) says what the JSON in content is.
 */
public class PushMsg extends BaseModel {

    private String action;
    private String type;
    private String title;
    private String content;

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For typed pushes this text is itself JSON and is parsed a second time by the receiver.
     */
    public String getContent() {
        return content;
    }
}
