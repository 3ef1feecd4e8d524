/*
 * Mutable totals holder that callers fill through the setters. toString prints all three values.
 */
package com.solbevan.app.model;

/**
 * 购物车价格统计：件数、原价合计、折后价合计
 */
public class CartPrice {
    /**
     * A new instance starts with 0 units and both sums at 0.0, which is how an empty cart looks.
     */
    private int count;
    private float price;
    private float disPrice;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(float disPrice) {
        this.disPrice = disPrice;
    }

    @Override
    public String toString() {
        return "CartPrice{" +
                "count=" + count +
                ", price=" + price +
                ", disPrice=" + disPrice +
                '}';
    }
}
