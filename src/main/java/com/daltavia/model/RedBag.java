/*
 * Red bag entry with a decimal price, a time text, a taken flag and a description.
 */
package com.daltavia.model;

public class RedBag extends BaseModel {
    public float price;
    public String created_at;
    public boolean taken;
    public String desc;
}
