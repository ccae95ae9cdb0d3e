/*
 * Plain product record with public fields filled directly, plus helpers to test the VIP type and
 * compute a per-unit price.
 */
package com.elvavik.model;

public class Product extends BaseModel {

    public String id;
    public String price;
    public String type;
    public String unit;
    public String name;
    public String desc;
    public int sku_type;
    public int sku_count;
    public String extra;


    //商品类型
    public interface Type {
        //会员
        int VIP = 0;
        //消息
        int MSG = 1;
        //玫瑰花
        int ROSES = 3;
    }

    //是否会员
    public boolean isVip() {
        // sku_type defaults to 0, which equals Type.VIP, so a product whose sku_type was never set
        // counts as VIP.
        return sku_type == Type.VIP;
    }

    //单价
    public String pricePerDay() {
        // Parses price as a float, divides it by sku_count and rounds to two places, so price "30"
        // with sku_count 30 gives "1.00"; a null or non-numeric price throws.
        return String.format("%.2f", Float.valueOf(price) / sku_count);
    }


}
