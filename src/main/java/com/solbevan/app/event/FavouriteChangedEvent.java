/*
 * Immutable event reporting a favourites change for one commodity of one shop.
 */
package com.solbevan.app.event;

import com.solbevan.app.module.bean.Commodity;

/**
 * 收藏有变化：店铺 shopId 的商品 commodity
 */
public class FavouriteChangedEvent {
    /**
     * Both fields are final and set once in the constructor, so every subscriber sees the same
     * shop and commodity.
     */
    private final String shopId;
    private final Commodity commodity;

    public FavouriteChangedEvent(String shopId, Commodity commodity) {
        this.shopId = shopId;
        this.commodity = commodity;
    }

    public String getShopId() {
        return shopId;
    }

    public Commodity getCommodity() {
        return commodity;
    }
}
