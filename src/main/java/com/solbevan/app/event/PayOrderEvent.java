/*
 * Event carrying a payment status code, with an order id and an Order object optionally attached
 * through the longer constructors.
 */
package com.solbevan.app.event;

import com.solbevan.app.model.Order;

/**
 * 支付状态
 */

public class PayOrderEvent {

    private int orderStatus;
    private Order order;    //订单信息
    private int orderId;   // 订单号



    /**
     * Leaves orderId at 0 and order null; only the three-argument constructor or setOrder supplies
     * the Order.
     */
    public PayOrderEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public PayOrderEvent(int orderStatus, int orderId) {
        this.orderStatus = orderStatus;
        this.orderId = orderId;
    }

    public PayOrderEvent(int orderStatus, int orderId, Order order) {
        this.orderStatus = orderStatus;
        this.orderId = orderId;
        this.order = order;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

}
