/*
 * Gson reply of products and pay methods; either field stays null when the reply lacks its key.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.elvavik.model.Product;

import java.util.List;

/**
 * Products of one sku type and the pay methods offered (PayMethod keys).
 */
public class ProductsResponse extends BaseModel {
    public List<Product> products;
    public String[] pay_methods;
}
