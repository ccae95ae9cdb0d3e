/*
 * One income entry; created_at stays a server string and is not parsed here.
 */
package com.daltavia.model;

import java.io.Serializable;

/**
 * 一条收入记录，money 单位为分。
 */
public class Incomes implements Serializable {
    public String created_at;
    public String desc;
    public int money;
}
