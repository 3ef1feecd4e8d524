/*
 * Nearby shops screen: supplies a location string and receives the shops found for it.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface NearbyShopView extends BaseView {
    String getLocation();
    void setData(List<ShopInfo> shopInfos);
}
