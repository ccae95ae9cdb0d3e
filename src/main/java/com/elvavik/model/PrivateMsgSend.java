package com.elvavik.model;

/**
 * The server's answer to a delivered private message; only its presence is read.
 */
public class PrivateMsgSend extends BaseModel {
}
