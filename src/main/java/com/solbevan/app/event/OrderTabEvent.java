package com.solbevan.app.event;

/**
 * 订单有变化，订单列表刷新
 */
public class OrderTabEvent {
}
