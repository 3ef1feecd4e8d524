package com.solbevan.app.event;

/**
 * 当前店铺已切换
 */
public class ShopSwitchedEvent {
}
