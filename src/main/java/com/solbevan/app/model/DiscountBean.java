/*
 * Read-only discount change from a cart check: for discount_id, num pieces are priced at
 * discount_price instead; only getters exist, so callers cannot alter it.
 */
package com.solbevan.app.model;

/**
 * checkCar 结果中的折扣变动：discount_id 下 num 件改按 discount_price 计价
 */
public class DiscountBean {
    private int discount_id;
    private int num;
    private float discount_price;

    public int getDiscount_id() {
        return discount_id;
    }

    public int getNum() {
        return num;
    }

    public float getDiscount_price() {
        return discount_price;
    }
}
