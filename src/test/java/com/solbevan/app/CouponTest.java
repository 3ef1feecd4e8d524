/*
 * Covers the shake lottery and the coupon list by status. It also holds helpers the other test
 * classes reuse. openMine brings a fresh app to the person tab, and loginFrom logs in through an
 * entry that needs it. The reflection helpers reach the server's store and api objects, find a
 * user by mobile and grant coupons straight into the store. Changes to the store are made while
 * holding its monitor.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solbevan.app.ui.activity.GetCouponActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MyCouponActivity;
import com.solbevan.app.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * My coupons by status, and the shake lottery: remaining draws, a shake or a tap draws, the won
 * coupon or "no prize", no draws left, and the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Three draws are available. The first shake wins the 立减券, the second wins nothing, and a tap
     * on the share area draws the third. A fourth shake finds none left, and both won coupons then
     * show under my coupons.
     */
    @Test
    public void shakeDrawsUntilNoDrawsLeft() throws Exception {
        AppDriver app = openMine();
        loginFrom(app, "我的优惠券", "13900000911");
        // the draws of the stand-in follow this seed: a 立减券, no prize, then a 满减券
        ((Random) field(api(), "random")).setSeed(2);
        app.tap("rb_index");
        app.tap("home_coupons");
        app.sync(500);
        assertTrue(app.current() instanceof GetCouponActivity);
        assertEquals("3", ((TextView) app.find("tv_shake_count")).getText().toString());

        app.tap("活动规则");
        app.find("点击任意处关闭");
        app.tap("点击任意处关闭");
        assertFalse(app.texts().contains("点击任意处关闭"));

        app.shake(1.2f);   // a tilt, not a shake
        // 2.5 s gives any draw time to start; the count must still be 3.
        app.sync(2500);
        assertEquals("3", ((TextView) app.find("tv_shake_count")).getText().toString());

        app.shake(3f);
        app.waitFor("马上使用", 4000);
        assertEquals("2", ((TextView) app.find("tv_shake_count")).getText().toString());
        // The validity line must begin with today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        app.find("立减券");
        app.find("任意金额订单均可使用");
        assertTrue(app.texts().contains("有效期：" + today + " 至 "));
        // The 有效期 prefix must appear only once.
        assertFalse(app.texts().contains("有效期：有效期"));
        app.tap("我知道了");

        app.shake(3f);
        app.waitFor("别灰心，再来一次吧! ", 4000);
        // The no-prize draw also uses a draw: after the next one the count is 0.
        app.tap("再来一次");

        // A tap on the share area draws just as a shake does.
        app.tap("layout_do_share");
        app.waitFor("订单金额满29.0元即可减5元", 4000);
        assertEquals("0", ((TextView) app.find("tv_shake_count")).getText().toString());
        app.tap("我知道了");

        app.shake(3f);
        app.waitFor("摇一摇次数已用完", 4000);
        app.tap("马上购物");
        assertFalse(app.current() instanceof GetCouponActivity);

        app.tap("rb_person");
        app.tap("我的优惠券");
        // Both won coupons are listed; the no-prize draw added none.
        app.waitFor("摇一摇立减2元", 3000);
        app.find("王府井店满29减5");
    }

    /**
     * After login the server gets one coupon per status, and each must appear only on its own tab.
     */
    @Test
    public void myCouponsByStatus() throws Exception {
        AppDriver app = openMine();
        loginFrom(app, "我的优惠券", "13900000912");
        // Status 1 leaves the coupon as granted: unused.
        grantCoupon("13900000912", 4, 1);
        grantCoupon("13900000912", 2, 2);
        grantCoupon("13900000912", 3, 3);
        app.tap("我的优惠券");
        app.sync(500);
        assertTrue(app.current() instanceof MyCouponActivity);
        app.waitFor("摇一摇立减2元", 3000);
        assertFalse(app.texts().contains("满39减10"));
        tab(app, "已使用");
        app.waitFor("满39减10", 3000);
        assertFalse(app.texts().contains("摇一摇立减2元"));
        tab(app, "已过期");
        app.waitFor("王府井店满29减5", 3000);
        app.find("订单金额满29.0元即可减5元");
    }

    /** Taps a tab and lets the pager's slide run to its end, frame by frame as a screen draws it. */
    private static void tab(AppDriver app, String title) throws Exception {
        app.tap(title);
        ViewPager pager = (ViewPager) app.find("vp_coupon");
        // Each computeScroll advances the pager's scroller one step. 20 steps 20 ms apart cover
        // 400 ms, so the new page has settled before its texts are read.
        for (int i = 0; i < 20; i++) {
            pager.computeScroll();
            app.sync(20);
        }
    }

    // ---------------------------------------------------------------- shared by the C8 tests

    static AppDriver openMine() throws Exception {
        // A fresh app at the same coordinates the other tests use, so the nearest shop is the
        // same.
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.enter();
        app.waitFor("暂不升级", 5000);   // the update offer, once the home page of the nearest shop is in
        app.tap("暂不升级");
        app.waitFor("新人专享礼包", 3000);
        app.tap("关闭");
        app.tap("rb_person");
        app.sync(500);
        return app;
    }

    /** Taps an entry that needs a login, logs in on the login screen it opens, back on the tab. */
    static void loginFrom(AppDriver app, String entry, String mobile) throws Exception {
        app.tap(entry);
        // Waits just over a second before checking that the login screen opened.
        app.sync(1100);
        assertTrue(app.current() instanceof LoginActivity);
        app.login(mobile);
        assertTrue(LoginUtils.getInstance().isLogin());
    }

    // The stand-in's own side (as its shop and time would change it): read through reflection.
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static Object store() throws Exception {
        return field(AppDriver.server(), "store");
    }

    static Object api() throws Exception {
        return field(AppDriver.server(), "api");
    }

    static Object user(String mobile) throws Exception {
        // Searches the users one by one for the mobile; an unknown mobile fails the test at once.
        for (Object u : ((Map<?, ?>) field(store(), "users")).values()) {
            if (mobile.equals(field(u, "mobile"))) {
                return u;
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    /** Gives the user a coupon of the seed's kind; status 2 marks it used, 3 lets it expire. */
    static void grantCoupon(String mobile, int kind, int status) throws Exception {
        Object store = store();
        // Holds the store's monitor, as the favourites helper does, so the grant and the status
        // change happen as one step.
        synchronized (store) {
            Object k = ((Map<?, ?>) field(store, "kinds")).get(kind);
            Method grant = null;
            // Finds the store's method named grant by reflection; invoking it returns the new
            // coupon.
            for (Method m : store.getClass().getDeclaredMethods()) {
                if (m.getName().equals("grant")) {
                    grant = m;
                }
            }
            grant.setAccessible(true);
            Object c = grant.invoke(store, user(mobile), k);
            // Status 3 leaves status alone: it moves the coupon's end one second into the past, so
            // the coupon expires by time.
            Field f = c.getClass().getDeclaredField(status == 3 ? "end" : "status");
            f.setAccessible(true);
            if (status == 3) {
                f.setLong(c, System.currentTimeMillis() - 1000);
            } else {
                f.setInt(c, status);
            }
        }
    }
}
