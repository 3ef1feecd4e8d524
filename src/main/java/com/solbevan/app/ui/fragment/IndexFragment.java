/*
 * Home screen that locates the device, asks the presenter for the nearby shop's catalogue and
 * shows it in a pull-to-refresh list with an ad banner and channel icons as headers and a footer
 * view. A location fix (setLatlng) or a ChangeLatlngEvent stores a location string and calls
 * presenter.startLoad(), which reads getLocation() and getShopId() and answers through HomeView
 * callbacks such as setData, showError or showNetError. The first successful setData starts a
 * version check. Its outcome leads to the new-user package query, then to coupon dialogs, and
 * finally to a phone-state permission check that ends in IMEI binding. EventBus subscribers keep
 * the cart badge, product navigation and chosen location in step with other screens.
 */
package com.solbevan.app.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.ChangeLatlngEvent;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.event.OpenCommodityInfoEvent;
import com.solbevan.app.listener.OnClickGetNewUserPackageListener;
import com.solbevan.app.listener.OnDialogDismissListener;
import com.solbevan.app.listener.OnLocationErrorListener;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.map.AmapLocationManager;
import com.solbevan.app.model.AdImage;
import com.solbevan.app.model.CateIndexShop;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.model.ShopItems;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.HomePresenterImpl;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.NearbyShopAndLocateActivity;
import com.solbevan.app.ui.activity.SearchCommodityActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.ui.adapter.IndexTabAdapter;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.HomeView;
import com.solbevan.app.widgets.AddCartPointView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.FootIndexView;
import com.solbevan.app.widgets.HeaderAdBanner;
import com.solbevan.app.widgets.IndexChanelView;
import com.solbevan.app.widgets.MarqueeView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.ShopCloseView;
import com.solbevan.app.widgets.decoration.RecyDecoration;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.NewUserPackageDialogFragment;
import com.solbevan.app.widgets.dialog.ReceiveCouponDialogFragment;
import com.solbevan.app.widgets.dialog.UpdateProgressDialog;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements HomeView, AmapLocationManager.Locationlistener, MarqueeView.OnItemClickListener, OnDialogDismissListener, OnLocationErrorListener {

    /**
     * The view fields below are set by IndexFragment_ViewBinding when the layout is bound, and its
     * unbind() sets them back to null.
     */
    @BindView(R.id.recy_index)
    CRecyclerView recyIndex;
    @BindView(R.id.bar_title)
    TextView tvShopName;
    @BindView(R.id.cartView)
    CartView cartView;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.shop_close_view)
    ShopCloseView shopCloseView;

    /**
     * Created on the first setData. Once it is non-null, later loads only notify the wrapper
     * instead of building it again.
     */
    private IndexTabAdapter adapter;
    /**
     * Shop id passed to the presenter. It starts as the string "0" and is replaced only by a
     * ChangeLatlngEvent.
     */
    private String shopId = "0";

    private HeaderAdBanner headerAdBanner;
    private IndexChanelView indexChanelView;
    private FootIndexView footIndexView;

    /**
     * This list instance is shared with IndexTabAdapter. setData clears and refills it, so the
     * adapter sees new items without being recreated.
     */
    private List<ShopItems> shopItemses = new ArrayList<>();
    /**
     * Search keywords shown by the marquee. The list is cleared and rebuilt each time keywords
     * arrive.
     */
    private List<String> mStringList = new ArrayList<>();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Location as "longitude,latitude", built from the latest fix or ChangeLatlngEvent. It is null
     * until one of those arrives.
     */
    private String location;
    private HomePresenterImpl presenter;
    private AmapLocationManager locationManager;
    private ReceiveCouponDialogFragment receiveCouponDialogFragment;
    /**
     * Set when the user tapped to claim the new-user coupon while logged out. The next visible
     * pass reads it, so the claim resumes after login.
     */
    private boolean autoGetCoupon;
    private NewUserPackageDialogFragment newUserPackageDialogFragment;
    /**
     * Whether the pending update is mandatory. The cancel listener reads this field, so it sees
     * the value set by the latest setVersionInfo.
     */
    private boolean force;
    /**
     * Lets setNoNewVersion query the new-user package switch only once.
     */
    private boolean loadOnceNewCoupon = true;
    /**
     * Limits the version check to the first successful setData.
     */
    private boolean onceCheckUpdate = true;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new HomePresenterImpl(this);
        return presenter;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrFrameLayout;
    }

    /**
     * Location starts only on the first visible pass. The fragment registers as both result and
     * error listener on the shared AmapLocationManager, so a fix reaches setLatlng and a failure
     * reaches locationError.
     */
    @Override
    protected void onFirstUserVisible() {
        showLoading();
        locationManager = AmapLocationManager.getInstance();
        locationManager.setLocationlistener(this);
        locationManager.setOnLocationErrorListener(this);
        locationManager.start();
    }

    /**
     * Runs on every return to the screen. It reloads the cart badge and closed-shop overlay from
     * shared state that other screens can change, then restarts the marquee.
     */
    @Override
    protected void onUserVisible() {
        cartView.setCount(DataHelper.getInstance().getCartCount());
        shopCloseView.setVisibility(ShopInfoManager.getmInstance().showShopCloseFlag() ? View.VISIBLE : View.GONE);
        marqueeView.start();

        // Resumes a coupon claim that was started while logged out. The flag is cleared whatever
        // the outcome, so the claim is retried on one visible pass only.
        if (autoGetCoupon && LoginUtils.getInstance().isLogin()) {
            presenter.getNewUserCoupon();
        }
        autoGetCoupon = false;
    }

    /**
     * Stops the marquee and cancels any pending OkHttpUtils request tagged "newusercoupons".
     */
    @Override
    protected void onUserInvisible() {
        marqueeView.stopFlipping();
        OkHttpUtils.getInstance().cancelTag("newusercoupons");
    }

    /**
     * The header and footer views are created here, but they are attached to the list only in the
     * first setData.
     */
    @Override
    protected void initViewsAndEvents() {
        headerAdBanner = new HeaderAdBanner(getContext());
        headerAdBanner.setTag("headerAddBanner");
        footIndexView = new FootIndexView(getContext());
        indexChanelView = new IndexChanelView(getContext());

        recyIndex.setLayoutManager(new LinearLayoutManager(mContext));
        recyIndex.addItemDecoration(new RecyDecoration(R.drawable.divider_recycler));

        // Hides the title bar from the moment a pull is prepared until the refresh header resets.
        ptrFrameLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                layoutTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                layoutTitle.setVisibility(View.GONE);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

            }
        });
        // A pull reloads through the same presenter.startLoad() as a location fix, reusing the
        // stored location and shopId.
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                showLoading();
                presenter.startLoad();
            }
        });

        recyIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Uses the list's total scroll distance from CRecyclerView rather than this call's dy,
            // so the fade tracks the absolute position.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleTitleBarColorEvaluate(recyIndex.getScrollDistance());
            }
        });
        marqueeView.setOnItemClickListener(this);
    }

    /**
     * @param distanceY 列表滚动的距离 y
     *                  透明度按 y / 150dp 计算，
     *                  达到 1 时标题栏背景完全不透明
     */
    private void handleTitleBarColorEvaluate(int distanceY) {
        // Example: on a screen where 150dp is 450 px, a scroll of 225 px gives alpha 0.5 and a
        // colour halfway between transparent and colorTransparentPrimary. Any scroll of 450 px or
        // more gives alpha 1.
        float alpha;
        int headerHeight = DisplayUtil.dip2px(mContext, 150);
        if (distanceY < headerHeight) {
            alpha = distanceY * 1.0f / headerHeight;
        } else {
            alpha = 1.0f;
        }

        // Alpha is capped at 1 above, so this branch covers scrolls at or beyond the header height
        // and sets the target colour directly.
        if (alpha >= 1.0f) {
            layoutTitle.setBackgroundColor(getResources().getColor(R.color.colorTransparentPrimary));
        } else {
            layoutTitle.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(
                    mContext, alpha, R.color.transparent, R.color.colorTransparentPrimary
            ));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getShopId() {
        return shopId;
    }

    /**
     * Success path for a shop load. The shared list is refilled before the wrapper is built or
     * notified. The adapter, its two headers and its footer are built only once.
     */
    @Override
    public void setData(CateIndexShop cateIndexShop) {
        cartView.setVisibility(View.VISIBLE);
        toggleRestore();
        // Each load starts at the top, so the title fade restarts from transparent.
        recyIndex.scrollToPosition(0);
        shopItemses.clear();
        shopItemses.addAll(cateIndexShop.getShopItems());
        ptrFrameLayout.refreshComplete();
        dismissLoading();
        tvShopName.setText(cateIndexShop.getShopName());
        if (this.adapter == null) {
            adapter = new IndexTabAdapter(getContext(), R.layout.item_index_layer, shopItemses);
            headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
            headerAndFooterWrapper.addHeaderView(headerAdBanner);
            headerAndFooterWrapper.addHeaderView(indexChanelView);
            headerAndFooterWrapper.addFootView(footIndexView);
            recyIndex.setAdapter(headerAndFooterWrapper);
        } else {
            headerAndFooterWrapper.notifyDataSetChanged();
        }

        // The banner is requested again on every load and comes back through setBanner. Channel
        // icons come straight from the load result.
        presenter.loadAdBanner();
        indexChanelView.setIcons(cateIndexShop.getIcon());
        cartView.setCount(DataHelper.getInstance().getCartCount());
        // Writes the open or closed state into the shared ShopInfoManager, which onUserVisible and
        // other screens read. The click-close flag is reset for the newly loaded shop.
        ShopInfoManager.getmInstance().getShopInfo().setOpen(!cateIndexShop.isClose());
        ShopInfoManager.getmInstance().setClickCloseFlag(false);
        shopCloseView.setVisibility(cateIndexShop.isClose() ? View.VISIBLE : View.GONE);

        // The update check runs only after the first successful load. Its reply, setVersionInfo or
        // setNoNewVersion, starts the new-user package flow.
        if (onceCheckUpdate) {
            presenter.checkVersion();
        }
        onceCheckUpdate = false;
    }

    @Override
    public void setBanner(List<AdImage> adImages) {
        headerAdBanner.setBannerData(adImages);
    }

    /**
     * Feeds only the keyword of each SearchBean to the marquee. An empty list leaves the marquee
     * with nothing to show.
     */
    @Override
    public void setData(List<SearchBean> beanList) {

        mStringList.clear();
        for (int i = 0; i < beanList.size(); i++) {
            String name = beanList.get(i).getKeyword();
            mStringList.add(name);
        }
        marqueeView.startWithList(mStringList);
    }

    /**
     * Marks the account as old locally before moving on to the device-information check.
     */
    @Override
    public void setUserIsOld() {
        DataHelper.getInstance().setAccountIsOld();
        checkPermissionPhoneState();
    }

    /**
     * If phone-state permission is missing or the IMEI comes back empty, shows a dialog that can
     * open the app settings. Otherwise it asks the presenter to bind the IMEI. Cancelling the
     * dialog binds nothing.
     */
    private void checkPermissionPhoneState() {
        KLog.i("isCanReadPhoneState:" + CheckTools.isCanReadPhoneState(mContext));
        if (!CheckTools.isCanReadPhoneState(mContext) || StringUtils.isEmpty(StringUtils.getIMEI(mContext))) {
            DialogAlert.newInstance()
                    .setTitle("为了保障您的账户安全，请允许我们获取您的设备信息")
                    .setContent("快速设置>权限管理>获取手机信息>开启即可设置完成")
                    .setCancelMsg("我知道了")
                    .setConfirmMsg("快速设置")
                    .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                        @Override
                        public void confirm() {
                            // Opens the system application-details settings page for the package,
                            // where the user can grant the permission.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + "com.solbevan.app"));
                            startActivity(intent);
                        }
                    }).show(mContext);
        } else {
            presenter.bindImei();
        }
    }

    /**
     * Logged-in accounts already marked old skip the package offer and go straight to the device
     * check. Guests and new accounts see the offer.
     */
    @Override
    public void showNewUserPackage() {
        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getAccount().is_old()) {
            checkPermissionPhoneState();
        } else {
            showNewUserCoupon();
        }
    }

    /**
     * Shows the coupon result dialog without coupons. Its dismissal comes back through
     * dimissFinish.
     */
    @Override
    public void notNewUser() {
        receiveCouponDialogFragment = ReceiveCouponDialogFragment.newInstance(false, null);
        receiveCouponDialogFragment.setOnDialogDismissListener(this);
        receiveCouponDialogFragment.show(getActivity().getSupportFragmentManager(), "receive_fail");
    }

    /**
     * Shows the coupon result dialog with the received coupons, under a different tag from the
     * no-coupon case. Its dismissal also comes back through dimissFinish.
     */
    @Override
    public void setNewUserPackageDatas(List<Coupon> rows) {
        receiveCouponDialogFragment = ReceiveCouponDialogFragment.newInstance(true, rows);
        receiveCouponDialogFragment.setOnDialogDismissListener(this);
        receiveCouponDialogFragment.show(getActivity().getSupportFragmentManager(), "receive_success");
    }

    /**
     * Example: installed code 5 with min_num 4 and version_code 6 shows an optional dialog. With
     * min_num 6 the dialog is forced and its cancel button exits the app. With code 6 or higher
     * and min_num at most 6, no dialog is shown and the package query starts at once.
     */
    @Override
    public void setVersionInfo(final VersionInfo versionInfo) {
        int versionCode = StringUtils.getVersionCode(mContext);
        force = false;
        if (versionCode < versionInfo.getMin_num() || versionCode < versionInfo.getVersion_code()) {
            force = versionCode < versionInfo.getMin_num();

            // Tapping outside is disabled, so the dialog closes only through one of its two
            // buttons. In the change log, '#' separators become line breaks.
            DialogAlert dialogAlert = DialogAlert.newInstance()
                    .setTitle(versionInfo.getVersion_name())
                    .setOutsideDismiss(false)
                    .setContent(versionInfo.getChange_log().replaceAll("#", "\n"))
                    .setCancelMsg(force ? "退出应用" : "暂不升级")
                    .setOnClickCancelListener(new DialogAlert.OnClickCancelListener() {
                        @Override
                        public void cancel() {
                            if (force) {
                                Application.getInstance().exitApp();
                            } else {
                                // Declining an optional update continues to the new-user package
                                // query, the same as when no update is needed.
                                presenter.getNewUserPackageOnOff();
                            }
                        }
                    })
                    .setConfirmMsg("立即升级")
                    .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                        @Override
                        public void confirm() {
                            // Starts the download-progress dialog with the APK URL from the
                            // version info.
                            UpdateProgressDialog.newInstance(versionInfo.getApk_url())
                                    .show(getSupportFragmentManager(), "");
                        }
                    });
            dialogAlert.show(mContext);
        } else {
            presenter.getNewUserPackageOnOff();
        }
    }

    /**
     * The package query runs on the first call only, and later calls do nothing.
     */
    @Override
    public void setNoNewVersion() {
        if (loadOnceNewCoupon) {
            presenter.getNewUserPackageOnOff();
        }
        loadOnceNewCoupon = false;
    }

    /**
     * A tap on the claim button fetches the coupon at once if the user is logged in. Otherwise it
     * sets autoGetCoupon and opens login, and onUserVisible finishes the claim on return.
     */
    private void showNewUserCoupon() {
        newUserPackageDialogFragment = NewUserPackageDialogFragment.newInstance();
        newUserPackageDialogFragment.setOnClickGetNewUserPackageListener(new OnClickGetNewUserPackageListener() {
            @Override
            public void click() {
                LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        presenter.getNewUserCoupon();
                    }

                    @Override
                    public void noLogin() {
                        autoGetCoupon = true;
                        readyGo(LoginActivity.class);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        newUserPackageDialogFragment.show(getSupportFragmentManager(), "new_user_coupon");
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The cart badge is hidden while no shop content is shown.
     */
    @Override
    public void showEmpty() {
        dismissLoading();
        cartView.setVisibility(View.GONE);
    }

    /**
     * The error text replaces the shop name in the title. Tapping the empty state opens
     * NearbyShopAndLocateActivity to pick another place or shop.
     */
    @Override
    public void showError(String error) {
        DialogUtils.toast(mContext, error, false);
        dismissLoading();
        ptrFrameLayout.refreshComplete();
        cartView.setVisibility(View.GONE);
        tvShopName.setText(error);
        toggleShowEmpty(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(NearbyShopAndLocateActivity.class);
            }
        });
    }

    /**
     * Retrying reloads with the location and shopId already stored, without asking for a new fix.
     */
    @Override
    public void showNetError() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.startLoad();
            }
        });
        tvShopName.setText("网络错误");
        cartView.setVisibility(View.GONE);
    }

    /**
     * Delivered through EventBus because isBindEventBusHere returns true. Opens the product page
     * with the item id under the key "shopitemid".
     */
    @Subscribe
    public void openCommodityInfo(OpenCommodityInfoEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("shopitemid", event.getShopItemId());
        readyGo(CommodityInfoActivity.class, bundle);
    }

    /**
     * Longitude comes first. Example: longitude 113.3 and latitude 23.1 give "113.3,23.1". Every
     * fix triggers a fresh load.
     */
    @Override
    public void setLatlng(LatLng latlng) {
        location = String.format("%s,%s", latlng.longitude, latlng.latitude);

        KLog.i(location);
        presenter.startLoad();
    }

    @OnClick(R.id.layout_search)
    void layoutSearch() {
        MobclickAgent.onEvent(mContext, "index_search");
        readyGo(SearchCommodityActivity.class);
    }

    @OnClick(R.id.layout_locate)
    void layoutLocate() {
        MobclickAgent.onEvent(mContext, "index_location");
        readyGo(NearbyShopAndLocateActivity.class);
    }

    /**
     * The fly-to-cart animation runs only when the event has a start point and the target lies
     * inside the window with positive coordinates. The badge count is refreshed in every case.
     */
    @Subscribe
    public void updateCartCount(GoodsAddEvent event) {
        if (event != null && event.getStartPoint() != null) {
            // Recomputes the end point and stores it in the shared ContantManager just before
            // reading it back.
            setCartViewPosition();
            Point point = ContantManager.getInstance().getPoint();
            if (point != null && point.x > 0 && point.y > 0 && point.x < DisplayUtil.getWindowWidth(getActivity())) {
                new AddCartPointView(mContext)
                        .startPoint(event.getStartPoint())
                        .rootView(getActivity().getWindow().getDecorView())
                        .endPoint(point)
                        .startAnim();
            }
        }
        cartView.setCount(DataHelper.getInstance().getCartCount());
    }

    private void setCartViewPosition() {
        // The target is 36dp from the right edge and 100dp above the bottom. Example: on a
        // 1080x1920 px window where 36dp is 108 px and 100dp is 300 px, the point is (972, 1620).
        int x = DisplayUtil.getWindowWidth(getActivity()) - DisplayUtil.dip2px(mContext, 36);
        int y = DisplayUtil.getWindowHeight(getActivity()) - DisplayUtil.dip2px(mContext, 100);
        ContantManager.getInstance().setPoint(new Point(x, y));
    }

    /**
     * Replaces both location and shopId with the event's values, then reloads, so the chosen shop
     * is sent with the new location.
     */
    @Subscribe
    public void updateLatlng(ChangeLatlngEvent event) {
        showLoading();
        LatLng latLng = event.getLatLng();
        location = String.format("%s,%s", latLng.longitude, latLng.latitude);
        shopId = event.getShopId() + "";
        presenter.startLoad();
    }

    /**
     * Every marquee item opens the same search screen, whatever its position.
     */
    @Override
    public void onItemClick(int position, TextView textView) {
        MobclickAgent.onEvent(mContext, "index_goto_search_commodity");
        readyGo(SearchCommodityActivity.class);
    }

    /**
     * Once a coupon result dialog is dismissed, the flow continues to the device-information
     * check.
     */
    @Override
    public void dimissFinish() {
        checkPermissionPhoneState();
    }

    /**
     * Shows a tappable empty state in place of content. The retry restarts the shared location
     * manager, and a fix then arrives at setLatlng.
     */
    @Override
    public void locationError() {
        dismissLoading();
        toggleShowEmpty("无法获取定位，点击重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The map screen may have taken the location listener meanwhile.
                locationManager.setLocationlistener(IndexFragment.this);
                locationManager.start();
            }
        });
    }
}
