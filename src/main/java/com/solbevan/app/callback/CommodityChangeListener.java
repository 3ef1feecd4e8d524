/*
 * Single callback fired after a commodity's quantity in the cart changes.
 */
package com.solbevan.app.callback;

import com.solbevan.app.module.bean.Commodity;

/**
 * 商品数量在购物车里改变了
 */
public interface CommodityChangeListener {

    void onCommodityChanged(Commodity commodity);
}
