/*
 * Result alert after a shake: the constructor picks title and message from the win flag, the
 * coupon and the retry flag.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.solbevan.app.module.bean.Coupon;

/**
 * 摇一摇的结果：中奖时显示优惠券；没中时 isRetry 为 true 提示再摇一次，否则提示次数已用完
 */
public class ShakeResultDialog extends AlertDialog {

    public ShakeResultDialog(Context context, boolean isWinner, Coupon coupon, boolean isRetry) {
        super(context);
        // A win with a null coupon shows the no-win text, since the message needs the coupon.
        if (isWinner && coupon != null) {
            setTitle("恭喜中奖");
            setMessage("获得" + coupon.getCash() + "元" + coupon.getCouponType());
        } else {
            setTitle("没有中奖");
            setMessage(isRetry ? "再摇一次试试" : "摇奖次数已用完");
        }
        // A null listener means the button only dismisses.
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }
}
