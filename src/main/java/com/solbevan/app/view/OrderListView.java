/*
 * One order-type tab of the order list; setData's hasMore flag says whether more pages can still
 * be loaded.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.Order;

import java.util.List;

/**
 * 订单列表（一种订单类型）
 */
public interface OrderListView {

    /**
     * 0 全部，1 待付款，2 待收货，3 待评价
     */
    int getOrderType();

    void setOrderType(int type);

    void setData(List<Order> list, boolean hasMore);

    void setErr();
}
