/*
 * Order list screen: supplies an order type and a last id for the request. It receives orders, or
 * learns that no user is logged in.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Order;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface OrderView extends BaseView {
    String getOrderType();
    String  getLastId();
    void noLogin();
    void setData(List<Order> orders);
}
