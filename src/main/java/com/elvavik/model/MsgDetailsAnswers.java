/*
 * Gson model of one canned answer in a question message's answers list; its values come only from
 * deserialisation.
 */
package com.elvavik.model;

/**
 * A ready answer offered under a question message.
 */
public class MsgDetailsAnswers extends BaseModel {

    private String id;
    private String name;
    private String notes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }
}
