/*
 * Adapts PayAPI's WeChat payment to the PayProvider contract. pay starts a WeChat payment for the
 * order's id from the held activity, and turns each OnWechatPayListener outcome into a code and a
 * message on the PayCallback.
 */
package com.solbevan.app.wxapi;

import android.app.Activity;

import com.solbevan.app.listener.OnWechatPayListener;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.pay.PayAPI;
import com.solbevan.app.pay.PayCallback;
import com.solbevan.app.pay.PayProvider;

/**
 * 微信支付（PayAPI.wechatPay）
 */
public class WechatProvider implements PayProvider {

    private final Activity activity;

    public WechatProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(Order order, final PayCallback callback) {
        PayAPI.getInstance().wechatPay(activity, order.getId(), new OnWechatPayListener() {
            @Override
            public void notInstall() {
                // The codes used are -3 when WeChat is not installed, 0 on success, and -1 for
                // both failure and cancellation, which differ only in their message.
                callback.onPayResult(-3, "没有安装微信");
            }

            @Override
            public void onPaySuccess() {
                callback.onPayResult(0, "支付成功");
            }

            @Override
            public void onPayFailure() {
                callback.onPayResult(-1, "支付失败");
            }

            @Override
            public void onPayCancel() {
                callback.onPayResult(-1, "支付已取消");
            }
        });
    }
}
