/*
 * One membership product as the server lists it: id, name, membership type and prices.
 */
package com.jalnorex.bitmap.entitys;

public class AppProductInfo {
    private int id;
    private String product_name;
    private int vip_type;
    private String original_price;
    private String price;

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }
}
