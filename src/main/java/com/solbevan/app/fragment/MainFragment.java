/*
 * Shows the home screen for the nearest shop. It gets a location fix, posts the coordinates to the
 * index-category endpoint, and renders the first returned shop's categories in a pull-to-refresh
 * list, or else an empty or error layout. Every query path (first fix, picked shop, location
 * event, login event, refresh, retry button) goes through queryShopByLocation, which also
 * refreshes the nearby-shop list that the two shop pickers read. The longitude and latitude
 * fields, the ACache entries and CartManager's shop id are shared state that these paths update
 * before querying and that onResponse updates again. Scrolling sets the title bar's transparency
 * from the position of one list row.
 */
package com.solbevan.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.solbevan.app.App;
import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.R;
import com.solbevan.app.SearchActivity;
import com.solbevan.app.SearchLocationActivity;
import com.solbevan.app.event.LocationChangedEvent;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.event.ShopSwitchedEvent;
import com.solbevan.app.adapter.CateItemAdapter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.DatabaseHelper;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.entity.ShopInformation;
import com.solbevan.app.module.bean.CateIndexShop;
import com.solbevan.app.module.bean.CateLimit;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.module.bean.ShopInfo;
import com.solbevan.app.module.bean.ShopItems;
import com.solbevan.app.util.ACache;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.view.HeaderAdViewView;
import com.solbevan.app.view.MainFooterView;
import com.solbevan.app.view.SmoothListView.SmoothListView;
import com.solbevan.app.widget.CouponDialog;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widget.ShopListDialog;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.solbevan.util.ActivityNavigator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;
import com.solbevan.net.HttpManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for index-category responses, location callbacks and the list's refresh and
 * load-more callbacks, so all three feed the same fields.
 */
