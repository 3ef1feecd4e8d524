/*
 * One tab of the coupon list: the tab index is read, then that tab's coupons or an error are
 * shown.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.Coupon;

import java.util.List;

/**
 * 优惠券列表（一种状态）
 */
public interface CouponView {

    /**
     * 标签序号：0 未使用，1 已使用，2 已过期
     */
    int getCouponType();

    void setData(List<Coupon> data);

    void setErr();
}
