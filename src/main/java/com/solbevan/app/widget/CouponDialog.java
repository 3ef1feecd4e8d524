/*
 * Alert announcing a coupon with its cash amount and type; tapping "领取" calls CouponListener, so
 * coupon and listener must be non-null.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.solbevan.app.module.bean.Coupon;

/**
 * 新用户优惠券：显示金额和类型，点"领取"后告诉 CouponListener
 */
public class CouponDialog {

    private final AlertDialog.Builder builder;

    public CouponDialog(Context context, Coupon coupon, final CouponListener listener) {
        builder = new AlertDialog.Builder(context)
                .setTitle("新用户优惠券")
                .setMessage(coupon.getCash() + "元" + coupon.getCouponType())
                .setPositiveButton("领取", (dialog, which) -> listener.onCouponReceived());
    }

    public void show() {
        builder.show();
    }

    public interface CouponListener {
        void onCouponReceived();
    }
}