public class MainFragment extends BaseFragment implements Response.Listener<ListResult<CateIndexShop>>, com.amap.api.location.AMapLocationListener, SmoothListView.SmoothListViewListener {
    /**
     * 滑动停止
     */
    private boolean isScrollIdle = true;
    /**
     * 头部广告View
     */
    private HeaderAdViewView listViewAdHeaderView;
    /**
     * The list row whose top offset drives the title bar; it is captured once in onScroll and then
     * measured on every later scroll.
     */
    private View itemHeaderAdView;
    /**
     * Top of the tracked row after px2dip: positive while the row sits below the list top,
     * negative once it has scrolled past.
     */
    private int adViewTopSpace;
    /**
     * Starting value, replaced in onScroll by the tracked row's height. Together with
     * titleViewHeight it sets the scroll span over which the bar turns opaque: with these
     * defaults, 180 - 50 = 130.
     */
    private int adViewHeight = 180;
    private int titleViewHeight = 50;
    /**
     * Root view kept across onCreateView calls so the fragment reuses one inflated layout.
     */
    private View view;
    /**
     * Two progress dialogs are used. loadingDialog is shown on first creation and on retry;
     * loadingProgress is shown when a shop is picked in the title picker or a location event
     * arrives. onResponse dismisses both.
     */
    private CustomProgress loadingProgress;
    private Dialog loadingDialog;
    /**
     * 标题View
     */
    private Unbinder unbinder;
    @BindView(R.id.view_title_bg)
    View titleBg;
    /**
     * 列表
     */
    @BindView(R.id.listview)
    SmoothListView smoothListView;
    private CateItemAdapter adapter;
    private CateIndexShop cateIndexShop;
    /**
     * Replaced by each successful getNearbyShop response and read by the barTitle and nearBy
     * pickers.
     */
    private List<ShopInfo> shopInfoList = new ArrayList<ShopInfo>();
    @BindView(R.id.location_title_bar)
    RelativeLayout locationTitleBar;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_search)
    ImageView barSearch;
    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    @BindView(R.id.iv_nearby)
    ImageView ivNearBy;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    private ACache mCache;
    private ShopInformation shopInformation;
    /**
     * 地图定位
     */
    private AMapLocationClient amaplocationClient;
    /**
     * Coordinates of the current shop or fix. Each caller sets them before querying, and refresh,
     * login and retry query with them. Both stay 0.0 until the first fix, selection or event.
     */
    private double longitude, latitude;
    @BindView(R.id.view_location_bg)
    View locationBg;
    @BindView(R.id.view_search_bg)
    View serachBg;
    @BindView(R.id.main_emptylayout)
    EmptyLayout emptyLayout;
    private MainFooterView mainFooterView;

    /**
     * Shows a coupon dialog only when the cached value is non-empty, is not the text "null", and a
     * user is logged in; the cached string is parsed as Coupon JSON. Once the coupon is received,
     * the entry is overwritten with an empty string, which the isEmpty check rejects on later
     * calls.
     */
    private void getFirstRegCoupon() {
        String d = mCache.getAsString("FirstRegCoupon");
        Logger.log(d);
        if (!TextUtils.isEmpty(d) && !"null".equals(d)) {
            if (UserSession.getInstance().isLogin()) {
                Coupon coupon = new Gson().fromJson(d, Coupon.class);
                new CouponDialog(getContext(), coupon, new CouponDialog.CouponListener() {
                    @Override
                    public void onCouponReceived() {
                        toast("领取成功", true);
                        mCache.put("FirstRegCoupon", "");
                    }
                }).show();
            }
        }
    }

    /**
     * Posts the current field coordinates as "longitude,latitude" and replaces shopInfoList only
     * on a successful response; otherwise the previous list stays for the pickers. The request has
     * no tag, so onDestroy's cancelAll("ad") leaves it running.
     */
    private void getNearbyShop() {
        ApiRequest apiRequest = new ApiRequest<List<ShopInfo>>(Request.Method.POST, App.getApiUrl("/shopuser/shop-user!listNearbyShops.action"), new Response.Listener<ApiResponse<List<ShopInfo>>>() {
            @Override
            public void onResponse(ApiResponse<List<ShopInfo>> response) {
                if (response.isSuccess()) {
                    shopInfoList = response.getData();
                }
            }
        }, new TypeToken<ApiResponse<List<ShopInfo>>>() {
        }.getType());
        apiRequest.addParam("location", String.format("%s,%s", longitude, latitude));
        HttpManager.getInstance().getRequestQueue().add(apiRequest);
    }

    /**
     * Creates and starts a new location client. Fixes arrive in onLocationChanged, which stops the
     * client after the first successful one.
     */
    private void getlocation() {
        amaplocationClient = new AMapLocationClient(getContext());
        amaplocationClient.startLocation();
        amaplocationClient.setLocationListener(this);
    }

    /**
     * Maps the tracked row's offset to title bar transparency. While the offset is positive, it is
     * divided by 60 and subtracted from 1, floored at 0: an offset of 30 gives alpha 0.5, and 60
     * or more gives 0 for the title, location bar and layout backgrounds.
     */
    private void handleTitleBarColorEvaluate() {
        float fraction;
        if (adViewTopSpace > 0) {
            fraction = (float) adViewTopSpace * 1.0f / 60.0f;
            fraction = 1.0f - fraction;
            fraction = fraction < 0.0f ? 0 : fraction;
            titleBg.setAlpha(fraction);
            locationTitleBar.setAlpha(fraction);
            layoutBg.setAlpha(fraction);
        } else {
            // Once the row has scrolled past the top, the scrolled distance is divided by
            // adViewHeight - titleViewHeight and clamped to 0..1. With the defaults, an offset of
            // -65 gives 65/130 = 0.5: the location and search backgrounds sit at alpha 0.5 and the
            // title color is halfway from transparent to primary. At -130 or beyond the bar is
            // fully primary.
            fraction = (float) Math.abs(adViewTopSpace) * 1.0f / (adViewHeight - titleViewHeight);
            fraction = fraction < 0.0f ? 0.0f : fraction > 1.0f ? 1.0f : fraction;
            titleBg.setAlpha(1f);
            if (fraction >= 1) {
                locationBg.setAlpha(0);
                serachBg.setAlpha(0);
                titleBg.setBackgroundColor(getContext().getResources().getColor(R.color.primary));
            } else {
                locationBg.setAlpha(1 - fraction);
                serachBg.setAlpha(1 - fraction);
                Logger.log(1 - fraction);
                titleBg.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(getContext(), fraction, R.color.transparent, R.color.primary));
            }
        }
    }

    /**
     * Shows loadingDialog until the first onResponse and attaches the header and footer views to
     * the list. Pull-to-refresh is enabled and load-more is disabled, which matches the empty
     * onLoadMore. A scroll listener drives the title bar.
     */
    private void initView() {
        loadingDialog = new CustomProgress(getContext());
        loadingProgress = new CustomProgress(getContext());
        loadingDialog.show();
        listViewAdHeaderView = new HeaderAdViewView(getActivity());
        listViewAdHeaderView.attachToList(smoothListView);
        mainFooterView = new MainFooterView(getActivity());
        mainFooterView.attachToList(smoothListView);

        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.SmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A scroll state of 0 is AbsListView.SCROLL_STATE_IDLE.
                isScrollIdle = scrollState == 0;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Updates run while the list moves, or while idle only if the tracked row is at or
                // below the top. A list that has settled after scrolling past the row therefore
                // stops recomputing.
                if (!isScrollIdle || adViewTopSpace >= 0) {
                    if (itemHeaderAdView == null) {
                        // With firstVisibleItem 0 this picks child index 1. At position 2 or more
                        // the index is negative and getChildAt returns null, so capture is retried
                        // on a later scroll.
                        itemHeaderAdView = smoothListView.getChildAt(1 - firstVisibleItem);
                    }
                    if (itemHeaderAdView != null) {
                        adViewTopSpace = DisplayUtil.px2dip(getContext(), itemHeaderAdView.getTop());
                        adViewHeight = DisplayUtil.px2dip(getContext(), itemHeaderAdView.getHeight());
                    }
                    handleTitleBarColorEvaluate();
                }
            }

            @Override
            public void onHeaderAttached(View header) {

            }
        });
    }

    /**
     * Opens a picker over the last nearby-shop list. Choosing a shop makes it current: the
     * coordinate fields, the cached location and shop entries, and CartManager's shop id are all
     * updated before its index data is queried. onResponse then overwrites the shop id and name
     * from the first returned shop.
     */
    @OnClick(R.id.bar_title)
    void barTitle() {
        if (shopInfoList != null && shopInfoList.size() > 0) {
            final ShopListDialog dialog = new ShopListDialog(getContext(), shopInfoList);
            dialog.setShopSelectListener(new ShopListDialog.ShopSelectListener() {
                @Override
                public void onShopSelected(final ShopInfo shopInfo) {
                    Logger.log(shopInfo);
                    barTitle.setText(shopInfo.getShopName());
                    longitude = shopInfo.getLongitude();
                    latitude = shopInfo.getLatitude();

                    mCache.put("longitude", "" + shopInfo.getLongitude());
                    mCache.put("latitude", "" + shopInfo.getLatitude());
                    mCache.put("shop_id", "" + shopInfo.getId());
                    mCache.put("shop_name", "" + shopInfo.getShopName());
                    loadingProgress.show();
                    CartManager.getInstance().setShopId("" + shopInfo.getId());
                    queryShopByLocation(shopInfo.getLongitude(), shopInfo.getLatitude());
                }
            });
            dialog.show();
        } else {
            toast("附近没有更多店铺", false);
        }
    }

    /**
     * Delivered on the main thread. Adopts the event's coordinates as current and re-queries,
     * showing loadingProgress until onResponse dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeLocation(LocationChangedEvent locationChangedEvent) {
        if (locationChangedEvent != null) {
            loadingProgress.show();
            longitude = locationChangedEvent.getLongitude();
            latitude = locationChangedEvent.getLatitude();
            queryShopByLocation(locationChangedEvent.getLongitude(), locationChangedEvent.getLatitude());
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.iv_location)
    void ivLocation() {
        ActivityNavigator.start(getContext(), SearchLocationActivity.class);
    }

    /**
     * Re-queries with the current field coordinates after a login; before any fix, selection or
     * event they are 0.0, so the request sends "0.0,0.0".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginUpdateIndexCate(LoginSuccessEvent loginEvent) {
        queryShopByLocation(longitude, latitude);
    }

    /**
     * Same selection flow as barTitle with two differences. Progress is shown through showProgress
     * with a message, which onResponse closes with dismissProgress. A ShopSwitchedEvent is also
     * posted before the query starts.
     */
    @OnClick(R.id.iv_nearby)
    void nearBy() {
        if (shopInfoList != null && shopInfoList.size() > 0) {
            final ShopListDialog dialog = new ShopListDialog(getContext(), shopInfoList);
            dialog.setShopSelectListener(new ShopListDialog.ShopSelectListener() {
                @Override
                public void onShopSelected(final ShopInfo shopInfo) {
                    Logger.log(shopInfo);
                    barTitle.setText(shopInfo.getShopName());
                    longitude = shopInfo.getLongitude();
                    latitude = shopInfo.getLatitude();

                    mCache.put("longitude", shopInfo.getLongitude());
                    mCache.put("latitude", shopInfo.getLatitude());
                    mCache.put("shop_id", "" + shopInfo.getId());
                    mCache.put("shop_name", "" + shopInfo.getShopName());
                    showProgress("正在切换店铺...");
                    CartManager.getInstance().setShopId("" + shopInfo.getId());

                    EventBus.getDefault().post(new ShopSwitchedEvent());
                    queryShopByLocation(shopInfo.getLongitude(), shopInfo.getLatitude());
                }
            });
            dialog.show();
        } else {
            toast("附近没有更多店铺", false);
        }
    }

    /**
     * The inflated root is cached in view, so binding, EventBus registration, the location start
     * and initView run only on the first call. Later calls reuse the same view and first detach it
     * from any previous parent, since a view that already has a parent cannot be added to another
     * container. The coupon check runs on every call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCache = ACache.get(getActivity());
        getFirstRegCoupon();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main, container, false);
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            getlocation();
            initView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Cancels pending requests tagged "ad" (the index queries), then releases the bindings, the
     * EventBus subscription and the location client. unbinder and amaplocationClient are set only
     * by the first onCreateView, so this depends on that call having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpManager.getInstance().getRequestQueue().cancelAll("ad");
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        amaplocationClient.stopLocation();
    }

    @Override
    public void onLoadMore() {
        // 不用响应
    }

    /**
     * Only a non-null fix with error code 0 is used; other callbacks are ignored and the client
     * keeps running. A good fix updates the cached and field coordinates and CartManager's
     * location string (for example "120.15,30.28"), then queries.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mCache.put("longitude", aMapLocation.getLongitude());
            mCache.put("latitude", aMapLocation.getLatitude());
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            CartManager.setLocation(String.format("%s,%s", longitude, latitude));
            queryShopByLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            // Updates stop after the first successful fix, so automatic location runs once per view
            // creation.
            amaplocationClient.stopLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh re-queries the current coordinates; onResponse calls stopRefresh to end the
     * refresh state.
     */
    @Override
    public void onRefresh() {
        queryShopByLocation(longitude, latitude);
    }

    /**
     * Dismisses every loading indicator and the refresh state first, whatever the outcome. It then
     * picks one of three layouts: no shop (success with an empty list), the first shop's
     * categories, or a network-error layout with a retry button. The first two cache the raw list
     * under "IndexCate". The no-shop and error cases reset the shop id to "0" in both CartManager
     * and the cache.
     */
    @Override
    public void onResponse(ListResult<CateIndexShop> cateIndexShopListResult) {
        loadingDialog.dismiss();
        loadingProgress.dismiss();
        smoothListView.stopRefresh();
        dismissProgress();
        Logger.log("-----");
        if (cateIndexShopListResult.isSuccess()) {
            emptyLayout.hide();
            Gson gson = new Gson();
            mCache.put("IndexCate", gson.toJson(cateIndexShopListResult.getData()));
            // An empty result means no shop serves this location: search and list are hidden, and
            // the empty layout's button opens the feedback screen.
            if (cateIndexShopListResult.getData().size() < 1) {
                CartManager.getInstance().setShopId("0");
                serachBg.setVisibility(View.GONE);
                barSearch.setVisibility(View.GONE);
                mCache.put("shop_id", "0");
                barTitle.setText("附近没有店铺");
                smoothListView.setVisibility(View.GONE);
                emptyLayout.setEmptyTypeWithButton(5, "如当前区域暂无服务门店\n请反馈告知我们～", "我要反馈");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        ActivityNavigator.start(getContext(), FeedbackActivity.class);
                    }
                });
            } else {
                barSearch.setVisibility(View.VISIBLE);
                serachBg.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.VISIBLE);
                // Only the first returned shop is shown; its id becomes CartManager's shop id and
                // the header's shop.
                cateIndexShop = cateIndexShopListResult.getData().get(0);
                CartManager.getInstance().setShopId("" + cateIndexShop.getShopId());
                listViewAdHeaderView.bindShop("" + cateIndexShop.getShopId());
                shopInformation = new ShopInformation();
                shopInformation.setDeliveryTime(cateIndexShop.getDeliveryTime());// 送货时间
                shopInformation.setShopName(cateIndexShop.getShopName());
                shopInformation.setShopId(cateIndexShop.getShopId());
                shopInformation.setTelephone(cateIndexShop.getTelephone());
                // A failed insert is only printed, and the list is still shown.
                try {
                    DatabaseHelper.getInstance().getDao().create(shopInformation);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Categories mapped to true in CartManager.cateLimitMap get their items marked not
                // buyable. The lookup key is a fresh CateLimit holding the category and shop ids,
                // so it matches only if CateLimit's equality compares those fields. Within a
                // flagged category, only items whose own cate id equals the category id are
                // changed.
                Map<CateLimit, Boolean> map = CartManager.cateLimitMap;
                if (cateIndexShop.getShopItems() != null && cateIndexShop.getShopItems().size() > 0) {
                    for (ShopItems cate : cateIndexShop.getShopItems()) {
                        CateLimit limit = new CateLimit();
                        limit.setCateId(cate.getId());
                        limit.setShopId(cateIndexShop.getShopId());
                        Boolean bool = map.get(limit);
                        if (bool != null && bool) {
                            for (Commodity commodity : cate.getItems()) {
                                if (commodity.getCateId() == cate.getId()) {
                                    commodity.setBuy(false);
                                }
                            }
                        }
                    }
                    // The adapter is replaced only when there are categories; with none, the list
                    // keeps whatever adapter it had.
                    adapter = new CateItemAdapter(getContext(), cateIndexShop.getShopItems(), R.layout.main_item_commodity_layer);
                    smoothListView.setAdapter(adapter);
                }
                mCache.put("shop_id", "" + cateIndexShop.getShopId());
                mCache.put("shop_name", "" + cateIndexShop.getShopName());
                barTitle.setText(cateIndexShop.getShopName());
            }
        } else {
            // A failed result clears the current shop (id "0"). The retry button hides the layout,
            // shows loadingDialog and re-queries the same field coordinates.
            CartManager.getInstance().setShopId("0");
            serachBg.setVisibility(View.GONE);
            barSearch.setVisibility(View.GONE);
            smoothListView.setVisibility(View.GONE);
            mCache.put("shop_id", "0");
            barTitle.setText("网络错误");
            emptyLayout.setEmptyTypeWithButton(4, "咦～好像有人踩到网线了...", "刷新页面");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    emptyLayout.hide();
                    loadingDialog.show();
                    queryShopByLocation(longitude, latitude);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Queues the index-category request with this fragment as the response listener. The request
     * is tagged "ad" so onDestroy can cancel it, and its location parameter is
     * "longitude,latitude". getNearbyShop then reads the coordinate fields, which every caller
     * sets to these same values beforehand.
     */
    public void queryShopByLocation(double longitude, double latitude) {
        GsonListRequest<CateIndexShop> gsonRequest = new GsonListRequest<CateIndexShop>(App.getApiUrl("/cate/cate!getIndexCate.action"), this, new TypeToken<List<CateIndexShop>>() {
        }.getType());
        gsonRequest.setTag("ad");
        gsonRequest.addParam("location", String.format("%s,%s", longitude, latitude));
        HttpManager.getInstance().getRequestQueue().add(gsonRequest);
        getNearbyShop();
    }

    @OnClick(R.id.view_search)
    void varSearch() {
        ActivityNavigator.start(getContext(), SearchActivity.class);
    }
}
