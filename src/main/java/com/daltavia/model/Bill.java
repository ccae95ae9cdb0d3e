/*
 * Plain wallet summary in which all four fields are integer amounts in fen.
 */
package com.daltavia.model;

import java.io.Serializable;

/**
 * 钱包概况，金额单位为分。
 */
public class Bill implements Serializable {
    public int avaliable; // 可提现
    public int today_incomes;
    public int processing_money; // 提现中
    public int income_tax_deposits; // 代扣个税
}
