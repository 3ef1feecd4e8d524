/*
 * checkCar request entry for one cart item, filled through setters. Only shopItem_id has a getter,
 * and toString prints every field. The three lists are parallel, so discount_price, discount_id
 * and num at the same index describe one discount group.
 */
package com.solbevan.app.model;

import java.util.List;

/**
 * checkCar 请求：一个商品一条，按折扣分组的价格、折扣id、数量一一对应（全部为字符串）
 */
public class CheckCarInfo {
    private String shopItem_id;
    private String price;
    /**
     * This list must be as long as discount_id and num. For example, index 0 could hold price
     * "9.90", id "5" and count "2" for one group of units.
     */
    private List<String> discount_price;
    private List<String> discount_id;
    private List<String> num;
    /**
     * Every field is a String, ids and counts included, so callers must convert numbers before
     * setting them.
     */
    private String user_id;

    public String getShopItem_id() {
        return shopItem_id;
    }

    public void setShopItem_id(String shopItem_id) {
        this.shopItem_id = shopItem_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscount_price(List<String> discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_id(List<String> discount_id) {
        this.discount_id = discount_id;
    }

    public void setNum(List<String> num) {
        this.num = num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "CheckCarInfo{" +
                "shopItem_id='" + shopItem_id + '\'' +
                ", price='" + price + '\'' +
                ", discount_price=" + discount_price +
                ", discount_id=" + discount_id +
                ", num=" + num +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
