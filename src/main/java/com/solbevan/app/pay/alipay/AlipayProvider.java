/*
 * Adapts PayAPI.aliPay to the PayProvider interface by turning the Alipay listener's outcomes into
 * PayCallback codes. Success gives 0; cancel, network error, repeat request and failure each give
 * -1 with their own message.
 */
package com.solbevan.app.pay.alipay;

import android.app.Activity;

import com.solbevan.app.module.bean.Order;
import com.solbevan.app.pay.PayAPI;
import com.solbevan.app.pay.PayCallback;
import com.solbevan.app.pay.PayProvider;
import com.solbevan.app.pay.ali.AliPayReq;

/**
 * 支付宝支付（PayAPI.aliPay）
 */
public class AlipayProvider implements PayProvider {

    private final Activity activity;

    public AlipayProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(Order order, final PayCallback callback) {
        // PayAPI takes the model Order type, so a new one is built carrying only the id, which is
        // the only field aliPay sends.
        com.solbevan.app.model.Order payOrder = new com.solbevan.app.model.Order();
        payOrder.setId(order.getId());
        PayAPI.getInstance().aliPay(activity, payOrder, new AliPayReq.OnAliPayListener() {
            @Override
            public void onPaying() {
            }

            @Override
            public void onPaySuccess() {
                callback.onPayResult(0, "支付成功");
            }

            @Override
            public void onPayFailure(String errorInfo) {
                callback.onPayResult(-1, errorInfo);
            }

            @Override
            public void onPayCancel() {
                callback.onPayResult(-1, "支付已取消");
            }

            @Override
            public void onPayNetError() {
                callback.onPayResult(-1, "网络错误");
            }

            @Override
            public void onPayMoreReq() {
                callback.onPayResult(-1, "支付处理中");
            }
        });
    }
}
