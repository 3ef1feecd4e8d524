/*
 * Order detail screen: supplies the order id and receives its OrderDetail.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.OrderDetail;
import com.solbevan.app.view.BaseView;

public interface OrderDetailView extends BaseView {
    int getOrderId();
    void setData(OrderDetail order);
}
