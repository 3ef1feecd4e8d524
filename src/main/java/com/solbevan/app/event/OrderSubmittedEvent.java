package com.solbevan.app.event;

/**
 * 订单已提交
 */
public class OrderSubmittedEvent {
}
