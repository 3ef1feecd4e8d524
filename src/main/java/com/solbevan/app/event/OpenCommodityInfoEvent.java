/*
 * Immutable event carrying a single shop item id, fixed when it is constructed.
 */
package com.solbevan.app.event;

/**
 * 跳转商品详情
 */

public class OpenCommodityInfoEvent {

    private int shopItemId;

    public OpenCommodityInfoEvent(int shopItemId) {
        this.shopItemId = shopItemId;
    }

    public int getShopItemId() {
        return shopItemId;
    }
}
