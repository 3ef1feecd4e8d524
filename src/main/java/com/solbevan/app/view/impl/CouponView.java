/*
 * Coupon list screen: supplies a type value for the request and receives the matching coupons.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Coupon;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface CouponView extends BaseView {
    int getType();
    void setCouponList(List<Coupon> couponList);
}
