/*
 * Drives the cart screen through AppDriver and the ShopSteps helpers against the test server.
 * Goods are added from the mart tab, then the cart is opened and its rows, steppers, edit mode and
 * checkout are exercised, with prices read back through assertTotal. The refusal tests change
 * items on the server with call(...) only after logging in. They put the old values back in
 * finally blocks, because the server keeps those changes after a test ends.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.add;
import static com.solbevan.app.ShopSteps.category;
import static com.solbevan.app.ShopSteps.row;
import static com.solbevan.app.ShopSteps.call;
import static com.solbevan.app.ShopSteps.step;
import static com.solbevan.app.ShopSteps.text;
import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.OrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart: items added in the store show per shop with counts and totals; steppers, edit mode
 * (select, delete, favourite), checking out, and the server's refusals marked on the items.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** Counts, totals and the free-delivery hint; edit mode; logged out, checking out and favouriting ask to log in. */
    @Test
    public void cartCountsTotalsEditModeAndLogin() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        // An empty cart shows its placeholder; back returns to the mart tab so goods can be added.
        app.tap("购物车");
        assertTrue(app.current() instanceof CartActivity);
        app.waitFor("购物车空空如也，快去挑选商品吧～", 1000);
        app.back();

        // Adding the same item twice gives one row with a count of 2, not two rows.
        add(app, "天然矿泉水 550ml");
        add(app, "天然矿泉水 550ml");
        add(app, "饮用纯净水 1.5L");
        add(app, "可乐 330ml");
        app.tap("购物车");
        String shown = app.texts();
        assertTrue(shown.contains("社区便利店(王府井店)") && shown.contains("满 ¥ 39.00 免配送费"));
        assertEquals("天然矿泉水 550ml|¥|2.00|2|", text(row(app, "recy_cart", "天然矿泉水 550ml")));
        assertEquals("可乐 330ml|¥|1.50|¥3.00|1|", text(row(app, "recy_cart", "可乐 330ml")));
        // The checked total is 2×2.00 + 3.50 + 1.50 = 9.00. The struck market total uses the
        // cola's ¥3.00 instead: 4.00 + 3.50 + 3.00 = 10.50.
        assertTotal(app, "¥9.00", "¥10.50");

        step(app, "天然矿泉水 550ml", false);
        // One water fewer takes 2.00 off both totals: 7.00 and 8.50.
        assertTotal(app, "¥7.00", "¥8.50");
        step(app, "可乐 330ml", true);  // a unit added in the cart is at the normal price
        // The extra cola adds ¥3.00, not ¥1.50: 7.00 + 3.00 = 10.00 and 8.50 + 3.00 = 11.50.
        assertTotal(app, "¥10.00", "¥11.50");
        step(app, "可乐 330ml", false);
        step(app, "可乐 330ml", false);  // the last one asks first
        // Confirming the dialog removes the row.
        app.tap("确定");
        assertFalse(app.texts().contains("可乐 330ml"));
        // One water and the pure water are left: 2.00 + 3.50 = 5.50. With no discounted row the
        // market total is hidden, hence null.
        assertTotal(app, "¥5.50", null);

        // Still logged out, so checkout goes to the login screen.
        app.tap("去结算");
        assertTrue(app.current() instanceof LoginActivity);
        app.back();

        app.tap("编辑");
        assertTrue(app.texts().contains("完成"));
        // Entering edit mode unchecks every row, so the total is 0.00 until a row is tapped.
        assertTotal(app, "¥0.00", null);
        app.tap("饮用纯净水 1.5L");
        assertTotal(app, "¥3.50", null);
        app.tap("收藏");
        // Favouriting also needs a login; once it is done the app comes back to the cart.
        assertTrue(app.current() instanceof LoginActivity);
        app.login("13900000611");
        assertTrue(app.current() instanceof CartActivity);
        // The row is checked again before 收藏 so the favourite applies to it alone. Afterwards no
        // row stays checked, hence 0.00.
        app.tap("饮用纯净水 1.5L");
        app.tap("收藏");
        assertEquals("收藏成功", toast(app, "收藏成功"));
        assertTotal(app, "¥0.00", null);

        app.tap("天然矿泉水 550ml");
        app.tap("删除");
        // Deleting asks for confirmation as well.
        app.tap("确定");
        assertFalse(app.texts().contains("天然矿泉水 550ml"));
        app.tap("完成");
        // Leaving edit mode checks the remaining row again: only the pure water, 3.50.
        assertTotal(app, "¥3.50", null);
        app.tap("去结算");
        // Logged in now, checkout reaches the order screen; sync lets the request finish.
        app.sync(500);
        assertTrue(app.current() instanceof OrderInfoActivity);
    }

    /** When the server refuses the ready order, checkCar tells which items are off shelf, sold out, short or repriced. */
    @Test
    public void refusedCheckoutMarksOffShelfSoldOutShortAndRepriced() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        category(app, "休闲零食");
        add(app, "苏打饼干 400g");
        category(app, "日用百货");
        add(app, "三层抽纸 10包");
        category(app, "粮油速食");
        add(app, "东北大米 5kg");
        add(app, "东北大米 5kg");
        add(app, "红烧牛肉面 5连包");
        app.tap("购物车");
        app.tap("去结算");
        // This first checkout only asks to log in. The items are changed after it, so the second
        // checkout is the one the server refuses.
        app.login("13900000612");
        try {
            // Each call sets one item on the server: off the shelf, no stock, one left, a new
            // price.
            call("stub/item?id=10107&onShelf=false", null);
            call("stub/item?id=10111&stock=0", null);
            call("stub/item?id=10110&stock=1", null);
            call("stub/item?id=10109&price=18.5", null);
            app.tap("去结算");
            app.sync(500);
            // When refused, the app stays on the cart and shows the dialog.
            assertTrue(app.current() instanceof CartActivity);
            assertTrue(app.texts().contains("部分商品状态发生改变,请修改确认哦"));
            app.tap("知道了");
            assertEquals("苏打饼干 400g|已下架|¥|12.80|1|", text(row(app, "recy_cart", "苏打饼干 400g")));
            assertEquals("三层抽纸 10包|已售罄|¥|19.90|1|", text(row(app, "recy_cart", "三层抽纸 10包")));
            assertEquals("东北大米 5kg|仅剩1件|¥|39.90|2|", text(row(app, "recy_cart", "东北大米 5kg")));
            assertEquals("红烧牛肉面 5连包|价格变动|¥|18.50|1|", text(row(app, "recy_cart", "红烧牛肉面 5连包")));
            // The total still counts every row, the off-shelf and sold-out ones too, at the new
            // price: 12.80 + 19.90 + 2×39.90 + 18.50 = 131.00.
            assertTotal(app, "¥131.00", null);
        } finally {
            // Runs whatever the asserts did, so later tests see the items as before.
            call("stub/item?id=10107&onShelf=true", null);
            call("stub/item?id=10111&stock=30", null);
            call("stub/item?id=10110&stock=10", null);
            call("stub/item?id=10109&price=16.5", null);
        }
    }

    /** The check sends only this account's rows: another account's rows of the same item on the phone don't count. */
    @Test
    public void refusedCheckoutCountsOnlyThisAccountsRows() throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        category(app, "粮油速食");
        add(app, "东北大米 5kg");
        add(app, "东北大米 5kg");
        app.tap("购物车");
        app.tap("去结算");
        // Logging in here puts the two rice rows under account 0613.
        app.login("13900000613");
        app.back();
        app.tap("rb_person");
        Thread.sleep(1000);   // the header drops a tap within a second of the last
        app.tap("用户0613");
        // Logging out leaves those rows on the phone, still under the other account.
        app.tap("btn_loginout");
        app.tap("确定");
        app.sync(500);

        app.tap("rb_mart");
        app.sync(1000);
        category(app, "休闲零食");
        add(app, "苏打饼干 400g");
        category(app, "粮油速食");
        add(app, "东北大米 5kg");
        app.tap("购物车");
        app.tap("去结算");
        app.login("13900000614");
        try {
            call("stub/item?id=10107&onShelf=false", null);
            // Stock 2: counting 0613's two rows as well (2 + 1 = 3) would mark the rice short.
            // Counting only this account's one row leaves it unmarked, as the rice assert below
            // expects.
            call("stub/item?id=10110&stock=2", null);
            app.tap("去结算");
            app.sync(500);
            app.tap("知道了");
            assertEquals("苏打饼干 400g|已下架|¥|12.80|1|", text(row(app, "recy_cart", "苏打饼干 400g")));
            assertEquals("东北大米 5kg|¥|39.90|1|", text(row(app, "recy_cart", "东北大米 5kg")));
        } finally {
            call("stub/item?id=10107&onShelf=true", null);
            call("stub/item?id=10110&stock=10", null);
        }
    }

    /** The cart's total, and the struck-through market total (null when it is not shown). */
    private static void assertTotal(AppDriver app, String total, String market) throws Exception {
        // tv_balance is used only to reach its parent, the bottom bar, where both price views are
        // looked up.
        View bar = (View) app.find("tv_balance").getParent();
        assertEquals(total, ((TextView) bar.findViewById(R.id.tv_price)).getText().toString());
        TextView struck = (TextView) bar.findViewById(R.id.tv_disprice);
        // isShown is false when the view or any ancestor is hidden, so a hidden market total reads
        // as null.
        assertEquals(market, struck.isShown() ? struck.getText().toString() : null);
    }
}
