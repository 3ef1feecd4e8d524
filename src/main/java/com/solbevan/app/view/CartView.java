/*
 * Cart screen callbacks: the current shop's default address (or null), or an error.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.UserAddress;

/**
 * 购物车
 */
public interface CartView {

    /**
     * 当前店铺的默认收货地址，没有时为 null
     */
    void setAddress(UserAddress address);

    void setErr();
}
