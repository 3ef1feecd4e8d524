/*
 * One checkCar result, matched to a cart line by shopItem_id. Its type decides which of count,
 * price and discount carry meaning.
 */
package com.solbevan.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * checkCar 结果：type 1 已下架，2 已售罄，3 仅剩 count 件，4 价格变动（price 为新单价，discount 为失去折扣的件数）
 */
public class CheckCarResult {
    private int shopItem_id;
    private int type;
    private int count;
    private float price;
    /**
     * Starts as an empty list, so getDiscount on a new instance returns an empty list rather than
     * null.
     */
    private List<DiscountBean> discount = new ArrayList<>();

    public int getShopItem_id() {
        return shopItem_id;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public float getPrice() {
        return price;
    }

    public List<DiscountBean> getDiscount() {
        return discount;
    }
}
