/*
 * Maps a numeric payment type to the matching PayProvider, which is bound to the given Activity.
 */
package com.solbevan.app.pay;

import android.app.Activity;

import com.solbevan.app.pay.alipay.AlipayProvider;
import com.solbevan.app.wxapi.WechatProvider;

public class PayMethods {

    public @interface MethodType {
    }

    // 1: 支付宝, 2: 微信
    public static PayProvider createPayMethod(Activity act, int type) {
        // Stays null for any type other than 1 or 2, so callers get null back and must check for
        // it.
        PayProvider provider = null;

        switch (type) {
            case 1:
                provider = new AlipayProvider(act);
                break;
            case 2:
                provider = new WechatProvider(act);
                break;
        }

        return provider;
    }

}
