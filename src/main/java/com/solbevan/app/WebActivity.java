/*
 * Hosts a web promotion page in a WebView and bridges it to the app's cart and commodity screens.
 * initData sets cookies, WebView settings, the JavaScript bridge and the page clients, then loads
 * the intent's URL and turns on the refresh spinner; pulling to refresh reloads the page. Page
 * script calls the bridge with item ids or JSON, which is parsed into SalesCommodityBean and
 * checked against CartManager. State goes back to the page as posted javascript: URLs (change_arr,
 * sold_out, Dimmed). The salesCommodities list from loadCommodity is kept for later add-to-cart
 * calls, and scrolling fades the title bar.
 */
package com.solbevan.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.CartCommodityBean;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.SalesCommodityBean;
import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.widget.ScrollWebView;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.FrameSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseActivity;

import de.greenrobot.event.EventBus;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * Serves as the pull-to-refresh listener, the Volley listener for commodity detail requests
 * (onResponse), and the scroll listener for the title bar fade.
 */
public class WebActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Response.Listener, ScrollWebView.ScrollListener {
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.page_error)
    TextView pageError;
    @BindView(R.id.swipeRefresh)
    FrameSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initData; shown by onRefresh and dismissed when a page finishes or a commodity
     * detail response arrives.
     */
    private Dialog loadingDialog;

    /**
     * Replaced on each loadCommodityInfo call with the page's sale list; refreshLimits walks it to
     * dim every item when a one-of-many limit is hit.
     */
    private List<SalesCommodityBean> salesCommodities;
    private SwipeBackActivityHelper swipeBackHelper;
    /**
     * Overwritten in initData by the "title" extra, which launch never sets, so it is usually null
     * there and the page's own title is stored here by the chrome client.
     */
    private String title = "活动";

    /**
     * Only "url" is put in the bundle; initData reads it again, and shouldOverrideUrlLoading
     * compares every navigation against it.
     */
    public static void launch(Context context, View shareTextView, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ActivityNavigator.start(context, WebActivity.class, bundle, shareTextView);

    }

    /**
     * Clears every cookie first, so the WebView carries only a system_type=android marker plus
     * each cookie from SessionPreference for this URL. Any exception is printed and swallowed, so
     * the page still loads, just without these cookies.
     */
    private void syncCookies(Context context, String url) {
        try {
            Logger.info("Nat: webView.syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();// 移除


            // The old and new cookie values are only checked for presence and logged, never used.
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Logger.debug("oldCookie present");
            }
            cookieManager.setCookie(url, "system_type=android");

            String cookies[] = SessionPreference.getCookies().toArray(new String[0]);
            for (String cookie : cookies) {
                Logger.debug("cookie set");
                cookieManager.setCookie(url, cookie);//指定要修改的cookies
            }
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Logger.debug("newCookie present");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registered as "JavaScriptInterface". WebView calls these methods from its own thread, not
     * the main thread, so every value sent back to the page goes through webView.post.
     */
    public class AndroidForJs {
        private Context context;

        public AndroidForJs(Context c) {
            this.context = c;
        }

        @JavascriptInterface//设置JavascriptInterface后，targetSdkVersion>=17的app才可运行这个方法
        public void toast(String message) {
            showLimitDialog(message);
        }

        @JavascriptInterface
        public void bake(String message) {
            showSoldOutDialog(message);
        }

        @JavascriptInterface
        public void toHomePage() {
            ActivityNavigator.toHome(getContext());
        }

        @JavascriptInterface
        public void loadCommodity(String message) {
            loadCommodityInfo(message);
        }


        @JavascriptInterface
        public void addCommodity(String message) {
            addPageCommodityToCart(message);
        }

        @JavascriptInterface
        public void showDetails(String message) {
            requestCommodityDetails(message);
        }


    }

    /**
     * Logged-out path: copies the sale fields into a Commodity and saves it locally with one more
     * than the current local count, e.g. 2 becomes 3.
     */
    private void addToCart(SalesCommodityBean bean) {
        String shopItemId = bean.getShopItem_id() + "";
        int count = CartManager.getInstance().getCount(shopItemId);
        Commodity commodity = new Commodity();
        commodity.setDiscount_price(bean.getDiscount_price());

        commodity.setShop_id(bean.getShop_id());
        commodity.setLimit_type(bean.getLimit_type());
        commodity.setShop_name(bean.getShopName());
        commodity.setShopItemId(bean.getShopItem_id() + "");
        commodity.setTitle(bean.getTitle());
        commodity.setImage(bean.getImage());
        commodity.setPrice(bean.getPrice());
        commodity.setLimit_oneAndMany(bean.getLimit_oneAndMany());
        commodity.setIs_subsidy(bean.is_subsidy());
        commodity.setSubsidy_num(bean.getSubsidy_num());
        CartManager.getInstance().saveLocal(commodity, count+1);

    }


    /**
     * count is the cart count before this add, so count + 1 is the new total. Subsidy items are
     * marked sold out once that total reaches subsidy_num (subsidy_num 2, count 1 gives 2 >= 2,
     * sold out). Limited items with limit_oneAndMany 1 dim every listed item, since one buy uses
     * the shared limit; other limited items dim only themselves.
     */
    private void refreshLimits(SalesCommodityBean bean, int count) {
        if (bean.is_subsidy()) {
            if (count + 1 >= bean.getSubsidy_num()) {
                markSoldOut(bean.getShopItem_id());
            }

        } else if (bean.getLimit_type() > 0) {
            if (bean.getLimit_oneAndMany() == 1) {
                for (SalesCommodityBean salesCommodity : salesCommodities) {
                    setItemDimmed(salesCommodity.getShopItem_id());
                }
            } else {
                setItemDimmed(bean.getShopItem_id());

            }
        }
    }

    /**
     * The fade takes 100px: scrollY 50 gives alpha 0.5, halfway between transparent and primary
     * for the bar and transparent and white for the text; at 100 or more the bar is solid primary
     * with white text.
     */
    private void updateTitleBar(int scrollY) {
        float alpha = scrollY / 100f;
        if (alpha >= 1) {
            rlTitle.setBackgroundColor(getContext().getResources().getColor(R.color.primary));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
        } else {
            rlTitle.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(getContext(), alpha, R.color.transparent, R.color.primary));

            tvTitle.setTextColor(ColorUtil.getNewColorByStartEndColor(getContext(), alpha, R.color.transparent, R.color.white));
        }
    }

    @Override
    public void onReachTop(int x, int y, int oldx, int oldy) {
        rlTitle.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.TRANSPARENT);


    }

    @Override
    public void onReachBottom(int x, int y, int oldx, int oldy) {
    }

    @Override
    public void onScrolled(int x, int y, int lastX, int lastY, int note) {
        // The note argument is used as the scroll offset for the fade.
        updateTitleBar(note);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be created here because onPostCreate calls into it.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        loadingDialog = new CustomProgress(getContext());
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        LoggerFactory.getLogger("webActivity").info("url:" + url);
        // Cookies are set before loadUrl so the first request carries them.
        syncCookies(this, url);
        webView.setOnScrollChangeListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new AndroidForJs(getContext()), "JavaScriptInterface");
        webView.setWebViewClient(new WebViewClient() {
            // Reset when each page starts and set by a main-frame error. onPageFinished also runs
            // after a failed load, and this flag stops it from showing the WebView over the error
            // text.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                    pageError.setVisibility(View.GONE);
                }
                // The title view is emptied after every page load, whatever title was received.
                tvTitle.setText("");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document swaps to the error text; failed images or scripts
                // leave the page shown.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    webView.setVisibility(View.GONE);
                    pageError.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses are only logged; the page stays visible.
                Logger.error("onReceivedHttpError:" + errorResponse.toString());

            }

            // Always returns true, so the WebView never navigates by itself. Other sites go to the
            // system, and same-site URLs go to UrlRouter.handleUrl. When that reports false the
            // spinner turns on, and onPageFinished turns it off again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own site stays here, with the app's script bridge.
                if (!UrlRouter.sameSite(url, getIntent().getStringExtra("url"))) {
                    UrlRouter.with(WebActivity.this).openBySystem(url);
                } else if (!UrlRouter.with(WebActivity.this).handleUrl(view, url)) {
                    swipeRefresh.setRefreshing(true);
                }

                return true;
            }
        });


        // With no title extra, a chrome client stores the page's received title in the title
        // field. The text view is cleared in both branches.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    WebActivity.this.title = title;


                }


            });
        } else {
            tvTitle.setText("");
        }

        // The error text is hidden before the first load; onReceivedError shows it again if the
        // main frame fails.
        pageError.setVisibility(View.GONE);
        webView.loadUrl(url);
        swipeRefresh.setScrollView(webView);
        swipeRefresh.setOnRefreshListener(this);

        // The spinner is turned on through post, and onPageFinished clears it when the first load
        // ends.
        webView.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Calls the page's change_arr with three numbers: stock, subsidy count and list number, e.g.
     * stock 10, subsidy 2, list 3 gives javascript:change_arr(10,2,3).
     */
    public void syncCartToPage(CartCommodityBean bean, final int listNum) {
        final StringBuilder builder = new StringBuilder();

        builder.append(bean.getStock_num()+",");
        builder.append(bean.getSubsidy_num()+",");
        builder.append(listNum+"");
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:change_arr(" + builder.toString() + ")");
            }
        });
    }

    /**
     * 根据商品编号获取商品信息
     */
    public void requestCommodityDetails(String message) {
        // Only the shop item id is set; the detail result comes back through onResponse, since
        // this activity is the listener.
        Commodity commodity = new Commodity();
        commodity.setShopItemId(message);
        new CommodityActions(getContext()).requestDetail(commodity, this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    public Presenter createPresenter() {
        // No presenter is used; all work is done in the activity.
        return null;
    }

    @OnClick(R.id.iv_back)
    void ivBack() {
        // The back icon always goes home, unlike the back key, which walks the page history first.
        ActivityNavigator.toHome(getContext());
    }


    @Override
    public void onResponse(Object data) {
        // Only commodity detail requests use this activity as listener, so the data is cast to
        // ApiResponse.
        onCommodityLoaded((ApiResponse) data);
    }

    @Override
    public void onBackPressed() {
        // Steps back through WebView history first, and leaves for home only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityNavigator.toHome(getContext());
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void onRefresh() {
        loadingDialog.show();
        // The dialog shown here is dismissed in onPageFinished.
        webView.reload();
    }

    public void onCommodityLoaded(ApiResponse<Commodity> response) {
        // Dismisses the dialog on both outcomes; success opens the detail screen with the returned
        // commodity, failure shows a network error toast.
        loadingDialog.dismiss();
        if (response.isSuccess()) {
            ActivityNavigator.start(getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(response.getData()), null);
        } else {
            toast("网络错误", false);
        }
    }


    /**
     * The confirm button asks for the item's details so it can be bought at full price; the result
     * arrives in onResponse.
     */
    public void showSoldOutDialog(final String shop_item_id) {
        new ConfirmDialog(getContext()
                , "活动商品已售罄"
                , "如果原价购买请前往商品详情页确认"
                , "我知道了"
                , "继续购买"
                , "WARNING"
                , new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Commodity commodity = new Commodity();
                commodity.setShopItemId(shop_item_id);
                new CommodityActions(getContext()).requestDetail(commodity, WebActivity.this);
            }
        }).show();
    }

    /**
     * Only informs the user; the confirm button does nothing.
     */
    public void showLimitDialog(final String shop_item_id) {
        new ConfirmDialog(getContext()
                , "你已购买过此限购商品"
                , "如果继续购买请前往商品详情确认"
                , "我知道了"
                , "继续购买"
                , "WARNING"
                , new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }
        }).show();
    }

    /**
     * The id is passed to the page's sold_out as a quoted string; post moves the call onto the
     * WebView's thread.
     */
    public void markSoldOut(final int shop_item_id) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:sold_out('" + shop_item_id + "')");
            }
        });

    }

    /**
     * 解析页面传来的活动商品，并标记已达限购的商品
     */
    public void loadCommodityInfo(String message) {
        Logger.verbose("loadCommdityInfo:" + message);
        if (!TextUtils.isEmpty(message)) {
            Gson gson = new Gson();
            salesCommodities = gson.fromJson(message, new TypeToken<List<SalesCommodityBean>>() {
            }.getType());
            if (salesCommodities != null && !salesCommodities.isEmpty()) {
                for (SalesCommodityBean salesCommodity : salesCommodities) {
                    Logger.verbose(salesCommodity.toString());
                    Commodity commodity = CartManager.getInstance().findCommodity(salesCommodity.getShop_id(), salesCommodity.getShopItem_id() + "", salesCommodity.getLimit_type());
                    if (commodity != null) {
                        if (salesCommodity.is_subsidy()) {
                            if (commodity.getNum() >= salesCommodity.getSubsidy_num()) {
                                markSoldOut(salesCommodity.getShopItem_id());
                            }
                        } else {
                            if (commodity.isLimit()) {
                                if (commodity.getLimit_oneAndMany() == 1) {
                                    for (SalesCommodityBean salesCommodityBean : salesCommodities) {
                                        setItemDimmed(salesCommodityBean.getShopItem_id());

                                    }
                                } else {
                                    setItemDimmed(salesCommodity.getShopItem_id());

                                }
                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the page's Dimmed with the id as a quoted string, posted onto the WebView's thread.
     */
    public void setItemDimmed(final int shop_item_id) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:Dimmed('" + shop_item_id + "')");
            }
        });

    }

    /**
     * 把页面中的商品加入购物车
     */
    public void addPageCommodityToCart(String message) {
        Logger.verbose(message);
        Gson gson = new Gson();
        final SalesCommodityBean bean = gson.fromJson(message, SalesCommodityBean.class);
        Logger.verbose(bean.toString());
        final int count = CartManager.getInstance().getCountByType(bean.getShopItem_id() + "", bean.getLimit_type());
        // Both conditions are needed: non-subsidy items skip this check even when their count is
        // past subsidy_num.
        if (count >= bean.getSubsidy_num() && bean.is_subsidy()) {
            showSoldOutDialog(bean.getShopItem_id() + "");
        }
        else {
            if (UserSession.getInstance().isLogin()) {
                // The page, toast and limits are updated only after the server confirms; on
                // failure the server's message is shown and nothing else changes.
                CartManager.getInstance().updateCount(bean.getShopItem_id() + "", count, count + 1, false, new Response.Listener() {
                    @Override
                    public void onResponse(Object data) {
                        onCartResponse((ApiResponse) data);
                    }

                    public void onCartResponse(ApiResponse<CartCommodityBean> response) {
                        if (response.isSuccess()) {
                            syncCartToPage(response.getData(), bean.getList_num());
                            toast("加入购物车成功", true);
                            refreshLimits(bean, count);
                        } else {
                            toast(response.getMsg(), false);
                        }
                    }
                });
            } else {
                // refreshLimits uses the count read before saving, so calling it ahead of
                // addToCart gives the same result.
                toast("加入购物车成功", true);
                refreshLimits(bean, count);
                addToCart(bean);
                // Posted so subscribers to CartChangedEvent can refresh; the logged-in path does
                // not post it.
                EventBus.getDefault().post(new CartChangedEvent());

            }


        }

    }
}
