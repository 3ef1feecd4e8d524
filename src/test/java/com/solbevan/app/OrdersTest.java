package com.solbevan.app;

import static com.solbevan.app.ShopSteps.toast;
import static com.solbevan.app.ShopSteps.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.ui.fragment.OrderFragment;
import com.solbevan.app.util.AESUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;


/**
 * Orders: list by status, search, refund list, detail and its actions, evaluate, complain.
 * Orders are placed through the backend stand-in's endpoints with the app's session (pickup,
 * shop 101); the shop's side moves them on through the stand-in's hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Tabs with badges, an empty tab, paging by lastId, pull to refresh. */
    @Test
    public void orderListTabsBadgesPagingAndEmptyTab() throws Exception {
        AppDriver app = start("13900000701");
        app.tap("我的订单（查看全部订单）");
        settle(app);
        assertTrue(app.current() instanceof OrderListActivity);
        assertTrue(shownTab(app).contains("暂时没有订单喔，快去挑选吧~"));
        app.back();
        for (int i = 0; i < 11; i++) {
            order(3, 10101, 1);
        }
        order(2, 10102, 2);
        app.tap("待付款");
        settle(app);
        TabLayout tabs = (TabLayout) app.find("tab_order_list");
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("[1, 11, 0]", badges(app).toString());
        assertEquals(1, rows(app).getAdapter().getItemCount() - 1);
        assertTrue(text(rows(app).getChildAt(0)).contains("去付款"));

        app.tap("全部");
        settle(app);
        RecyclerView all = rows(app);
        assertEquals(10, all.getAdapter().getItemCount() - 1);
        all.scrollToPosition(10);
        settle(app);
        assertEquals(12, all.getAdapter().getItemCount() - 1);
        all.scrollToPosition(12);
        settle(app);
        assertTrue(app.texts().contains("没有更多了"));
        order(2, 10102, 3);
        all.scrollToPosition(0); // a pull starts at the top
        app.sync(100);
        ((com.solbevan.app.widgets.RefreshFrameLayout) all.getParent()).onRefreshBegin(null); // as after a pull
        settle(app);
        assertEquals(10, all.getAdapter().getItemCount() - 1);
        assertTrue(text(all.getLayoutManager().findViewByPosition(0)).contains("¥15.50"));

        app.tap("待评价");
        settle(app);
        assertTrue(shownTab(app).contains("暂时没有订单喔，快去挑选吧~"));
    }

    /**
     * The buttons of the list: remind (refused in the first 30 minutes), confirm receipt,
     * a receipt already confirmed elsewhere (alert, then the tab reloads), delete, pay.
     */
    @Test
    public void orderListButtonsDoWhatTheirKeysName() throws Exception {
        AppDriver app = start("13900000702");
        order(3, 10101, 1);
        int delivered = order(3, 10101, 2);
        int confirmedElsewhere = order(3, 10101, 3);
        int cancelled = order(3, 10101, 4);
        int unpaid = order(2, 10102, 2);
        step(delivered, "deliver");
        step(confirmedElsewhere, "deliver");
        step(cancelled, "cancel");
        app.tap("我的订单（查看全部订单）");
        settle(app);

        tapButton(app, "¥7.00", "催 单");
        assertEquals("付款30分钟后才能催单哦~", toast());

        tapButton(app, "¥9.00", "确认收货");
        assertEquals("[1, 2, 1]", badges(app).toString());
        assertTrue(row(app, "¥9.00").contains("去评价"));

        call("order/order!confirmReceptionNew.action", "order_id=" + confirmedElsewhere);
        tapButton(app, "¥11.00", "确认收货");
        app.tap("知道了");
        settle(app);
        assertTrue(row(app, "¥11.00").contains("去评价"));
        assertEquals("[1, 1, 2]", badges(app).toString());

        tapButton(app, "¥13.00", "删除订单");
        app.tap("确定");
        settle(app);
        assertEquals(4, rows(app).getAdapter().getItemCount() - 1);
        assertEquals(1, app.windows().size());

        tapButton(app, "¥12.00", "去付款");
        app.tap("支付宝");
        settle(app);
        assertEquals("订单支付失败", toast());
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        try {
            tapButton(app, "¥12.00", "去付款");
            app.tap("支付宝");
            settle(app);
            call("pay/pay!notify.action", "order_id=" + unpaid + "&payType=1");
            assertTrue(app.current() instanceof com.solbevan.app.ui.activity.PayResultActivity);
            app.back();
            settle(app);
            assertTrue(row(app, "¥12.00").contains("待商家接单"));
            assertEquals("[0, 2, 2]", badges(app).toString());
        } finally {
            com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
        }
    }

    /**
     * Search by an item's name, the local history, a search that finds nothing, and the
     * results' buttons (handled by the search screen alone, then the search runs again).
     */
    @Test
    public void searchOrdersKeepsHistoryAndActsOnResults() throws Exception {
        AppDriver app = start("13900000703");
        order(3, 10101, 1);
        int pure = order(3, 10102, 2);
        int gone = order(3, 10101, 3);
        step(pure, "deliver");
        step(gone, "cancel");
        app.tap("我的订单（查看全部订单）");
        app.tap("搜索");
        app.type("et_search_content", "纯净水");
        app.tap("tv_search");
        settle(app);
        assertEquals(1, ((RecyclerView) app.find("recy_order")).getAdapter().getItemCount() - 1);
        assertTrue(row(app, "¥12.00").contains("社区便利店(王府井店)"));
        tapButton(app, "¥12.00", "确认收货");
        app.tap("取消");
        assertEquals("商品已送达", serverOrder(pure).get("orderDesc").getAsString());
        tapButton(app, "¥12.00", "确认收货");
        app.tap("确定");
        settle(app);
        assertTrue(row(app, "¥12.00").contains("去评价"));

        app.type("et_search_content", "咖啡");
        app.tap("tv_search");
        settle(app);
        assertEquals("搜索不到该订单", toast());

        app.type("et_search_content", "矿泉水");
        app.tap("tv_search");
        settle(app);
        tapButton(app, "¥11.00", "删除订单");
        app.tap("确定");
        settle(app);
        assertEquals(1, ((RecyclerView) app.find("recy_order")).getAdapter().getItemCount() - 1);

        app.back();
        app.tap("搜索");
        assertEquals("矿泉水|咖啡|纯净水|", text(app.find("list_history")));
        app.tap("纯净水");
        settle(app);
        assertTrue(row(app, "¥12.00").contains("去评价"));
    }

    /** The refund and after-sale list, empty and then with the order a refund was asked for. */
    @Test
    public void refundListShowsRefundOrders() throws Exception {
        AppDriver app = start("13900000704");
        app.tap("退款/售后");
        settle(app);
        assertTrue(app.texts().contains("暂时没有订单喔，快去挑选吧~"));
        app.back();
        int refunded = order(3, 10101, 2);
        order(3, 10101, 1);
        call("order/order!orderRefund.action", "order_id=" + refunded + "&reason=" + java.net.URLEncoder.encode("不想要了", "UTF-8"));
        app.tap("退款/售后");
        settle(app);
        assertEquals(1, ((RecyclerView) app.find("recy_order")).getAdapter().getItemCount() - 1);
        open(app, "¥9.00");
        assertTrue(app.texts().contains("退款原因：不想要了，商家同意后款项将原路退回"));
    }

    /**
     * An order placed as a user does (cart, confirmation, cash on delivery), opened from the
     * pay result: timeline, buttons, items, amounts and address; cancel with the first reason, then
     * delete, which closes the screen.
     */
    @Test
    public void orderDetailShowsTimelineItemsAndCancels() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        settle(app);
        ShopSteps.add(app, "天然矿泉水 550ml");
        ShopSteps.add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        app.tap("去结算");
        app.login("13900000705");
        app.tap("去结算");
        settle(app);
        ShopSteps.addFirstAddress(app, "张三", "13900000705");
        app.tap("tv_pay_type");
        app.tap("货到付款");
        app.tap("提交订单");
        ShopSteps.awaitResult(app);
        app.tap("查看订单");
        settle(app);
        String status = page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment.class);
        assertTrue(status, status.contains("订单已提交|") && status.contains("取消订单|催 单|"));
        assertEquals("投诉", ((TextView) app.find("投诉")).getText().toString());
        tab(app, "tab_order_detail", 1);
        String detail = page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderDetailFragment.class);
        assertTrue(detail, detail.contains("天然矿泉水 550ml|2.00|x 2|") && detail.contains("货到付款|")
                && detail.contains("送货上门|") && detail.contains("东方广场") && detail.contains("实付：¥9.00|"));

        tab(app, "tab_order_detail", 0);
        app.tap("取消订单");
        settle(app);
        app.tap("确定");
        settle(app);
        assertEquals("取消订单成功", toast());
        status = page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment.class);
        assertTrue(status, status.contains("取消原因：信息填写错误") && status.endsWith("删除订单|"));
        app.tap("删除订单");
        app.tap("确定");
        settle(app);
        assertTrue(app.current() instanceof com.solbevan.app.ui.activity.PayResultActivity);
        assertTrue(call("order/order!listOrderNew.action?lastId=0", null).getAsJsonArray("data").size() == 0);
    }

    /**
     * Pay from the detail (the result shows the delivery time), a cancel the shop's
     * dispatch has overtaken (alert, reload), call the shop, ask for a refund.
     */
    @Test
    public void orderDetailPayRefusedCancelCallAndRefund() throws Exception {
        AppDriver app = start("13900000706");
        int id = order(2, 10101, 2);
        app.tap("待付款");
        open(app, "¥9.00");
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        try {
            app.tap("去付款");
            app.tap("支付宝");
            settle(app);
        } finally {
            com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
        }
        call("pay/pay!notify.action", "order_id=" + id + "&payType=1");
        assertTrue(app.texts(), app.texts().contains("预计送达时间　尽快送达（预计"));
        app.back();
        settle(app);
        assertTrue(page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment.class).endsWith("取消订单|催 单|"));

        step(id, "dispatch");
        app.tap("取消订单");
        settle(app);
        app.tap("确定");
        settle(app);
        assertTrue(app.texts().contains("商家配送中啦，订单马上送达，您可选择申请退款~"));
        app.tap("知道了");
        settle(app);
        assertTrue(page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment.class).endsWith("申请退款|催 单|"));
        app.tap("联系商家");
        assertEquals("tel:010-65120001", app.otherApps.get(app.otherApps.size() - 1).getDataString());

        boolean[] offline = {true};   // the reasons can't be fetched: the dialog says so and closes
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (offline[0]) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build());
        app.tap("申请退款");
        settle(app);
        assertEquals("网络错误，请重试", toast());
        assertFalse(app.texts().contains("请选择原因"));
        offline[0] = false;
        app.tap("申请退款");
        settle(app);
        app.tap("确定");
        settle(app);
        assertEquals("申请退款成功！", toast());
        assertTrue(page(app, com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment.class).contains("退款原因：商品缺货"));
    }

    /** Evaluate a received order from the list: stars and text; it leaves the 待评价 tab. */
    @Test
    public void evaluateOrderWithStarsAndText() throws Exception {
        AppDriver app = start("13900000707");
        int id = order(3, 10101, 1);
        step(id, "deliver");
        call("order/order!confirmReceptionNew.action", "order_id=" + id);
        app.tap("待评价");
        tapButton(app, "¥7.00", "去评价");
        assertTrue(app.texts(), app.texts().contains("订单评价"));
        star(app, 4);
        app.type("et_content", "送得很快");
        assertTrue(app.texts().contains("还可输入96字"));
        app.tap("提交");
        settle(app);
        assertEquals("评价成功", toast());
        assertTrue(app.current() instanceof OrderListActivity);
        assertTrue(shownTab(app).contains("暂时没有订单喔，快去挑选吧~"));
        JsonObject o = serverOrder(id);
        assertEquals("4.0 送得很快", o.get("score").getAsString() + " " + o.get("comment_content").getAsString());
    }

    /**
     * Complain about an order (a reason and a phone are required), follow the complaint,
     * and once it is handled rate the handling.
     */
    @Test
    public void complainFollowAndRateTheHandling() throws Exception {
        AppDriver app = start("13900000708");
        int id = order(3, 10101, 1);
        app.tap("我的订单（查看全部订单）");
        open(app, "¥7.00");
        app.tap("投诉");
        settle(app);
        app.tap("提交");
        assertEquals("请选择投诉理由", toast());
        app.tap("商品破损");
        app.type("et_order_complain_reason", "包装破了");
        app.tap("提交");
        assertEquals("手机号不能为空", toast());
        app.type("et_contact", "13900000708");
        app.tap("提交");
        settle(app);
        assertEquals("投诉成功", toast());
        String texts = app.texts();
        assertTrue(texts, texts.contains("客服已受理") && texts.contains("客服：小美") && texts.contains("商品破损 | 包装破了"));
        assertFalse(app.current().findViewById(R.id.tv_confirm).isShown());

        app.back();
        step(id, "resolve");
        app.tap("投诉");
        settle(app);
        assertTrue(app.texts().contains("投诉已处理"));
        app.tap("评价服务");
        assertTrue(app.texts().contains("服务评价"));
        star(app, 3);
        app.tap("提交");
        settle(app);
        assertEquals("评价成功", toast());
        JsonObject last = call("order/order!orderComplainList.action?order_id=" + id, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(3.0, last.get("grade").getAsDouble(), 0);
    }

    // ------------------------------------------------------------------ helpers

    private AppDriver start(String mobile) throws Exception {
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        settle(app);
        for (int i = 0; i < 3; i++) {
            app.swipe("vp_welcome");
        }
        app.tap("立即体验");
        app.tap("rb_person");
        app.tap("我的订单（查看全部订单）");
        app.sync(300);
        app.login(mobile);
        return app;
    }

    /** Lets the app run until no request to the stand-in is under way and their answers are handled. */
    private static void settle(AppDriver app) throws Exception {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int idle = 0, i = 0; idle < 3 && i < 100; i++) {
            app.sync(100);
            idle = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? idle + 1 : 0;
        }
    }

    /** The texts of the row of the list on show that holds the text (e.g. its price); scrolls to it. */
    private String row(AppDriver app, String has) throws Exception {
        return text(rowView(app, has));
    }

    private View rowView(AppDriver app, String has) throws Exception {
        RecyclerView list = app.current() instanceof OrderListActivity ? rows(app)
                : (RecyclerView) app.current().findViewById(R.id.recy_order);
        for (int t = 0; t < 50 && list.getAdapter() == null; t++) {
            app.sync(100); // the list is set up once its first page arrives
        }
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

    /** Opens the order of the row holding the text. */
    private void open(AppDriver app, String has) throws Exception {
        rowView(app, has);
        app.tap(has);
        settle(app);
    }

    /** Taps the action button of the row holding the text, after checking its label. */
    private void tapButton(AppDriver app, String has, String label) throws Exception {
        TextView button = (TextView) rowView(app, has).findViewById(R.id.btn_button);
        assertEquals(label, button.getText().toString());
        button.performClick();
        settle(app);
    }

    /** Taps the tab at index of the tab bar with that id. */
    private void tab(AppDriver app, String id, int index) throws Exception {
        ((ViewGroup) ((ViewGroup) app.find(id)).getChildAt(0)).getChildAt(index).performClick();
        settle(app);
    }

    /** The texts of the page (fragment) of that class in the screen on top. */
    private String page(AppDriver app, Class<? extends Fragment> type) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return text(f.getView());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the n-th star of the rating bar. */
    private void star(AppDriver app, int n) throws Exception {
        View bar = app.find("service_rating");
        float cell = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5f;
        float x = bar.getPaddingLeft() + cell * (n - 0.5f);
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.sync(100);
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

    /** The texts of the page of the tab on show. */
    private String shownTab(AppDriver app) {
        return text((View) rows(app).getParent().getParent());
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
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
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

    /** The order as the stand-in lists it now. */
    private JsonObject serverOrder(int id) throws Exception {
        for (com.google.gson.JsonElement e : call("order/order!listOrderNew.action?lastId=0", null).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The shop's side: dispatch | deliver | resolve | cancel. */
    private void step(int orderId, String step) throws Exception {
        call("stub/order?order_id=" + orderId + "&step=" + step, null);
    }

}
