/*
 * One membership product as the app's lists name it: the membership module's product.
 */
package com.jalnorex.bitmap.entitys;

public class AppProductInfo extends com.brarefen.modulepay.entity.AppProductInfo {
    public AppProductInfo(int id, String product_name, int vip_type, String price, String original_price, int is_default) {
        super(id, product_name, vip_type, price, original_price, is_default);
    }
}
