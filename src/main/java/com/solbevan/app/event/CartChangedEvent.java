package com.solbevan.app.event;

/**
 * 购物车有变化
 */
public class CartChangedEvent {
}
