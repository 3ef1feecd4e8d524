/*
 * Seeds three favourites for a logged-in user directly in the server's store, then drives the
 * collection screen. It checks the list and its total, buys them all into the cart, and removes
 * the rows one by one through the swipe menu until the list is empty.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.ui.activity.MyCollectionActivity;
import com.solbevan.app.widgets.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/**
 * Favourites: the list with its total, removing one, buying all into the cart, and the empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesRemoveBuyAllThenEmpty() throws Exception {
        AppDriver app = CouponTest.openMine();
        CouponTest.loginFrom(app, "我的收藏", "13900000921");
        favourite("13900000921", 10101, 10103, 10108);   // water, cola (on offer), chocolate (sold out)
        app.tap("我的收藏");
        app.waitFor("可乐 330ml", 3000);
        assertTrue(app.current() instanceof MyCollectionActivity);
        app.find("社区便利店(王府井店)");
        app.find("天然矿泉水 550ml");
        app.find("牛奶巧克力 90g");
        app.find("共3件商品 实付");
        app.find("¥ 14.90");

        // Buy-all puts every favourite that can be bought into the cart and opens the cart.
        app.tap("一键购买");
        app.sync(500);
        assertTrue(app.current() instanceof CartActivity);
        assertEquals(2, DataHelper.getInstance().getCartCount());   // the sold-out chocolate stays out
        app.back();

        del(app, "可乐 330ml");
        // toast() without arguments reads the last toast shown.
        assertEquals("取消收藏商品成功", ShopSteps.toast());
        app.waitFor("共2件商品 实付", 3000);
        assertFalse(app.texts().contains("可乐 330ml"));
        del(app, "天然矿泉水 550ml");
        app.waitFor("共1件商品 实付", 3000);
        del(app, "牛奶巧克力 90g");
        app.waitFor("空空如也～", 3000);
    }

    /** Taps 删除 in the row's swipe menu. */
    private static void del(AppDriver app, String title) throws Exception {
        View row = app.find(title);
        // Climbs from the title's view to its row's swipe layout, so the delete button of that row
        // is clicked and not another's.
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        // Clicking the menu button directly skips the swipe gesture.
        row.findViewById(R.id.tv_del).performClick();
        app.sync(500);
    }

    @SuppressWarnings("unchecked")
    private static void favourite(String mobile, int... shopItems) throws Exception {
        Object store = CouponTest.store();
        // Holds the store's monitor, as grantCoupon does while changing it.
        synchronized (store) {
            for (int id : shopItems) {
                ((Set<Integer>) CouponTest.field(CouponTest.user(mobile), "favourites")).add(id);
            }
        }
    }
}
