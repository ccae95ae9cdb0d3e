/*
 * Gson reply of an order lookup, with public fields mapped by name; out_trade_no is the order
 * number.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * An order's state as the server knows it (status "paid" or "unpaid").
 */
public class PayDetailResponse extends BaseModel {
    public String out_trade_no;
    public String status;
    public String status_desc;
}
