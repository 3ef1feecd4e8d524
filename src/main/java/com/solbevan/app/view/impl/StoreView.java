/*
 * Store catalogue screen: supplies category and tag ids and receives categories and their
 * commodities. It is also given the previous shop id.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface StoreView extends BaseView {
    int getCateId();
    int getCateTagId();
    void setCate(List<Cate> cates);
    void setData(List<Commodity> commodities);
    void setBeforeShopId(final int beforeShopId);
}
