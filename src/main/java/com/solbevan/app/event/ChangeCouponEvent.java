/*
 * Event carrying the chosen Coupon, set once in the constructor and only read afterwards.
 */
package com.solbevan.app.event;

import com.solbevan.app.model.Coupon;

/**
 * 选择优惠券成功回传设值
 *
 */
public class ChangeCouponEvent {

    private Coupon coupon;

    public ChangeCouponEvent(Coupon coupon) {
        this.coupon = coupon;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
