/*
 * Product details screen: the product comes from the "commodity" extra of getIntent(), and the
 * loaded product, favourite state and messages are pushed back.
 */
package com.solbevan.app.view;

import android.content.Intent;

import com.solbevan.app.module.bean.Commodity;

/**
 * 商品详情：打开页面的 Intent 里 "commodity" 为要显示的商品
 */
public interface CommodityDetailsView {

    Intent getIntent();

    void onCommodityLoaded(Commodity commodity);

    void setFavouriteState(boolean isFavourite);

    void toast(String message, boolean success);
}
