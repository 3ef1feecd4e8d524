/*
 * Mutable event that reports a cart item's checked state through public fields.
 */
package com.solbevan.app.event;

/**
 * 购物车里勾选或取消勾选一个商品：commodityId 为购物车条目，itemId + limitType 为本机购物车的键
 */
public class CartItemCheckEvent {
    /**
     * The constructor sets every field, and subscribers read the fields directly with no getters.
     */
    public boolean checked;
    public String commodityId;
    public String itemId;
    public int limitType;

    public CartItemCheckEvent(boolean checked, String commodityId, String itemId, int limitType) {
        this.checked = checked;
        this.commodityId = commodityId;
        this.itemId = itemId;
        this.limitType = limitType;
    }
}
