/*
 * A list choice built in code. Value and text are fixed at construction, while value2 stays 0
 * until setValue2 is called and has no getter here.
 */
package com.elvavik.model;

import java.io.Serializable;

/**
 * One choice of a list: its id (value), its text, and a second number (value2) some lists carry.
 */
public class Option implements Serializable {

    private static final long serialVersionUID = 1L;
    private int value;
    private String text;
    private int value2;

    public Option(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    /**
     * The only mutator, so value2 is the one field that changes after construction.
     */
    public void setValue2(int value2) {
        this.value2 = value2;
    }
}
