/*
 * Order search screen: receives past searches, supplies the typed query through getContent, and
 * receives the matching orders.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Order;
import com.solbevan.app.model.OrderSearchHistory;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface OrderSearchView extends BaseView {
    void setSearchHistory(List<OrderSearchHistory> datas);
    String getContent();
    void setSearchData(List<Order> orders);
}
