/*
 * Robolectric tests of checkout: the ShopSteps helpers add goods and fill forms, the order
 * screen's labels are read through label(), and ShopSteps.order fetches the placed order from the
 * server to check what was stored. The amounts work out as goods plus the delivery fee minus a
 * coupon: two waters cost 4.00, a ¥5.00 fee applies below ¥39, and the chosen pay type decides
 * whether coupons apply.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.add;
import static com.solbevan.app.ShopSteps.category;
import static com.solbevan.app.ShopSteps.toast;
import static com.solbevan.app.ShopSteps.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.ui.activity.OrderDetailActivity;
import com.solbevan.app.ui.activity.OrderInfoActivity;
import com.solbevan.app.ui.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * Placing an order from the cart: address, delivery slot, remark, pay type and coupon on the order
 * screen, the amounts, submitting, and the flagship shop's "open a shop here".
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** With cash on delivery: the checked items become the order, the result screen opens it, the rest stays in the cart. */
    @Test
    public void placeOrderWithAddressSlotRemarkAndCashOnDelivery() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        add(app, "天然矿泉水 550ml");
        add(app, "饮用纯净水 1.5L");
        app.tap("购物车");
        app.tap("去结算");
        app.login("13900000621");
        app.tap("编辑");
        app.tap("天然矿泉水 550ml");
        app.tap("去结算");
        app.sync(500);
        assertTrue(app.current() instanceof OrderInfoActivity);
        String shown = app.texts();
        assertTrue(shown.contains("天然矿泉水 550ml | x 2") && !shown.contains("饮用纯净水 1.5L"));
        // ¥9.00 is 2 × 2.00 for the water plus the ¥5.00 delivery fee; this user has claimed no
        // coupon.
        assertEquals("¥ 9.00", label(app, "tv_price"));

        ShopSteps.addFirstAddress(app, "张三", "13900000621");
        assertTrue(app.current() instanceof OrderInfoActivity);
        assertEquals("收货人：张三", label(app, "tv_userName"));
        assertEquals("东方广场   3号楼501", label(app, "tv_address"));

        app.tap("tv_shop_choice_time");
        wheel(app, "wheel_day", 1);
        wheel(app, "wheel_hour", 2);
        app.tap("确定");
        // Index 1 on the day wheel is tomorrow and index 2 on the hour wheel is the 02:00-03:00
        // slot.
        assertEquals("明天 02:00-03:00", label(app, "tv_shop_choice_time"));

        app.tap("tv_remark");
        app.type("et_remark", "放门口");
        app.tap("完成");
        assertEquals("放门口", label(app, "tv_remark"));

        app.tap("tv_pay_type");
        app.tap("货到付款");
        assertEquals("货到付款", label(app, "tv_pay_type"));

        app.tap("提交订单");
        ShopSteps.awaitResult(app);
        assertTrue(app.texts().contains("下单成功"));
        app.tap("查看订单");
        app.sync(1000);
        assertTrue(app.current() instanceof OrderDetailActivity);
        assertTrue(app.texts().contains("货到付款，请在收货时付款给配送员，等待商家接单"));
        JsonObject order = ShopSteps.order(app.current().getIntent().getIntExtra("order_id", 0));
        assertEquals("待商家接单", order.get("orderStatus").getAsString());
        // The booking time is stored as tomorrow's ISO date followed by the slot start, for
        // example "2024-05-02 02:00" shape.
        assertEquals(LocalDate.now().plusDays(1) + " 02:00", order.get("bookingTime").getAsString());
        assertEquals("放门口", order.get("notes").getAsString());
        assertEquals("张三 先生", order.get("consignee").getAsString());
        assertEquals(9.0, order.get("totalPrice").getAsDouble(), 0.001);
        // Two waters form a single order line with quantity 2.
        assertEquals(1, order.getAsJsonArray("items").size());
        app.back();
        app.back();
        assertTrue(app.current() instanceof CartActivity);
        shown = app.texts();
        // Only the ordered lines leave the cart; the unchecked pure water stays.
        assertTrue(shown.contains("饮用纯净水 1.5L") && !shown.contains("天然矿泉水 550ml"));
        app.tap("完成");
        app.tap("去结算");
        app.sync(500);
        assertEquals("收货人：张三", label(app, "tv_userName"));  // the saved address is now the default
    }

    /** The amounts: goods + delivery fee (none from ¥39) − the coupon; the best coupon first, another picked; cash on delivery takes none. */
    @Test
    public void totalsWithDeliveryFeeThresholdAndCoupons() throws Exception {
        AppDriver app = ShopSteps.start(false);
        app.tap("立即领取");
        app.login("13900000622");
        app.waitFor("领取成功，优惠券已放入您的账户", 2000);
        app.tap("关闭");
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        app.tap("去结算");
        app.sync(500);
        // Two waters: 4.00 goods + 5.00 fee − 5.00 new-user coupon = 4.00.
        assertEquals("¥5.00", label(app, "tv_psf_price"));
        assertEquals("¥5  新人立减券", label(app, "tv_coupon"));
        assertEquals("¥ 4.00", label(app, "tv_price"));
        assertEquals("已优惠 5.00 元", label(app, "tv_has_dis_price"));
        app.back();
        app.back();

        category(app, "粮油速食");
        add(app, "东北大米 5kg");
        app.tap("购物车");
        app.tap("去结算");
        app.sync(500);
        // Adding rice brings the goods to 43.90, which is at least ¥39, so the fee drops to 0 and
        // the 10-off coupon is picked first: 43.90 − 10 = 33.90.
        assertEquals("¥0.00", label(app, "tv_psf_price"));
        assertEquals("¥10  满39减10", label(app, "tv_coupon"));
        assertEquals("¥ 33.90", label(app, "tv_price"));
        assertEquals("已优惠 10.00 元", label(app, "tv_has_dis_price"));

        app.tap("tv_coupon");
        assertTrue(app.texts().contains("满39减10") && app.texts().contains("新人立减券"));
        app.tap("新人立减券");
        // Switching to the ¥5 coupon gives 43.90 − 5 = 38.90.
        assertEquals("¥ 38.90", label(app, "tv_price"));
        assertEquals("已优惠 5.00 元", label(app, "tv_has_dis_price"));

        app.tap("tv_pay_type");
        app.tap("货到付款");
        // Cash on delivery takes no coupon, so the full 43.90 is due and the discount label is
        // empty.
        assertEquals("无可用", label(app, "tv_coupon"));
        assertEquals("¥ 43.90", label(app, "tv_price"));
        assertEquals("", label(app, "tv_has_dis_price"));
    }

    /** The flagship shop (422, picked from the nearby shops) has its own cart and does not deliver: its order screen asks to open a shop here, once. */
    @Test
    public void flagshipShopAsksToOpenAShopHere() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        app.tap("rb_index");
        app.tap("社区便利店(王府井店)");
        ShopSteps.row(app, "recy_shop", "社区便利店旗舰店").performClick();
        app.sync(1000);
        assertTrue(app.texts().contains("社区便利店旗舰店"));
        app.tap("rb_mart");
        app.sync(1000);
        category(app, "休闲零食");
        add(app, "苏打饼干 400g");
        app.tap("购物车");
        String shown = app.texts();
        // Each shop keeps its own cart, so the flagship cart shows only the biscuits added after
        // switching.
        assertTrue(shown.contains("社区便利店旗舰店") && shown.contains("苏打饼干 400g") && !shown.contains("天然矿泉水 550ml"));
        app.tap("去结算");
        app.login("13900000623");
        app.tap("去结算");
        app.sync(500);
        assertTrue(app.current() instanceof OrderInfoActivity);
        assertTrue(app.texts().contains("暂未开通"));
        app.tap("希望在这里开店");
        assertEquals("提交成功，我们会尽快在您附近开店", toast(app, "提交成功，我们会尽快在您附近开店"));
        // After one submission the open-a-shop button is disabled, so it can be sent only once.
        assertFalse(app.find("tv_fast_open").isEnabled());
    }

    /** A closed shop takes orders for a later slot, the first one preset; with no slot left on any day none is. */
    @Test
    public void closedShopWithNoSlotLeftPresetsNone() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("社区便利店(王府井店)");
        ShopSteps.row(app, "recy_shop", "社区便利店(西单店)").performClick();
        app.sync(1000);
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        app.tap("去结算");
        app.login("13900000624");
        // The shop's delivery window is changed before the order screen opens, so slot building
        // sees the new value.
        ShopInfoManager.getmInstance().getShopInfo().setDeliveryTime("21:30-22:00");   // not a whole hour
        app.tap("去结算");
        app.sync(500);
        assertTrue(app.current() instanceof OrderInfoActivity);
        // With no slot left on any day, no slot is preset and the label stays empty.
        assertEquals("", label(app, "tv_shop_choice_time"));
    }

    private static String label(AppDriver app, String id) throws Exception {
        // Resolves the view id by its resource name in the app package and returns the view's
        // text.
        return ((TextView) app.current().findViewById(app.current().getResources().getIdentifier(id, "id", "com.solbevan.app"))).getText().toString();
    }
}
