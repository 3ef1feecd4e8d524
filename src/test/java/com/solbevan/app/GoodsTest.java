/*
 * Robolectric tests of search, the product detail screen and the H5 promotion page, each started
 * through start() at a fixed position. They check cart counts through DataHelper, search history
 * rows through LitePal and web navigation through the WebView shadow. Two tests read the server's
 * data directly: item() changes a shop item through a test hook on the server and get() downloads
 * page HTML, and the stock test restores the item in a finally block.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.ui.activity.BannerWebActivity;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.SearchCommodityActivity;
import com.solbevan.app.widgets.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Goods: search (hot words, results, history), the product detail (cart, favourite, share) and the
 * H5 promotion page with its JavaScript bridge, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoodsTest {

    /**
     * Set by start(); the helper methods below read the current screen through it.
     */
    private AppDriver app;

    @Test
    public void searchGoods() throws Exception {
        start();
        app.tap("搜索");
        assertTrue(app.current() instanceof SearchCommodityActivity);
        // Hot words load from the server, so this waits for one of them before tapping a word.
        app.waitFor("方便面", 3000); // hot words from the server, as tags
        app.tap("可乐");
        app.waitFor("可乐 330ml", 3000);
        app.tap("iv_add");
        assertEquals(1, DataHelper.getInstance().getCartCount());
        // The cart badge on the search screen follows the cart count.
        assertEquals("1", text("tv_cart_count"));
        app.tap("可乐 330ml");
        assertTrue(app.current() instanceof CommodityInfoActivity);
        assertEquals(10103, app.current().getIntent().getIntExtra("shopitemid", 0));
        app.waitFor("加入购物车", 3000);
    }

    @Test
    public void searchHistoryNoResultsAndEmptyKeyword() throws Exception {
        start();
        app.tap("搜索");
        app.type("et_search", "可乐");
        app.tap("btn_search");
        app.sync(1000);
        assertTrue(app.current().findViewById(R.id.recyclerView).isShown());
        app.type("et_search", "榴莲");
        app.tap("btn_search");
        app.sync(1000);
        assertEquals("暂无该商品", toast());
        assertFalse(app.current().findViewById(R.id.recyclerView).isShown());
        assertTrue(app.find("recy_history").isShown());
        // Both keywords are saved, including the one with no results, which makes two history
        // rows.
        assertEquals(2, DataSupport.where().find(SearchBean.class).size()); // kept even without results

        // a blank keyword is not searched (nor saved): not by the button, not by the keyboard
        EditTextWithDel field = (EditTextWithDel) app.find("et_search");
        field.setText("   ");
        app.tap("btn_search");
        field.getView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Neither the button nor the keyboard's search action may add a row for a blank keyword;
        // the count stays 2.
        app.sync(1000);
        assertEquals(2, DataSupport.where().find(SearchBean.class).size());

        app.tap("清空");
        app.tap("取消");
        assertTrue(app.find("recy_history").isShown());
        app.tap("清空");
        app.tap("确认");
        assertEquals(0, DataSupport.where().find(SearchBean.class).size());
        // Cancelling the clear keeps the history; confirming deletes every row and hides the list.
        assertFalse(app.current().findViewById(R.id.recy_history).isShown());
    }

    @Test
    public void productDetailCartAndShare() throws Exception {
        start();
        app.tap("可乐 330ml"); // from the home page
        assertTrue(app.current() instanceof CommodityInfoActivity);
        app.waitFor("加入购物车", 3000);
        assertEquals("1.50", text("tv_price"));
        // The detail shows the sale price 1.50 and the original price ¥3.00.
        assertEquals("¥3.00", text("tv_discount_price"));
        assertEquals("社区便利店(王府井店)", text("tv_commodity_shop"));
        assertEquals("气泡工坊", text("tv_commodity_brand"));
        app.tap("加入购物车");
        assertEquals("添加购物车成功", toast());
        assertEquals(1, DataHelper.getInstance().getCartCount());

        app.tap("分享");
        app.find("微博");
        app.tap("微信"); // WeChat is not installed
        app.sync(300);
        // With WeChat not installed, sharing reports failure; after installing its package the
        // same steps report success.
        assertEquals("WEIXIN 分享失败啦", toast());
        app.install("com.tencent.mm");
        app.tap("分享");
        app.tap("微信");
        app.sync(300);
        assertEquals("WEIXIN 分享成功啦", toast());
        // WeChat and Weibo come back through the app's callback screens
        for (String callback : new String[]{".wxapi.WXEntryActivity", ".ui.activity.WBShareActivity"}) {
            Intent back = new Intent().setClassName("com.solbevan.app", "com.solbevan.app" + callback);
            // Both callback screens must be declared in the manifest so the share apps can return
            // to them.
            assertNotNull(callback, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0));
        }
    }

    @Test
    public void productDetailStockFavouriteAndFailedRequest() throws Exception {
        start();
        // An empty query only reads the item; its current stock is kept for the restore in
        // finally.
        int stock = item(10101, "").get("stock_num").getAsInt();
        item(10101, "stock=1");
        try {
            app.tap("天然矿泉水 550ml");
            app.waitFor("加入购物车", 3000);
            assertEquals(View.INVISIBLE, app.current().findViewById(R.id.tv_discount_price).getVisibility()); // one price
            app.tap("加入购物车");
            app.tap("加入购物车");
            assertEquals("库存不足", toast());
            // With stock 1, the second add is refused and the cart keeps 1.
            assertEquals(1, DataHelper.getInstance().getCartCount());

            app.tap("收藏"); // logged out: log in first
            // Favouriting while logged out opens the login screen, and logging in returns to the
            // detail.
            assertTrue(app.current() instanceof LoginActivity);
            app.login("13900000551");
            assertTrue(app.current() instanceof CommodityInfoActivity);
            app.tap("收藏");
            assertEquals("已收藏", text("tv_product"));
            app.back();
            app.tap("天然矿泉水 550ml"); // the server keeps it
            app.waitFor("已收藏", 3000);
            app.tap("已收藏");
            // The toast variant with an expected text is used here because this request takes real
            // time.
            assertEquals("取消收藏商品成功", toast(app, "取消收藏商品成功")); // the request takes real time
            assertEquals("收藏", text("tv_product"));
            app.back();

            item(10101, "onShelf=false"); // gone from the shelf: no detail, nothing to add
            app.tap("天然矿泉水 550ml");
            app.sync(1500);
            assertTrue(app.current() instanceof CommodityInfoActivity);
            assertEquals("", text("tv_commodity_name"));
            // An item off the shelf opens an empty detail with no bottom bar, so nothing can be
            // added.
            assertEquals(View.GONE, app.current().findViewById(R.id.ll_bottom).getVisibility());
        } finally {
            // Puts the original stock back and returns the item to the shelf even when an
            // assertion fails.
            item(10101, "stock=" + stock + "&onShelf=true");
        }
    }

    @Test
    public void promotionPageClaimsCouponsAndGoesHome() throws Exception {
        start();
        app.tap("领券中心");
        assertTrue(app.current() instanceof BannerWebActivity);
        String url = loadedUrl();
        assertTrue(url, url.startsWith(AppDriver.server().baseUrl().replace("/app/", "/activity/promo.html?pid=2&shopid=101")));
        assertTrue(get(url).contains("立即领取"));

        // The obtainCoupon bridge call needs a login first; after it, the first claim succeeds and
        // makes the page run yes_rec with the config id.
        app.js("obtainCoupon", "{\"configId\":\"5\",\"discount_id\":\"0\"}"); // logged out
        assertTrue(app.current() instanceof LoginActivity);
        app.login("13900000552");
        assertTrue(app.current() instanceof BannerWebActivity);
        app.js("obtainCoupon", "{\"configId\":\"5\",\"discount_id\":\"0\"}");
        assertEquals("领取成功", toast());
        assertEquals("javascript:yes_rec('5')", loadedUrl());
        app.js("obtainCoupon", "{\"configId\":\"5\",\"discount_id\":\"0\"}");
        assertEquals("优惠券已领取", toast());
        app.js("obtainCoupon", "{\"configId\":\"6\",\"discount_id\":\"0\"}");
        // Repeating the claim reports it as already taken; config 6 is not yet open to claim.
        assertEquals("优惠券未到领取时间", toast());

        // a link to another page of the site opens here, one to another site in the browser
        WebView web = (WebView) app.find("webview");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "&page=2");
        // A link on the same site loads in the page's own WebView.
        assertEquals(url + "&page=2", loadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/offer");
        app.sync(100);
        assertEquals(url + "&page=2", loadedUrl());
        // A link to another site leaves the WebView's last URL unchanged and goes out as an intent
        // to another app.
        assertEquals("https://example.com/offer", app.otherApps.get(app.otherApps.size() - 1).getDataString());

        app.js("toHomePage", null);
        assertTrue(app.current() instanceof MainActivity);
        // toHomePage returns to the main screen, which shows the coupon centre entry again.
        app.find("领券中心");
    }

    @Test
    public void promotionPageAddsToCartAndOpensProducts() throws Exception {
        start();
        app.tap("每日特价");
        String url = loadedUrl(), page = get(url);
        // Cuts the JSON object out of the page script between "var items=" (10 characters, hence +
        // 10) and ";function", and parses it as a map keyed by item id.
        JsonObject items = new JsonParser().parse(page.substring(page.indexOf("var items=") + 10, page.indexOf(";function"))).getAsJsonObject();
        String cola = items.get("10103").toString(); // on sale, at most 2 at the sale price
        app.js("addCommodity", cola);
        app.js("addCommodity", cola);
        assertEquals(2, DataHelper.getInstance().getCartCount());
        assertEquals("2", text("tv_cart_count"));
        app.js("addCommodity", cola);
        // The sale limit is 2, so the third add leaves the cart at 2.
        assertEquals(2, DataHelper.getInstance().getCartCount());
        // The over-limit add offers "继续购买", which opens the cola's detail at id 10103.
        app.tap("继续购买");
        assertTrue(app.current() instanceof CommodityInfoActivity);
        assertEquals(10103, app.current().getIntent().getIntExtra("shopitemid", 0));
        app.back();

        // showDetails opens the product detail for the id it is given.
        app.js("showDetails", "10113");
        assertTrue(app.current() instanceof CommodityInfoActivity);
        app.waitFor("纯牛奶 250ml×12", 3000);
        app.back();

        // a picture of the page that fails to load leaves the page; the page failing shows the error
        WebView web = (WebView) app.find("webview");
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url + "&x.png", false), HOST_NOT_FOUND);
        // A failed picture (not the main frame) leaves the page shown with no error view.
        assertNull(app.current().findViewById(R.id.textViewMessage));
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url, true), HOST_NOT_FOUND);
        // A failed main frame replaces the page with the error message view.
        assertNotNull(app.current().findViewById(R.id.textViewMessage));
    }

    /**
     * A host-lookup failure fed to onReceivedError in the error test.
     */
    private static final WebResourceError HOST_NOT_FOUND = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A GET request with no headers, no gesture and no redirect; only the URL and the
        // main-frame flag differ between calls.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** First start, guide, main screen (the driver's GPS keeps delivering fixes as a device's does). */
    private void start() throws Exception {
        // Launches at latitude/longitude 39.9087, 116.3975, then waits for the nearby shop and the
        // home goods.
        app = new AppDriver().launch(39.9087, 116.3975);
        app.enter();
        app.waitFor("社区便利店(王府井店)", 5000);
        // The upgrade prompt may or may not appear, so it is dismissed only when shown.
        if (app.texts().contains("暂不升级")) {
            app.tap("暂不升级");
        }
        app.waitFor("可乐 330ml", 3000);
    }

    private String loadedUrl() throws Exception {
        // The last URL given to the page's WebView, including javascript: URLs run by the bridge.
        return shadowOf((WebView) app.find("webview")).getLastLoadedUrl();
    }

    private String text(String id) throws Exception {
        // Resolves the id name in the app package and returns the text of that view on the current
        // screen.
        return ((TextView) app.current().findViewById(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.solbevan.app"))).getText().toString();
    }

    /** Changes a shop item on the stand-in (its test hook), as the shop's back office would. */
    private static JsonObject item(int id, String query) throws Exception {
        // An empty query gives "id=10101&", which reads the item without changing it; the item is
        // the "data" object of the answer.
        String answer = get(AppDriver.server().baseUrl() + "stub/item?id=" + id + "&" + query);
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8 and closes the stream even on failure.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
