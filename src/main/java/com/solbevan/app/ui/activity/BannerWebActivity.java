/*
 * Shows a banner web page inside a pull-to-refresh WebView and lets the page's script call back
 * into the app through a bridge object. The page can add goods to the local cart, open goods
 * details, show dialogs and toasts, close the screen, or claim coupons through an HTTP post. The
 * activity can also call page functions. The last touch position is recorded so that a successful
 * add can animate a dot from the finger to the cart badge. A GoodsAddEvent then refreshes the
 * badge through the event bus.
 */
package com.solbevan.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.ObatainInfo;
import com.solbevan.app.model.PopBean;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.AddCartPointView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BannerWebActivity extends BaseSwipeBackActivity implements View.OnTouchListener {

    /**
     * Page address read from the "argweburl" extra. Initial load, pull-to-refresh, error retry and
     * the same-site link check all reuse this original address, not the page currently shown.
     */
    private String url;
    /**
     * Screen coordinates of the latest touch on the WebView, used as the start point of the
     * add-to-cart animation.
     */
    private int rawX, rawY;
    /**
     * Shop id captured once at creation and stamped onto every commodity the page adds.
     */
    private int shopId;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.cart_fab)
    CartView cartView;


    @Override
    public Presenter createPresenter() {
        // No presenter: the screen talks to the network and DataHelper directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = ShopInfoManager.getmInstance().getShopId();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViewsAndEvents() {

        // Registered so onTouch can record where the user tapped before a script call arrives.
        webView.setOnTouchListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every load bypasses the HTTP cache, so refresh and retry always fetch fresh banner
        // content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Wide viewport plus overview mode makes a desktop-width page zoom out to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Pull-to-refresh reloads the original url field, so after in-site navigation it returns
        // to the first page.
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                showLoading();
                webView.loadUrl(url);
            }
        });

        // Scripts reach the bridge as window.JavaScriptInterface, and only methods annotated with
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new AndroidForJs(this), "JavaScriptInterface");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                KLog.i(newProgress);
                // Only at full progress are the loading view, refresh indicator and progress bar
                // cleared and the content view restored.
                if (newProgress >= 100) {
                    toggleRestore();
                    dismissLoading();
                    ptrFrameLayout.refreshComplete();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the banner page's own site stays here, with the app's script bridge; a link
                // to any other site opens in the phone's browser.
                if (UrlRouter.sameSite(url, BannerWebActivity.this.url)) {
                    // The parameter url shadows the field here, which is why the check uses
                    // BannerWebActivity.this.url for the original page.
                    webView.loadUrl(url);
                } else {
                    UrlRouter.with(BannerWebActivity.this).openBySystem(url);
                }
                // Returning true tells the WebView not to load the link itself, because each
                // branch above has already handled it.
                return true;
            }

            // The WebResourceRequest overload exists from API 23. Older devices never reach this
            // method, so they never get the error view.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoading();
                // Failures of images or scripts inside the page are ignored. Only a main-frame
                // failure, other than the excluded code, replaces the page with the network error
                // view.
                if (request.isForMainFrame() && error.getErrorCode() != -6) {
                    toggleNetworkError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            // No url parameter exists in this callback, so the retry loads the
                            // activity's original address.
                            webView.loadUrl(url);
                        }
                    });
                    KLog.e("error:" + error);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }
        });
        showLoading();
        webView.loadUrl(url);
        // The badge starts from the stored cart count. Later changes arrive through
        // updateCartCount.
        cartView.setCount(DataHelper.getInstance().getCartCount());
    }

    /**
     * Marks a shop item as sold out by calling the page's sold_out function. It is posted to the
     * WebView so it can be called from any thread.
     */
    public void saleOut(int shopItemId) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The id is wrapped in single quotes, so the page receives it as a string, e.g.
                // sold_out('42').
                webView.loadUrl("javascript:sold_out('" + shopItemId + "')");
            }
        });
    }

    /**
     * 修改领取状态
     *
     * @param id configId
     */

    public void yes_rec(final String id) {
        // Called after a coupon is claimed or was already claimed, so the page can switch that
        // coupon's button state.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:yes_rec('" + id + "')");
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("argweburl");
        KLog.i(url);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen on the event bus so finishThis and updateCartCount receive their
        // events.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and network-error views are drawn over the refresh layout, not the whole window.
        return ptrFrameLayout;
    }

    @OnClick(R.id.back_tv)
    void back() {
        finish();
    }

    /**
     * Returns false so the WebView still handles scrolling and clicks. It only samples the raw
     * position.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        return false;
    }

    /**
     * 处理加入购物车事件
     */

    private void handleEvent() {
        // Bridge calls arrive off the main thread, so the animation and event post are moved to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dot flies from the last recorded touch point to the cart view over the
                // window's decor view.
                new AddCartPointView(mContext).startPoint(new Point(rawX, rawY)).rootView(getWindow().getDecorView()).endView(cartView).startAnim();
                // This activity also receives the event and refreshes its badge count.
                EventBus.getDefault().post(new GoodsAddEvent());
            }
        });
    }


    /**
     * Bridge exposed to page scripts. Its methods run on a WebView worker thread, so steps that
     * touch views or start screens go through runOnUiThread.
     */
    public class AndroidForJs {

        private Context context;

        public AndroidForJs(Context context) {
            this.context = context;
        }

        /**
         * 加入购物车，object 为商品 json
         *
         * @param object
         */

        @JavascriptInterface
        public void addCommodity(final String object) {

            MobclickAgent.onEvent(mContext, "add_commodity_by_h5");

            KLog.i("rawX:" + rawX);
            KLog.i("rawY:" + rawY);
            KLog.i(object);
            // An empty payload is ignored. Parsing uses Gson, so the JSON field names must match
            // Commodity's fields.
            if (!TextUtils.isEmpty(object)) {
                Gson gson = new Gson();
                final Commodity commodity = gson.fromJson(object, Commodity.class);
                if (commodity != null) {
                    // The page's shop id is replaced with the one read at creation.
                    commodity.setShop_id(shopId);

                    // A positive discount id means a flash-sale item. DataHelper decides whether
                    // it may still be bought at the discount. The animation runs only when
                    // addCommodity reports the item was added.
                    if(commodity.getDiscount_id() > 0){
                        if(DataHelper.getInstance().isBuyDisCommodinty(commodity)){
                            if(DataHelper.getInstance().addCommodity(commodity)){
                                handleEvent();
                            }
                        }else {
                            // When the discounted item can no longer be added, the user can
                            // dismiss the dialog or continue to the details page to buy at the
                            // original price.
                            DialogAlert alert = DialogAlert.newInstance();
                            alert.setTitle("提示").setContent("您已将秒杀商品添加至购物车，可直接去购物车结算。您也可以按原价购买")
                                    .setCancelMsg("我知道了")
                                    .setConfirmMsg("继续购买");
                            alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                                @Override
                                public void confirm() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("shopitemid",commodity.getShopItem_id());
                                    readyGo(CommodityInfoActivity.class,bundle);

                                }
                            });
                            alert.show(mContext);
                        }
                    }else {
                        // Any non-positive discount id, e.g. -1, is normalized to 0 so the item is
                        // stored as a regular-price purchase.
                        commodity.setDiscount_id(0);
                        if(DataHelper.getInstance().addCommodity(commodity)){
                            handleEvent();
                        }
                    }
                }
            }
        }

        /**
         * 跳转首页接口，关闭当前页面
         */

        @JavascriptInterface
        public void toHomePage() {
            // The bridge method only schedules finish on the UI thread. No navigation to a home
            // tab happens here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }


        /**
         * 进入商品详情，shopItemId 为商品Id
         */

        @JavascriptInterface
        public void showDetails(final String shopItemId) {

            MobclickAgent.onEvent(mContext, "look_commodity_detail_by_h5");

            KLog.i(shopItemId);
            // A null or empty id opens nothing. Otherwise the string is converted to the int extra
            // "shopitemid" expected by the details screen.
            if (!StringUtils.isEmpty(shopItemId)) {
                Bundle bundle = new Bundle();
                bundle.putInt("shopitemid", Integer.parseInt(shopItemId));
                readyGo(CommodityInfoActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void loadCommodity(String object) {
            // Only logs the payload and has no other effect.
            KLog.i(object);
        }

        /**
         * 弹窗提示，确认后进入商品详情
         */

        @JavascriptInterface
        public void bought(String bought) {
            Gson gson = new Gson();

            // The dialog's title, text and both button labels all come from the page's JSON.
            // Confirming opens the details of the item it names.
            if (!StringUtils.isEmpty(bought)) {
                final PopBean popBean = gson.fromJson(bought, PopBean.class);

                DialogAlert alert = DialogAlert.newInstance();
                alert.setTitle(popBean.getPop_title())
                        .setContent(popBean.getPop_cont())
                        .setContentGravity(Gravity.CENTER)
                        .setCancelMsg(popBean.getPop_btn1())
                        .setConfirmMsg(popBean.getPop_btn2())
                        .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                            @Override
                            public void confirm() {
                                // The confirm callback switches to the UI thread before starting
                                // the details screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("shopitemid", popBean.getShopItem_id());
                                        readyGo(CommodityInfoActivity.class, bundle);

                                    }
                                });
                            }
                        });
                alert.show(mContext);
            }
        }

        /**
         * 显示提示信息
         *
         * @param object
         */
        @JavascriptInterface
        public void haveReceive(final String object) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the page-supplied text as a toast.
                    toast(object, false);
                }
            });
        }

        /**
         * 立即领取接口
         *
         * @param object
         */
        @JavascriptInterface
        public void obtainCoupon(final String object) {

            KLog.i(object);
            MobclickAgent.onEvent(mContext, "get_coupon_by_h5");

            Gson gson = new Gson();
            if (!TextUtils.isEmpty(object)) {
                final ObatainInfo obatainInfo = gson.fromJson(object, ObatainInfo.class);
                // A coupon needs a non-empty configId. A logged-in user claims it at once, and
                // anyone else is sent to the login screen without claiming.
                if (!TextUtils.isEmpty(obatainInfo.getConfigId())) {
                    LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            getCoupon(obatainInfo);
                        }

                        @Override
                        public void noLogin() {
                            readyGo(LoginActivity.class);
                        }
                    });
                }
            }
        }
    }

    /**
     * Posts configId, discountId and user_id to the coupon endpoint and turns the returned message
     * into page updates and toasts.
     */
    private void getCoupon(final ObatainInfo obatainInfo) {
        // The user id is read once before the request, so the post uses the id of the user who was
        // logged in at tap time.
        final int userId = DataHelper.getInstance().getUserId();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(ApiManager.getObtainCouponUrl)
                        .addParams("configId", obatainInfo.getConfigId())
                        .addParams("discountId", obatainInfo.getDiscount_id())
                        .addParams("user_id", userId + "")
                        .build()
                        .execute(new JsonCallBack(new TypeToken<Result>() {
                        }.getType()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Any transport failure shows the same retry toast, and the page
                                // state is left unchanged.
                                toast("网络错误，请重试", false);
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                String state = ((Result) response).getMsg();
                                // The outcome is read from the message field. The success code or
                                // success text, and the already-received code, both mark the
                                // coupon on the page via yes_rec. The not-yet-available code only
                                // shows a toast. Any other message is shown as-is.
                                if (state.equals("000200") || state.equals("领取成功")) {
                                    yes_rec(obatainInfo.getConfigId());
                                    toast("领取成功", true);
                                } else if (state.equals("010508")) {
                                    toast("优惠券未到领取时间", true);
                                } else if (state.equals("010606")) {
                                    yes_rec(obatainInfo.getConfigId());
                                    toast("优惠券已领取", true);
                                } else {
                                    toast(state, false);
                                }
                            }
                        });
            }
        });

    }

    @Subscribe
    public void finishThis(ChangeTabEvent event) {
        finish();
    }

    @Subscribe
    public void updateCartCount(GoodsAddEvent event) {
        cartView.setCount(DataHelper.getInstance().getCartCount());
    }
}
