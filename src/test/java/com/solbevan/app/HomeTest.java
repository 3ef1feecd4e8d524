package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.ui.activity.LocateWithMapActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.NearbyShopAndLocateActivity;
import com.solbevan.app.ui.fragment.IndexFragment;
import com.solbevan.app.ui.fragment.StoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its three tabs, locating and choosing a shop, the shop's home page, the store
 * tab and the personal tab, from the first start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String WANGFUJING = "社区便利店(王府井店)";

    private AppDriver app;
    private volatile double[] fix;
    private Thread gps;

    @After
    public void stopGps() {
        if (gps != null) {
            gps.interrupt();
        }
    }

    /** Job 1: the radio buttons and ChangeTabEvent switch pages; back twice within 2 s leaves. */
    @Test
    public void tabsSwitchAndDoubleBackLeaves() throws Exception {
        start(true);
        waitFor(WANGFUJING);
        app.back();
        ViewPager pager = (ViewPager) app.find("viewpager");
        tap("rb_mart");
        assertEquals(1, pager.getCurrentItem());
        tap("rb_person");
        assertEquals(2, pager.getCurrentItem());
        tap("rb_index");
        assertEquals(0, pager.getCurrentItem());
        tap("全部商品");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) app.find("rb_mart")).isChecked());

        MainActivity main = (MainActivity) app.current();
        pressBack(main);
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertTrue(!main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Job 2, no fix: no nearby shops, the map screen asks for a fix of its own and fails too; back
     * home the retry asks again, and the home tab takes the shop nearest the fix.
     */
    @Test
    public void noFixOffersRetryThenNearestShopLoads() throws Exception {
        // A fresh process has no fix yet: the stored position is (0,0), and AMap's last GPS fix
        // (kept for 5 s of SystemClock time, which starts again in every test) is out of date.
        ContantManager.getInstance().setMyLatlng(new LatLng(0, 0));
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        start(false);
        waitFor("无法获取定位，点击重新获取");
        tap("layout_locate");
        waitFor("没有更多了");
        assertTrue(app.texts(), !app.texts().contains("社区便利店"));
        tap("tab_right");
        tap("map_location");
        assertTrue(app.current() instanceof LocateWithMapActivity);
        sync(3000);
        app.back();
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        gps(39.9087, 116.3975);
        tap("无法获取定位，点击重新获取");
        waitFor(WANGFUJING);
        assertEquals(101, ShopInfoManager.getmInstance().getShopId());
    }

    /**
     * Job 2: another nearby shop, a closed one (its notice on both tabs; an empty category), then a
     * point on the map (AMap's POI service can't be reached: the screen's own error).
     */
    @Test
    public void pickNearbyClosedShopThenMapSearchFails() throws Exception {
        start(true);
        waitFor(WANGFUJING);
        app.back();
        tap("layout_locate");
        assertTrue(app.current() instanceof NearbyShopAndLocateActivity);
        String list = app.texts();
        assertTrue(list, list.indexOf(WANGFUJING) < list.indexOf("社区便利店(西单店) | 休息中"));
        tap("社区便利店(西单店)");
        assertTrue(app.current() instanceof MainActivity);
        waitFor("社区便利店(西单店)");
        View homeNotice = page(IndexFragment.class).findViewById(R.id.shop_close_view);
        assertEquals(View.VISIBLE, homeNotice.getVisibility());
        tap("rb_mart");
        sync(1000);
        View store = page(StoreFragment.class);
        View storeNotice = store.findViewById(R.id.shop_close_view);
        assertEquals(View.VISIBLE, storeNotice.getVisibility());
        RecyclerView items = (RecyclerView) store.findViewById(R.id.recy_commodity);
        assertEquals("[天然矿泉水 550ml, 冰红茶 500ml]", texts(items, R.id.tv_commodity_name).toString());
        ((RecyclerView) store.findViewById(R.id.cate_recy)).getChildAt(2).performClick();   // 粮油速食: none here
        sync(1000);
        assertEquals("[]", texts(items, R.id.tv_commodity_name).toString());
        storeNotice.findViewById(R.id.tv_shop_close_dismiss).performClick();
        tap("rb_index");
        assertEquals(View.GONE, homeNotice.getVisibility());

        tap("layout_locate");
        tap("tab_right");
        tap("map_location");
        assertTrue(app.current() instanceof LocateWithMapActivity);
        waitFor("网络错误，没有找到附近的地址");
    }

    /**
     * Job 4: a home layer's 更多 opens the store on its category (on the first visit), its tags
     * filter the items, another category, add to cart.
     */
    @Test
    public void storeFromLayerMoreTagsItemsAndAdd() throws Exception {
        start(true);
        waitFor(WANGFUJING);
        app.back();
        RecyclerView layers = (RecyclerView) app.find("recy_index");
        layers.scrollToPosition(3);
        sync(100);
        for (int i = 0; i < layers.getChildCount(); i++) {
            View layer = layers.getChildAt(i);
            TextView name = (TextView) layer.findViewById(R.id.tv_type_name);
            if (name != null && "休闲零食".contentEquals(name.getText())) {
                layer.findViewById(R.id.action_more).performClick();
            }
        }
        sync(1500);
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
        View store = page(StoreFragment.class);
        RecyclerView menu = (RecyclerView) store.findViewById(R.id.cate_recy);
        RecyclerView tags = (RecyclerView) store.findViewById(R.id.recy_tag);
        RecyclerView items = (RecyclerView) store.findViewById(R.id.recy_commodity);
        assertEquals("[酒水饮料, 休闲零食, 粮油速食, 日用百货, 乳品烘焙]", texts(menu, R.id.tv_menu).toString());
        assertEquals("休闲零食", selected(menu));
        assertEquals("[薯片膨化, 饼干糕点, 糖果巧克力]", texts(tags, R.id.tv_tag).toString());
        assertEquals("[原味薯片 70g, 苏打饼干 400g, 牛奶巧克力 90g]", texts(items, R.id.tv_commodity_name).toString());

        tags.getChildAt(1).performClick();
        sync(1000);
        assertEquals("[苏打饼干 400g]", texts(items, R.id.tv_commodity_name).toString());
        tags.getChildAt(1).performClick();
        sync(1000);
        assertEquals(3, texts(items, R.id.tv_commodity_name).size());

        menu.getChildAt(0).performClick();
        sync(1000);
        assertEquals("酒水饮料", selected(menu));
        assertEquals("[矿泉水, 碳酸饮料, 果汁茶饮]", texts(tags, R.id.tv_tag).toString());
        assertEquals("天然矿泉水 550ml", texts(items, R.id.tv_commodity_name).get(0));
        for (int i = 0; i < 2; i++) {
            items.getChildAt(0).findViewById(R.id.iv_add).performClick();
            sync(300);
        }
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2", ((TextView) store.findViewById(R.id.tv_cart_count)).getText().toString());
        assertEquals("2", ((TextView) page(IndexFragment.class).findViewById(R.id.tv_cart_count)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The texts of the view with that id in each row of a list. */
    private List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private String selected(RecyclerView menu) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).isSelected()) {
                return ((TextView) menu.getChildAt(i).findViewById(R.id.tv_menu)).getText().toString();
            }
        }
        return null;
    }

    /** The view of a tab's page. */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : ((MainActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** First start: splash, the guide, into the main screen; with the GPS on or off. */
    private void start(boolean gpsOn) throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        app = new AppDriver().launch(39.9087, 116.3975);
        if (gpsOn) {
            gps(39.9087, 116.3975);
        }
        sync(1500);
        for (int i = 0; i < 3; i++) {
            app.swipe("vp_welcome");
        }
        tap("立即体验");
    }

    /**
     * The phone's GPS receiver: once on, it reports the fix about three times a second (a single
     * fix fed before the app asks for updates never reaches AMap's listener).
     */
    private void gps(double lat, double lng) {
        fix = new double[] {lat, lng};
        if (gps == null) {
            gps = new Thread(() -> {
                try {
                    while (true) {
                        Thread.sleep(300);
                        double[] at = fix;
                        if (at != null) {
                            app.setLocation(at[0], at[1]);
                        }
                    }
                } catch (InterruptedException stop) {
                    // test over
                }
            });
            gps.setDaemon(true);
            gps.start();
        }
    }

    /** AppDriver.sync, riding out AMap's looper thread quitting while it is idled (after a fix). */
    private void sync(long ms) throws Exception {
        try {
            app.sync(ms);
        } catch (IllegalStateException quitMeanwhile) {
            app.sync(ms);
        }
    }

    private void tap(String idOrText) throws Exception {
        try {
            app.tap(idOrText);
        } catch (IllegalStateException quitMeanwhile) {
            sync(300);
        }
    }

    private void waitFor(String text) throws Exception {
        for (int t = 0; t < 100 && !app.texts().contains(text); t++) {
            sync(100);
        }
        assertTrue(app.texts(), app.texts().contains(text));
    }

    /** The hardware back key (MainActivity handles it in onKeyDown). */
    private void pressBack(android.app.Activity a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        sync(100);
    }
}
