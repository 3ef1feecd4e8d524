package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.ui.fragment.OrderFragment;
import com.solbevan.app.util.AESUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Orders: list by status, search, refund list, detail and its actions, evaluate, complain.
 * Orders are placed through the backend stand-in's endpoints with the app's session (pickup,
 * shop 101); the shop's side moves them on through the stand-in's hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Job 1: tabs with badges, an empty tab, paging by lastId. */
    @Test
    public void orderListTabsBadgesPagingAndEmptyTab() throws Exception {
        AppDriver app = start("13900000701");
        app.tap("我的订单（查看全部订单）");
        app.sync(1000);
        assertTrue(app.current() instanceof OrderListActivity);
        assertTrue(app.texts().contains("暂时没有订单喔，快去挑选吧~"));
        app.back();
        for (int i = 0; i < 11; i++) {
            order(3, 10101, 1);
        }
        order(2, 10102, 2);
        app.tap("待付款");
        app.sync(1000);
        TabLayout tabs = (TabLayout) app.find("tab_order_list");
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("[1, 11, 0]", badges(app).toString());
        assertEquals(1, rows(app).getAdapter().getItemCount() - 1);
        assertTrue(text(rows(app).getChildAt(0)).contains("去付款"));

        app.tap("全部");
        app.sync(1000);
        RecyclerView all = rows(app);
        assertEquals(10, all.getAdapter().getItemCount() - 1);
        all.scrollToPosition(10);
        app.sync(1500);
        assertEquals(12, all.getAdapter().getItemCount() - 1);
        all.scrollToPosition(12);
        app.sync(500);
        assertTrue(app.texts().contains("没有更多了"));


        app.tap("待评价");
        app.sync(1000);
        assertTrue(app.texts().contains("暂时没有订单喔，快去挑选吧~"));
    }

    /**
     * Job 1, the buttons of the list: remind (refused in the first 30 minutes), confirm receipt,
     * a receipt already confirmed elsewhere (alert, then the tab reloads), delete, pay.
     */
    @Test
    public void orderListButtonsDoWhatTheirKeysName() throws Exception {
        AppDriver app = start("13900000702");
        int paid = order(3, 10101, 1);
        int delivered = order(3, 10101, 2);
        int confirmedElsewhere = order(3, 10101, 3);
        int cancelled = order(3, 10101, 4);
        int unpaid = order(2, 10102, 2);
        step(delivered, "deliver");
        step(confirmedElsewhere, "deliver");
        step(cancelled, "cancel");
        app.tap("我的订单（查看全部订单）");
        app.sync(1000);

        tapButton(app, "¥7.00", "催 单");
        assertEquals("付款30分钟后才能催单哦~", toast());

        tapButton(app, "¥9.00", "确认收货");
        assertEquals("[1, 2, 1]", badges(app).toString());
        assertTrue(row(app, "¥9.00").contains("去评价"));

        call("order/order!confirmReceptionNew.action", "order_id=" + confirmedElsewhere);
        tapButton(app, "¥11.00", "确认收货");
        app.tap("知道了");
        assertTrue(row(app, "¥11.00").contains("去评价"));
        assertEquals("[1, 1, 2]", badges(app).toString());

        tapButton(app, "¥13.00", "删除订单");
        app.tap("确定");
        app.sync(800);
        assertEquals(4, rows(app).getAdapter().getItemCount() - 1);

        tapButton(app, "¥12.00", "去付款");
        app.tap("支付宝");
        app.sync(500);
        assertEquals("订单支付失败", toast());
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        try {
            tapButton(app, "¥12.00", "去付款");
            app.tap("支付宝");
            app.sync(500);
            call("pay/pay!notify.action", "order_id=" + unpaid + "&payType=1");
            assertTrue(app.current() instanceof com.solbevan.app.ui.activity.PayResultActivity);
            app.back();
            app.sync(1000);
            assertTrue(row(app, "¥12.00").contains("待商家接单"));
            assertEquals("[0, 2, 2]", badges(app).toString());
        } finally {
            com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
        }
    }

    // ------------------------------------------------------------------ helpers

    private AppDriver start(String mobile) throws Exception {
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.sync(1500);
        for (int i = 0; i < 3; i++) {
            app.swipe("vp_welcome");
        }
        app.tap("立即体验");
        app.tap("rb_person");
        app.tap("我的订单（查看全部订单）");
        app.sync(300);
        EditText phone = (EditText) ((ViewGroup) app.find("et_phone")).findViewById(R.id.et_content);
        phone.setText(mobile);
        app.tap("btn_get_code");
        app.sync(500);
        ((EditText) app.find("et_verifyCode")).setText(AppDriver.server().smsCode(mobile));
        app.tap("btn_login");
        app.sync(1000);
        return app;
    }

    /** The texts of the row of the list on show that holds the text (e.g. its price); scrolls to it. */
    private String row(AppDriver app, String has) throws Exception {
        return text(rowView(app, has));
    }

    private View rowView(AppDriver app, String has) throws Exception {
        RecyclerView list = app.current() instanceof OrderListActivity ? rows(app)
                : (RecyclerView) app.current().findViewById(R.id.recy_order);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.sync(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (text(list.getChildAt(c)).contains(has)) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row with " + has + " in\n" + app.texts());
    }

    /** Taps the action button of the row holding the text, after checking its label. */
    private void tapButton(AppDriver app, String has, String label) throws Exception {
        TextView button = (TextView) rowView(app, has).findViewById(R.id.btn_button);
        assertEquals(label, button.getText().toString());
        button.performClick();
        app.sync(800);
    }

    /** The order list of the tab on show. */
    private RecyclerView rows(AppDriver app) {
        OrderListActivity list = (OrderListActivity) app.current();
        int tab = ((TabLayout) list.findViewById(R.id.tab_order_list)).getSelectedTabPosition();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("orderposition") == tab) {
                return (RecyclerView) f.getView().findViewById(R.id.recy_order);
            }
        }
        throw new AssertionError("no page for tab " + tab);
    }

    /** The badge counts over the tabs 待付款, 待收货, 待评价 ("0" when hidden). */
    private java.util.List<String> badges(AppDriver app) {
        java.util.List<String> out = new java.util.ArrayList<>();
        ViewGroup tabs = (ViewGroup) app.current().findViewById(R.id.layout_tab);
        for (int i = 1; i < 4; i++) {
            TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1);
            out.add(badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "0");
        }
        return out;
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Places an order of one shop item of shop 101 as the cart and order screens do (pickup; payType 3 = cash). */
    private int order(int payType, int shopItem, int num) throws Exception {
        JsonObject ready = call("order/order!createReadyOrder.action",
                "param=" + AESUtils.enStringJson("shopItems=" + shopItem + "&discountIds=0&nums=" + num)
                        + "&json=" + AESUtils.enStringJson("{\"shop_id\":\"" + (shopItem / 100) + "\",\"deliveryType\":\"1\"}"));
        int id = ready.getAsJsonObject("data").get("orderId").getAsInt();
        JsonObject placed = call("order/order!createOrderNew.action", "json=" + AESUtils.enStringJson(
                "{\"order_id\":\"" + id + "\",\"payType\":\"" + payType + "\",\"deliveryType\":\"1\"}"));
        assertEquals(placed.toString(), "000200", placed.get("msg").getAsString());
        return id;
    }

    /** The shop's side: dispatch | deliver | resolve | cancel. */
    private void step(int orderId, String step) throws Exception {
        call("stub/order?order_id=" + orderId + "&step=" + step, null);
    }

    private JsonObject call(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + action).openConnection();
        c.setRequestProperty("Cookie", "JSESSIONID=" + SessionPreference.getDefaultPreferences().getString("JSESSIONID", ""));
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
