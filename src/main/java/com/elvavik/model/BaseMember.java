/*
 * Holds the push channel and push client id, which are set through camel-case setters into
 * snake-case fields; no getters are declared here.
 */
package com.elvavik.model;

/**
 * The member part of PutMember: the push channel and the push client id.
 */
public class BaseMember extends BaseModel {

    private String push_channel;
    private String push_id;

    public void setPushChannel(String pushChannel) {
        this.push_channel = pushChannel;
    }

    public void setPushId(String pushId) {
        this.push_id = pushId;
    }
}
