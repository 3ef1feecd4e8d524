/*
 * Shop list screen: receives the shops to show, or an error.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.ShopInfo;

import java.util.List;

/**
 * 店铺列表
 */
public interface ShopListView {

    void setData(List<ShopInfo> data);

    void setErr();
}
