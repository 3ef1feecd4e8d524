/*
 * Product detail screen: supplies the shop item id to load and receives the resulting Commodity.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Commodity;
import com.solbevan.app.view.BaseView;

public interface CommodityInfoView extends BaseView {
    String getShopItemId();
    void setData(Commodity commodity);

}
