/*
 * Drives the app's main screen under Robolectric through AppDriver, which taps views by id or text
 * and waits for the text that the server's replies put on screen. Most tests begin with startHome.
 * It launches at a fixed position, goes through the first start and waits for the version dialog
 * over the nearest shop's home page. The other tests launch the app themselves so they can control
 * the GPS fix or the network. Server state is changed directly through ShopSteps.call. Helpers
 * read each tab's page from MainActivity's fragments and read texts from the rows a RecyclerView
 * has laid out.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.google.gson.JsonObject;
import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.ui.activity.AccountActivity;
import com.solbevan.app.ui.activity.LocateWithMapActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.NearbyShopAndLocateActivity;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.ui.fragment.IndexFragment;
import com.solbevan.app.ui.fragment.MyFragment;
import com.solbevan.app.ui.fragment.StoreFragment;
import com.solbevan.app.util.AESUtils;
import com.solbevan.app.widgets.BadgeView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its three tabs, locating and choosing a shop, the shop's home page, the store
 * tab and the personal tab, from the first start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The shop nearest the launch position 39.9087, 116.3975. The tests expect it to load as shop
     * 101 and to head the nearby list.
     */
    private static final String WANGFUJING = "社区便利店(王府井店)";

    /**
     * Set by startHome, start or launch at the top of each test. JUnit makes a new instance for
     * each test, so no driver carries over between tests.
     */
    private AppDriver app;

    /** The radio buttons and ChangeTabEvent switch pages; back twice within 2 s leaves. */
    @Test
    public void tabsSwitchAndDoubleBackLeaves() throws Exception {
        startHome();
        // Back closes the version dialog that startHome waited for, so the following taps reach
        // the tabs.
        app.back();
        ViewPager pager = (ViewPager) app.find("viewpager");
        app.tap("rb_mart");
        assertEquals(1, pager.getCurrentItem());
        app.tap("rb_person");
        assertEquals(2, pager.getCurrentItem());
        app.tap("rb_index");
        assertEquals(0, pager.getCurrentItem());
        // 全部商品 is not a radio button, yet it moves the pager to page 1 and checks rb_mart, so the
        // radio group follows the page.
        app.tap("全部商品");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) app.find("rb_mart")).isChecked());

        MainActivity main = (MainActivity) app.current();
        pressBack(main);
        // The first back only shows the warning and keeps the activity alive. The second one, sent
        // 100 ms later, finishes it.
        assertEquals("再按一次退出程序", ShopSteps.toast());
        assertTrue(!main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * No fix: no nearby shops; once the GPS has a fix, the map screen asks for one of its own
     * and searches around it; back home the retry asks again and takes the shop nearest the fix.
     */
    @Test
    public void noFixOffersRetryThenNearestShopLoads() throws Exception {
        // A fresh process has no fix yet: the stored position is (0,0), and AMap's last GPS fix
        // (kept for 5 s of SystemClock time, which starts again in every test) is out of date.
        ContantManager.getInstance().setMyLatlng(new LatLng(0, 0));
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // start(false) launches with a NaN latitude, which is how this class asks for no fix.
        start(false);
        waitFor("无法获取定位，点击重新获取");
        app.tap("layout_locate");
        // The locate bar opens the nearby list. While the position is (0,0), the list ends with
        // its no-more marker and holds no shop.
        waitFor("没有更多了");
        assertTrue(app.texts(), !app.texts().contains("社区便利店"));
        // The device only gets a fix now, after the home page has already failed to locate.
        app.setLocation(39.9087, 116.3975);
        app.tap("tab_right");
        app.tap("map_location");
        assertTrue(app.current() instanceof LocateWithMapActivity);
        waitFor("北京饭店 | 东长安街33号 | 南池子小区");   // the places around its own fix, nearest first
        LatLng centre = ((MapView) app.find("mapview")).getMap().getCameraPosition().target;
        // The tolerance admits latitudes from 39.909 to 39.911. The position given to setLocation,
        // 39.9087, lies 0.0013 away, so the camera has moved to the map screen's own fix.
        assertEquals(39.910, centre.latitude, 0.001);
        app.back();
        // The two backs leave the map screen and then the nearby list.
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // The retry reads the fix that is now available and takes the shop nearest it, shop 101.
        app.tap("无法获取定位，点击重新获取");
        waitFor(WANGFUJING);
        assertEquals(101, ShopInfoManager.getmInstance().getShopId());
    }

    /** Logged in: a saved address on the locate page; the home tab takes the shop nearest it. */
    @Test
    public void savedAddressGivesItsNearestShop() throws Exception {
        startHome();
        app.back();
        app.tap("rb_person");
        app.tap("tv_username");
        // The login screen is given 300 ms to open before it is filled in.
        app.sync(300);
        app.login("13900000431");
        // Saves a default address for the logged-in account on the server. Its location lists
        // longitude first, then latitude, a point east of the launch position.
        call("useraddress/user-address!update.action", "consignee=张三&mobile=13900000431&province=北京市&city=北京市"
                + "&district=东城区&street=东单北大街&storey=3号楼201&sex=1&isDefault=1&mapName=东单小区"
                + "&location=116.418500,39.908300");
        app.tap("rb_index");
        app.tap("layout_locate");
        app.tap("tab_right");
        // Waits for the saved addresses to load on the right tab before tapping the one named by
        // mapName.
        app.sync(500);
        app.tap("东单小区");
        assertTrue(app.current() instanceof MainActivity);
        // Choosing the address returns to the home page with shop 75, the shop nearest the
        // address's point rather than the one nearest the device.
        waitFor("社区便利店(东单店)");
        assertEquals(75, ShopInfoManager.getmInstance().getShopId());
    }

    /**
     * Another nearby shop, a closed one (its notice on both tabs; an empty category), then a
     * place on the map found by keyword (a keyword no place matches leaves the list) gives its shop.
     */
    @Test
    public void pickNearbyClosedShopThenAPlaceOnTheMap() throws Exception {
        startHome();
        app.back();
        app.tap("layout_locate");
        assertTrue(app.current() instanceof NearbyShopAndLocateActivity);
        String list = app.texts();
        // The open shop is listed before the closed one, and the closed one carries its resting
        // mark.
        assertTrue(list, list.indexOf(WANGFUJING) < list.indexOf("社区便利店(西单店) | 休息中"));
        app.tap("社区便利店(西单店)");
        assertTrue(app.current() instanceof MainActivity);
        waitFor("社区便利店(西单店)");
        // Each tab has its own closed notice in its own layout, so the home page and the store
        // page are looked up separately.
        View homeNotice = page(IndexFragment.class).findViewById(R.id.shop_close_view);
        assertEquals(View.VISIBLE, homeNotice.getVisibility());
        app.tap("rb_mart");
        app.sync(1000);
        View store = page(StoreFragment.class);
        View storeNotice = store.findViewById(R.id.shop_close_view);
        assertEquals(View.VISIBLE, storeNotice.getVisibility());
        RecyclerView items = (RecyclerView) store.findViewById(R.id.recy_commodity);
        // A closed shop still lists its items; its first category has two.
        assertEquals("[天然矿泉水 550ml, 冰红茶 500ml]", texts(items, R.id.tv_commodity_name).toString());
        ((RecyclerView) store.findViewById(R.id.cate_recy)).getChildAt(2).performClick();   // 粮油速食: none here
        app.sync(1000);
        assertEquals("[]", texts(items, R.id.tv_commodity_name).toString());
        // Dismissing the notice on the store tab also hides the home tab's notice, which is
        // checked on the home page's own view.
        storeNotice.findViewById(R.id.tv_shop_close_dismiss).performClick();
        app.tap("rb_index");
        assertEquals(View.GONE, homeNotice.getVisibility());

        app.tap("layout_locate");
        app.tap("tab_right");
        app.tap("map_location");
        assertTrue(app.current() instanceof LocateWithMapActivity);
        waitFor("北京饭店");
        app.tap("et_search_content");
        // A keyword that matches no place replaces the list with the network-error text, and the
        // spinner must stop.
        app.type("et_search_content", "火星");
        app.sync(1000);
        assertTrue(app.texts(), app.texts().contains("网络错误，没有找到附近的地址") && !app.texts().contains("北京饭店"));
        assertEquals(View.GONE, app.current().findViewById(R.id.loading_progress).getVisibility());
        app.type("et_search_content", "望京");
        waitFor("望京花园");
        // The keyword's results replace the places found around the fix instead of adding to them.
        assertTrue(app.texts(), !app.texts().contains("北京饭店"));
        app.tap("望京花园");
        assertTrue(app.current() instanceof MainActivity);
        waitFor("社区便利店(望京店)");
        assertEquals(104, ShopInfoManager.getmInstance().getShopId());
        app.tap("rb_index");
        app.sync(1000);
        View drinks = ((RecyclerView) app.find("recy_index")).getChildAt(2);   // the shop's one drink, none of another shop's
        assertEquals("[饮用纯净水 1.5L]", names(drinks).toString());
    }

    /**
     * A home layer's 更多 opens the store on its category (on the first visit), its tags
     * filter the items, another category, add to cart.
     */
    @Test
    public void storeFromLayerMoreTagsItemsAndAdd() throws Exception {
        startHome();
        app.back();
        RecyclerView layers = (RecyclerView) app.find("recy_index");
        // A RecyclerView only has child views for rows it has laid out, so the layers are scrolled
        // until the snack layer is among them. The loop then clicks 更多 only on the child whose
        // title matches.
        layers.scrollToPosition(3);
        app.sync(100);
        for (int i = 0; i < layers.getChildCount(); i++) {
            View layer = layers.getChildAt(i);
            TextView name = (TextView) layer.findViewById(R.id.tv_type_name);
            // getText returns a CharSequence, hence contentEquals rather than equals.
            if (name != null && "休闲零食".contentEquals(name.getText())) {
                layer.findViewById(R.id.action_more).performClick();
            }
        }
        // The 1500 ms wait lets the pager move and the store load the category and its tags.
        app.sync(1500);
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
        View store = page(StoreFragment.class);
        RecyclerView menu = (RecyclerView) store.findViewById(R.id.cate_recy);
        RecyclerView tags = (RecyclerView) store.findViewById(R.id.recy_tag);
        RecyclerView items = (RecyclerView) store.findViewById(R.id.recy_commodity);
        assertEquals("[酒水饮料, 休闲零食, 粮油速食, 日用百货, 乳品烘焙]", texts(menu, R.id.tv_menu).toString());
        // The selected category is the one opened from the layer, not the first one in the menu.
        assertEquals("休闲零食", selected(menu));
        assertEquals("[薯片膨化, 饼干糕点, 糖果巧克力]", texts(tags, R.id.tv_tag).toString());
        assertEquals("[原味薯片 70g, 苏打饼干 400g, 牛奶巧克力 90g]", texts(items, R.id.tv_commodity_name).toString());

        // Each tag click toggles. The first click narrows the items to one, the second clears the
        // tag and all three items return, and the third selects the tag again before the category
        // changes.
        tags.getChildAt(1).performClick();
        app.sync(1000);
        assertEquals("[苏打饼干 400g]", texts(items, R.id.tv_commodity_name).toString());
        tags.getChildAt(1).performClick();
        app.sync(1000);
        assertEquals(3, texts(items, R.id.tv_commodity_name).size());
        tags.getChildAt(1).performClick();
        app.sync(1000);

        menu.getChildAt(0).performClick();
        app.sync(1000);
        assertEquals("酒水饮料", selected(menu));
        assertEquals("[矿泉水, 碳酸饮料, 果汁茶饮]", texts(tags, R.id.tv_tag).toString());
        tags.getChildAt(1).performClick();   // the same place as the tag chosen in the other category
        app.sync(1000);
        // The snack tag at this position was left selected, so this check shows that the new
        // category's tags start unselected. Had the selection been kept, this click would have
        // cleared it and listed every drink.
        assertTrue(tags.getChildAt(1).isSelected());
        assertEquals("[可乐 330ml, 柠檬味汽水 500ml]", texts(items, R.id.tv_commodity_name).toString());
        tags.getChildAt(1).performClick();
        app.sync(1000);
        // Clearing the tag brings back the whole category, with the water first.
        assertEquals("天然矿泉水 550ml", texts(items, R.id.tv_commodity_name).get(0));
        for (int i = 0; i < 2; i++) {
            // Two adds on the first row, each given 300 ms. The row's count, the store's cart
            // badge and the home page's cart badge must then all read 2.
            items.getChildAt(0).findViewById(R.id.iv_add).performClick();
            app.sync(300);
        }
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2", ((TextView) store.findViewById(R.id.tv_cart_count)).getText().toString());
        assertEquals("2", ((TextView) page(IndexFragment.class).findViewById(R.id.tv_cart_count)).getText().toString());
    }

    /**
     * The update dialog downloads the newer file and hands it to the installer through the
     * FileProvider; the shop's name, ads, channel icons, layers, hot words; add to cart (a
     * discount's limit stops the third); pull to refresh shows a changed price.
     */
    @Test
    public void shopHomePageUpdateCartLimitAndRefresh() throws Exception {
        startHome();
        app.tap("立即升级");
        // Accepting the update starts the download. The 2 s wait lets it finish and the install
        // intent go out.
        app.sync(2000);
        // The most recent intent sent outside the app is the installer's.
        Intent install = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.solbevan.app.fileprovider", install.getData().getAuthority());
        byte[] apk = read(new URL(AppDriver.server().baseUrl() + "download/app.apk").openStream());
        // The file served by the server and the bytes read back through the content URI must match
        // byte for byte.
        assertArrayEquals(apk, read(app.current().getContentResolver().openInputStream(install.getData())));

        ViewGroup banner = (ViewGroup) app.find("ad_banner");
        // The banner's first child is its pager, and that pager's adapter holds the two ads.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String shown = app.texts();
        assertTrue(shown, shown.contains("每日特价 | 领券中心"));
        RecyclerView layers = (RecyclerView) app.find("recy_index");
        View drinks = layers.getChildAt(2);
        assertEquals("酒水饮料", ((TextView) drinks.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("[天然矿泉水 550ml, 饮用纯净水 1.5L, 可乐 330ml]", names(drinks).toString());
        ViewGroup marquee = (ViewGroup) app.find("marqueeView");
        List<String> words = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            words.add(((TextView) marquee.getChildAt(i)).getText().toString());
        }
        assertEquals("[矿泉水, 可乐, 薯片, 牛奶, 方便面, 抽纸]", words.toString());

        // One water is added, so the cart shows 1.
        drinks.findViewById(R.id.item0).findViewById(R.id.iv_home_add).performClick();
        app.sync(300);
        assertEquals("1", ((TextView) app.find("tv_cart_count")).getText().toString());
        View cola = drinks.findViewById(R.id.item2);
        // Three taps on the cola add only two, because the discount's limit refuses the third. The
        // cart then shows 1 + 2 = 3 rather than 4, and the sold-out message appears.
        for (int i = 0; i < 3; i++) {
            cola.findViewById(R.id.iv_home_add).performClick();
            app.sync(300);
        }
        assertEquals("3", ((TextView) app.find("tv_cart_count")).getText().toString());
        assertTrue(app.texts().contains("活动商品已售罄"));
        app.back();

        // Raises item 10102's price on the server. The finally block puts 3.5 back even when an
        // assertion fails, so later tests still see the old price.
        call("stub/item?id=10102&price=3.8", null);
        try {
            RefreshFrameLayout ptr = (RefreshFrameLayout) app.find("ptr_framelayout");
            // Calls the refresh handler directly instead of performing a pull gesture.
            ptr.onRefreshBegin(ptr);
            app.sync(1500);
            // item1 of the drinks layer is the item whose price changed. The new price 3.8 must
            // show with two decimals.
            TextView price = (TextView) ((RecyclerView) app.find("recy_index")).getChildAt(2)
                    .findViewById(R.id.item1).findViewById(R.id.tv_commodity_price);
            assertEquals("3.80", price.getText().toString());
        } finally {
            call("stub/item?id=10102&price=3.5", null);
        }
    }

    /**
     * The new-user package; a logged-out tap goes to log in, and back home the package is
     * claimed and its result dialog lists the coupons.
     */
    @Test
    public void newUserPackageAfterLoginShowsCoupons() throws Exception {
        startHome();
        // Declining the update lets the new-user package show.
        app.tap("暂不升级");
        waitFor("新人专享礼包");
        app.tap("ib_get_coupon");
        assertTrue(app.current() instanceof LoginActivity);
        app.login("13900000411");
        assertTrue(app.current() instanceof MainActivity);
        waitFor("领取成功，优惠券已放入您的账户");
        String shown = app.texts();
        assertTrue(shown, shown.contains("新人立减券") && shown.contains("满39减10"));
    }

    /** Branch: a failed request (the network is down) shows the error on both tabs; retry loads. */
    @Test
    public void failedRequestShowsNetworkErrorThenRetryLoads() throws Exception {
        // The app is launched without enter, so the failing client is in place before the app
        // makes its first request.
        app = new AppDriver().launch(39.9087, 116.3975);
        // An array holds the flag so that the interceptor lambda, which can only capture
        // effectively final locals, sees it change.
        final boolean[] offline = {true};
        // Rebuilds OkHttpUtils' client from its current one plus an interceptor. While the flag is
        // set, the interceptor throws IOException on every request, and the app shows that as a
        // network error.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    if (offline[0]) {
                        throw new IOException("network down");
                    }
                    return chain.proceed(chain.request());
                }).build());
        app.enter();
        waitFor("网络错误，请重试");
        assertEquals("网络错误", ((TextView) app.find("bar_title")).getText().toString());
        app.tap("rb_mart");
        app.sync(500);
        assertEquals("网络错误，请重试",
                ((TextView) page(StoreFragment.class).findViewById(R.id.textViewMessage)).getText().toString());
        app.tap("rb_index");
        // The network comes back only after returning home, so the retry tap makes the first
        // request that succeeds.
        offline[0] = false;
        app.tap("网络错误，请重试");
        waitFor(WANGFUJING);
    }

    /**
     * The personal tab logged out, then the account's name, the order counts as badges,
     * and entries opening the order list (on its tab) and the account screen.
     */
    @Test
    public void personalTabHeaderBadgesAndEntries() throws Exception {
        startHome();
        app.back();
        app.tap("rb_person");
        View mine = page(MyFragment.class);
        assertEquals("登录/注册", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, badge(mine, R.id.iv_pay).getVisibility());
        app.tap("tv_username");
        app.sync(300);
        assertTrue(app.current() instanceof LoginActivity);
        app.login("13900000421");
        assertEquals("用户0421", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        // One order with payType 2 and two with payType 3, all at shop 101. The pay badge must
        // then count 1, the receive badge 2, and the evaluate badge none.
        order(2, 10101);
        order(3, 10102);
        order(3, 10104);
        // The badges are read only after leaving the tab, coming back and waiting 500 ms.
        app.tap("rb_index");
        app.tap("rb_person");
        app.sync(500);
        assertEquals("1", badge(mine, R.id.iv_pay).getText().toString());
        assertEquals("2", badge(mine, R.id.iv_receive).getText().toString());
        assertEquals(View.GONE, badge(mine, R.id.iv_evaluate).getVisibility());

        app.tap("待付款");
        app.sync(1000);
        assertTrue(app.current() instanceof OrderListActivity);
        // The 待付款 entry opens the order list on its tab 1.
        assertEquals(1, app.current().getIntent().getExtras().getInt("orderposition"));
        app.back();
        Thread.sleep(1000);   // the entries drop a second tap within a second
        app.tap("tv_username");
        assertTrue(app.current() instanceof AccountActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** The badge over an order-status icon. */
    private TextView badge(View page, int icon) {
        // The badge sits beside the icon in the same parent and is found by its type. If none is
        // there, the test fails.
        ViewGroup box = (ViewGroup) page.findViewById(icon).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof BadgeView) {
                return (TextView) box.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    /** Places an order of one item (pickup) with the app's session, as the checkout would. */
    private void order(int payType, int shopItem) throws Exception {
        // Encrypts the item list and the shop and delivery settings with AESUtils and asks for a
        // ready order. The orderId in its data ties the second call to it, and that call places
        // the order with the given payType.
        JsonObject ready = call("order/order!createReadyOrder.action", "param=" + AESUtils.enStringJson("shopItems=" + shopItem
                + "&discountIds=0&nums=1") + "&json=" + AESUtils.enStringJson("{\"shop_id\":\"101\",\"deliveryType\":\"1\"}"));
        String id = ready.getAsJsonObject("data").get("orderId").getAsString();
        call("order/order!createOrderNew.action", "json=" + AESUtils.enStringJson(
                "{\"order_id\":\"" + id + "\",\"payType\":\"" + payType + "\",\"deliveryType\":\"1\"}"));
    }

    /** The names of a home layer's items on show. */
    private List<String> names(View layer) {
        List<String> out = new ArrayList<>();
        // A layer has three fixed slots; hidden slots are skipped.
        for (int id : new int[] {R.id.item0, R.id.item1, R.id.item2}) {
            if (layer.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(((TextView) layer.findViewById(id).findViewById(R.id.tv_commodity_name)).getText().toString());
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails, and readAllBytes reads to
        // the end.
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** The texts of the view with that id in each row of a list. */
    private List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows that are laid out are read, and rows without that id are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private String selected(RecyclerView menu) {
        // Returns the label of the first selected row among those laid out, or null when none is
        // selected.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).isSelected()) {
                return ((TextView) menu.getChildAt(i).findViewById(R.id.tv_menu)).getText().toString();
            }
        }
        return null;
    }

    /** The view of a tab's page. */
    private View page(Class<? extends Fragment> type) {
        // The current activity must be MainActivity, or the cast fails. The first fragment of the
        // given type supplies the view.
        for (Fragment f : ((MainActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The first start with a fix: the nearest shop's home page, then the version check's dialog. */
    private void startHome() throws Exception {
        start(true);
        waitFor("立即升级");
        // The title must name the nearest shop once the version dialog is up.
        assertEquals(WANGFUJING, ((TextView) app.find("bar_title")).getText().toString());
    }

    /** First start: splash, the guide, into the main screen; with a GPS fix or none. */
    private void start(boolean fix) throws Exception {
        // The longitude is 116.3975 either way; without a fix, the latitude is NaN.
        app = new AppDriver().launch(fix ? 39.9087 : Double.NaN, 116.3975);
        app.enter();
    }

    private void waitFor(String text) throws Exception {
        // Fails after 10 seconds if the text never shows.
        app.waitFor(text, 10000);
    }

    /** The hardware back key (MainActivity handles it in onKeyDown). */
    private void pressBack(android.app.Activity a) throws Exception {
        // A down event and an up event together make a full key press. The 100 ms wait lets the
        // toast or the finish take effect.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.sync(100);
    }
}
