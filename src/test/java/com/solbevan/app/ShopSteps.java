/*
 * Steps the shopping tests perform on an AppDriver. Each UI step finds its target by shown text or
 * resource id and acts on it directly, through performClick or dispatched touch events. It then
 * syncs the driver for a fixed time so the work the app posted runs before the next step. The list
 * helpers scroll a RecyclerView one position at a time until the wanted text shows. toast() reads
 * Robolectric's latest toast. call() and order() use HTTP with the JSESSIONID the app has stored,
 * so the server answers them as the app's own session.
 */
package com.solbevan.app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.ui.activity.PayResultActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Steps of the cart, order, pay and address tests (CartTest, CheckoutTest, PayTest, AddressTest)
 * that the app driver has no word for: the store's add buttons, the cart's steppers, the wheels,
 * the map's places, the toasts and the server's record.
 */
final class ShopSteps {

    private ShopSteps() {
    }

    /** A first start at the Wangfujing shop (101): guide, main screen, located, start-up dialogs closed. */
    static AppDriver start() throws Exception {
        return start(true);
    }

    /** The same; the new-user gift's offer stays open unless closeGift. */
    static AppDriver start(boolean closeGift) throws Exception {
        // Launching at fixed coordinates gives every test the same start, ending with the shop
        // name below on screen.
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.enter();
        app.waitFor("社区便利店(王府井店)", 5000);
        app.sync(1000);
        // The upgrade offer is dismissed only if its button is showing, whereas the gift offer is
        // waited for when closeGift asks for it.
        if (app.texts().contains("暂不升级")) {
            app.tap("暂不升级");
        }
        if (closeGift) {
            app.waitFor("关闭", 3000);
            app.tap("关闭");
        }
        return app;
    }

    /** Opens a category of the store tab. */
    static void category(AppDriver app, String name) throws Exception {
        View v = shown(app.find("cate_recy"), name);
        // The matched TextView is usually a label inside the clickable item, so the walk climbs to
        // the first clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.sync(1000);
    }

    /** Taps the + of the item in the store tab's list. */
    static void add(AppDriver app, String title) throws Exception {
        // iv_add is looked up inside the matched row only, so the + of another row with the same
        // id is never tapped.
        row(app, "recy_commodity", title).findViewById(R.id.iv_add).performClick();
        app.sync(300);
    }

    /** Taps the + or − of the item's stepper in the cart. */
    static void step(AppDriver app, String title, boolean plus) throws Exception {
        row(app, "recy_cart", title).findViewById(plus ? R.id.iv_add : R.id.iv_del).performClick();
        app.sync(300);
    }

    /** The row of a list that shows the title, scrolled into view. */
    static View row(AppDriver app, String listId, String title) throws Exception {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) app.find(listId);
        // The list is searched once before any scrolling and once after each scroll. With 3 items
        // it searches 4 times, around scrolls to positions 0, 1 and 2, and each scroll is followed
        // by a sync so the new rows are laid out.
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) {
            View v = shown(list, title);
            if (v != null) {
                // Climbs from the matched text to the list's direct child, the row, so callers can
                // find ids inside that one row.
                while (v.getParent() != list) {
                    v = (View) v.getParent();
                }
                return v;
            }
            list.scrollToPosition(i);
            app.sync(100);
        }
        throw new AssertionError("no row '" + title + "' in " + listId + ":\n" + app.texts());
    }

    /** The texts of a view and its children, joined with '|'. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // Only a view's own visibility is checked, not its parents', so text inside a hidden group
        // still appears. shown() differs here.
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

    private static View shown(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so a partial match never counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast ("" when none): the app's tv_toast layout, or a bare TextView (the exit hint). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        View text = t.getView().findViewById(R.id.tv_toast);
        // When tv_toast is absent, the toast's whole view is cast to TextView.
        return ((TextView) (text == null ? t.getView() : text)).getText().toString();
    }

    /** The toast the app shows within a few seconds (the last one, if none matches). */
    static String toast(AppDriver app, String expected) throws Exception {
        // Polls up to 30 rounds of 100 ms, about 3 s of driven time, and stops as soon as the
        // latest toast matches. On a timeout it returns the last toast, so the caller's assertion
        // shows what did appear.
        for (int i = 0; i < 30 && !expected.equals(toast()); i++) {
            app.sync(100);
        }
        return toast();
    }

    /** Taps a wheel of the open picker so many rows below its middle and lets it settle. */
    static void wheel(AppDriver app, String id, int rows) throws Exception {
        View w = app.find(id);
        float x = w.getWidth() / 2f;
        // Each row is taken as a fifth of the wheel's height. For rows = 1 on a 250 px wheel, y =
        // 125 + 250 / 5 = 175.
        float y = w.getHeight() / 2f + rows * w.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a fling.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 4; i++) {
            app.sync(150);   // each ends in a drawn frame: the wheel settles in computeScroll, which drawing runs
        }
    }

    /**
     * On the map screen: the places come from the place-search stand-in, around the map's centre
     * or, with a keyword, those the user's keyword finds; the user taps one.
     */
    static void pickOnMap(AppDriver app, String keyword, String place) throws Exception {
        if (keyword != null) {
            app.tap("et_search_content");
            app.type("et_search_content", keyword);
        }
        // The 1000 ms sync lets the place list load, with or without a keyword, before the row is
        // looked for.
        app.sync(1000);
        row(app, "recy_address", place).performClick();
        app.sync(300);
    }

    /** From the order screen with no address: adds one through the address list, the form and the map, and picks it. */
    static void addFirstAddress(AppDriver app, String name, String mobile) throws Exception {
        // Each tap names an item on the next screen of the flow: order screen, address list, form,
        // map, form again, list. The final tap on the contact's name picks the new address for the
        // order.
        app.tap("+ 请选择收货地址");
        app.sync(500);
        app.tap("添加收货地址，永久便携购物");
        app.type("et_username", name);
        app.type("et_userphone", mobile);
        app.type("et_door_number", "3号楼501");
        app.tap("tv_open_map");
        pickOnMap(app, null, "东方广场");
        app.tap("保存");
        app.sync(1000);
        app.tap(name);
        app.sync(500);
    }

    /** After paying: the result screen follows the order screen a second later (a timer). */
    static void awaitResult(AppDriver app) throws Exception {
        // Each round both sleeps 100 ms of real time and syncs 100 ms of driven time, up to 40
        // rounds, so the one-second timer can fire on either clock.
        for (int i = 0; i < 40 && !(app.current() instanceof PayResultActivity); i++) {
            Thread.sleep(100);
            app.sync(100);
        }
        if (!(app.current() instanceof PayResultActivity)) {
            throw new AssertionError("no pay result: " + toast() + "\n" + app.texts());
        }
    }

    /** The order as the server keeps it (its detail action, with the app's session). */
    static JsonObject order(int id) throws Exception {
        return call("order/order!getOrderNewDetail.action?order_id=" + id, null).getAsJsonObject("data");
    }

    /** An action or test hook of the backend stand-in with the app's session: GET, or POST of the form when there is one. */
    static JsonObject call(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + action).openConnection();
        // The cookie is the JSESSIONID the app saved, so the server treats these calls as coming
        // from the user the app has signed in.
        c.setRequestProperty("Cookie", "JSESSIONID=" + SessionPreference.getDefaultPreferences().getString("JSESSIONID", ""));
        if (form != null) {
            // With doOutput set and a body written, HttpURLConnection sends the request as a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // getInputStream throws on an error status, so a failed call fails the test. The body
            // must parse as a JSON object.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
