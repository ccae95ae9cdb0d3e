package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

import java.util.HashMap;

/**
 * The Response of the get pay
 * <p/>
 */
public class PayResponse extends BaseModel {
    public String out_trade_no;
    /**
     * Each of these maps stays null unless the response carries that entry, so check before
     * reading keys.
     */
    public HashMap<String, String> fake_wechat_pay;
    public HashMap<String, String> kuaiqian;
    public HashMap<String, String> alipay_app; // sign_str: the order for the Alipay SDK
}
