/*
 * Shake screen: receives a shake count and a Coupon.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Coupon;
import com.solbevan.app.view.BaseView;

public interface ShakeView extends BaseView {
    void setShakeNum(Integer num);
    void setCoupon(Coupon coupon);
}
