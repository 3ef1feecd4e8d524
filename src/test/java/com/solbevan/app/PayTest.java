/*
 * Walks carts through checkout and tries each online payment in turn, checking through
 * ShopSteps.order that the backend keeps the order at 待付款 after every attempt that does not pay.
 * WeChat Pay is first not installed, then installed and answering cancelled. Alipay fails until
 * PayTask.setResultStatusForTest is given "9000". Only a call to pay/pay!notify.action marks the
 * order paid, after which the result screen opens the order detail. Each test flag is cleared in a
 * finally block so a failing step leaves nothing set for later tests. A second order repeats the
 * flow with WeChat.setPaidForTest(true) and payType 2 in the notice.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.add;
import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.solbevan.app.model.CartShop;
import com.solbevan.app.ui.activity.OrderDetailActivity;
import com.solbevan.app.ui.activity.OrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying online from the order screen: WeChat Pay (first not on the phone, then its stand-in), Alipay
 * (both stand-ins answer unpaid unless a test says otherwise), and the result screen that opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Online: a submitted order stays unpaid through WeChat and Alipay until the pay service pays it. */
    @Test
    public void onlinePaymentStaysUnpaidUntilPaid() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        app.tap("去结算");
        app.login("13900000631");
        app.tap("去结算");
        app.sync(500);
        ShopSteps.addFirstAddress(app, "赵六", "13900000631");
        // The order id comes from the CartShop extra the order screen was started with, so the
        // backend record can be checked after each attempt.
        int orderId = ((CartShop) app.current().getIntent().getParcelableExtra("orderInfo")).getCreateOrderInfo().getOrderId();

        app.tap("提交订单");  // WeChat Pay is the default
        assertEquals("请先安装微信", toast(app, "请先安装微信"));
        assertTrue(app.current() instanceof OrderInfoActivity);
        assertEquals("待付款", ShopSteps.order(orderId).get("orderStatus").getAsString());
        app.install("com.tencent.mm");  // its stand-in answers through WXPayEntryActivity: the user cancelled
        app.tap("提交订单");
        assertEquals("微信支付取消了", toast(app, "微信支付取消了"));
        assertTrue(app.current() instanceof OrderInfoActivity);
        assertEquals("待付款", ShopSteps.order(orderId).get("orderStatus").getAsString());

        app.tap("tv_pay_type");
        app.tap("支付宝");
        app.tap("提交订单");
        assertEquals("fail", toast(app, "fail"));
        assertTrue(app.current() instanceof OrderInfoActivity);
        assertEquals("待付款", ShopSteps.order(orderId).get("orderStatus").getAsString());
        // Although still unpaid, the order now records Alipay as its pay type, because the chosen
        // method is saved on submit.
        assertEquals("支付宝", ShopSteps.order(orderId).get("payType").getAsString());

        PayTask.setResultStatusForTest("9000");
        try {
            app.tap("提交订单");
            ShopSteps.awaitResult(app);
        } finally {
            PayTask.setResultStatusForTest(null);
        }
        ShopSteps.call("pay/pay!notify.action?order_id=" + orderId + "&payType=1", null);  // the pay service's notice
        app.tap("查看订单");
        app.sync(1000);
        assertTrue(app.current() instanceof OrderDetailActivity);
        // The detail names the method from the notice's payType, which is 1 here and shows as
        // Alipay.
        assertTrue(app.texts().contains("已通过支付宝支付¥7.00，等待商家接单"));

        app.back();
        app.back();
        app.tap("逛下超市");
        add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        app.tap("去结算");
        app.sync(500);
        // This time there is no login or address step, since the first checkout's session and
        // address carry over, and the new order's id is read again from the screen's extra.
        orderId = ((CartShop) app.current().getIntent().getParcelableExtra("orderInfo")).getCreateOrderInfo().getOrderId();
        WeChat.setPaidForTest(true);
        try {
            app.tap("提交订单");  // WeChat Pay again
            ShopSteps.awaitResult(app);
        } finally {
            WeChat.setPaidForTest(false);
        }
        // payType 2 in the notice shows as WeChat Pay in the detail checked below.
        ShopSteps.call("pay/pay!notify.action?order_id=" + orderId + "&payType=2", null);
        app.tap("查看订单");
        app.sync(1000);
        assertTrue(app.texts(), app.texts().contains("已通过微信支付¥7.00，等待商家接单"));
    }
}
