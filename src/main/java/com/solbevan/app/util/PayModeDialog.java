/*
 * Builds a list dialog of the payment methods whose mode values are non-null, and routes the
 * user's choice to PayModeListener. Labels and mode values are kept in two parallel lists, so the
 * tapped index maps back to a mode value. Cancelling goes to onCancel, and the builder is kept so
 * that show can be called later.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式。wechat / alipay / cashDelivery 不为 null 时列出该方式；
 * hasPromotion 为 true 时货到付款注明不支持活动商品。
 */
public class PayModeDialog {

    private final AlertDialog.Builder builder;

    public PayModeDialog(Context context, final PayModeListener listener, String wechat, String alipay,
                         String cashDelivery, boolean hasPromotion) {
        // modes and names grow together, so index i in one always matches index i in the other.
        final List<String> modes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (wechat != null) {
            modes.add(wechat);
            names.add("微信支付");
        }
        if (alipay != null) {
            modes.add(alipay);
            names.add("支付宝");
        }
        if (cashDelivery != null) {
            modes.add(cashDelivery);
            names.add(hasPromotion ? "货到付款（不支持活动商品）" : "货到付款");
        }
        builder = new AlertDialog.Builder(context)
                .setTitle("选择支付方式")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    // Example: with wechat null, alipay "2" and cashDelivery "3", two rows are
                    // listed. Tapping row 1 gets "3", which equals neither wechat nor alipay, so
                    // it goes to cash delivery.
                    String mode = modes.get(which);
                    if (mode.equals(wechat)) {
                        listener.onWechatPaySelected();
                    } else if (mode.equals(alipay)) {
                        listener.onAlipaySelected();
                    } else {
                        listener.onCashDeliverySelected();
                    }
                })
                .setOnCancelListener(dialog -> listener.onCancel());
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        builder.show();
    }

    public interface PayModeListener {
        void onWechatPaySelected();

        void onAlipaySelected();

        /**
         * The default no-ops let callers implement only the two online payment methods.
         */
        default void onCashDeliverySelected() {
        }

        default void onCancel() {
        }
    }
}
