/*
 * Immutable event carrying one int option, fixed when it is constructed.
 */
package com.solbevan.app.event;

/**
 * 刷新订单列表
 */

public class RefreshOrderListEvent {

    private int option;

    public RefreshOrderListEvent(int option) {
        this.option = option;
    }

    public int getOption() {
        return option;
    }
}
