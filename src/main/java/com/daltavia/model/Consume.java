/*
 * Gift consumption entry; created_at is the text form, and created_at_date is a separate Date
 * field not set here.
 */
package com.daltavia.model;

import com.daltavia.model.live.Gift;

import java.util.Date;

public class Consume extends BaseModel{
    public Member member;
    public String desc;
    public int gift_price;
    public Gift gift;
    public int count;

    public String created_at;
    public Date created_at_date;

}
