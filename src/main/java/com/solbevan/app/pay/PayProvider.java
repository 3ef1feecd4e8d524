/*
 * Lets callers start a payment without knowing which payment service handles it.
 */
package com.solbevan.app.pay;

import com.solbevan.app.module.bean.Order;

/**
 * 一种支付方式：为订单付款，结果交给 PayCallback
 */
public interface PayProvider {

    void pay(Order order, PayCallback callback);
}
