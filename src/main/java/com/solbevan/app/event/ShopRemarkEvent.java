/*
 * Mutable event describing an edited shop remark in the cart.
 */
package com.solbevan.app.event;

/**
 * 购物车里第 position 个店铺（shopId）的备注改为 remarks；editable 为 true 表示来自购物车的编辑
 */
public class ShopRemarkEvent {
    /**
     * The constructor sets all four fields, and subscribers read these public fields directly.
     */
    public int position;
    public boolean editable;
    public String shopId;
    public String remarks;

    public ShopRemarkEvent(int position, boolean editable, String shopId, String remarks) {
        this.position = position;
        this.editable = editable;
        this.shopId = shopId;
        this.remarks = remarks;
    }
}
