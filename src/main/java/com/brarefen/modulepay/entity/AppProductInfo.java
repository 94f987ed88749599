/*
 * One membership product as the product list delivers it: its id (sent with a pay request), the
 * name, prices and membership type shown on the screen, and whether it is the one picked first.
 */
package com.brarefen.modulepay.entity;

public class AppProductInfo {
    private final int id;
    private final String product_name;
    private final int vip_type;
    private final String price;
    private final String original_price;
    private final int is_default;

    public AppProductInfo(int id, String product_name, int vip_type, String price, String original_price, int is_default) {
        this.id = id;
        this.product_name = product_name;
        this.vip_type = vip_type;
        this.price = price;
        this.original_price = original_price;
        this.is_default = is_default;
    }

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getIs_default() {
        return is_default;
    }
}
