/*
 * Screen for one order, chosen by id: receives general request results, deletion, and a success
 * callback for each payment method carrying the Order.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Order;
import com.solbevan.app.view.BaseView;

public interface OrderStatusView extends BaseView {
    int getOrderId();
    void requestSuccess(String msg);
    void requestError(String msg);
    void orderDelSuccess();
    void wechatPaySuccess(Order order);
    void aliPaySuccess(Order order);
    void cashPaySuccess(Order order);
}
