/*
 * Home page that locates the user, asks the server for the nearest shop and shows that shop's
 * items in a pull-to-refresh list. onCreateView inflates the layout once, binds views, registers
 * with EventBus and starts an AMap location request. queryShopByLocation runs on the first
 * successful fix, on each LocationChangedEvent and on each pull-to-refresh, and its Volley
 * response arrives in onResponse. onResponse either fills the adapter and title bar or shows an
 * empty layout with a button, and writes shop values to ACache. onDestroy cancels requests tagged
 * "ad", destroys the location client, unbinds views and unregisters from EventBus.
 */
package com.solbevan.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.android.volley.Response;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.App;
import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.R;
import com.solbevan.app.SearchActivity;
import com.solbevan.app.SearchLocationActivity;
import com.solbevan.app.event.LocationChangedEvent;
import com.solbevan.app.adapter.MainAdapter;
import com.solbevan.app.module.bean.CateIndexShop;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.util.ACache;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.widget.CouponDialog;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import com.solbevan.net.HttpManager;

import java.util.List;

/**
 * Implements both the Volley response listener and the AMap location listener, so the fragment
 * passes itself as the callback to both.
 */
public class MainPageFragment extends BaseFragment implements Response.Listener<ListResult<CateIndexShop>>, AMapLocationListener {
    Logger logger = LoggerFactory.getLogger("MainPageFragment");
    private Unbinder unbinder;
    @BindView(R.id.location_title_bar)
    RelativeLayout locationTitleBar;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    @BindView(R.id.view_title_bg)
    View titleBg;
    @BindView(R.id.view_location_bg)
    View locationBg;
    @BindView(R.id.view_search_bg)
    View serachBg;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_search)
    ImageButton barSearch;


    @BindView(R.id.main_emptylayout)
    EmptyLayout emptyLayout;

    /**
     * 广告高度
     */
    private int adViewHeight = 180;

    /**
     * 标题栏高度
     */
    private int titleViewHeight = 45;
    /**
     * 经纬度
     */
    private double latitude;
    private double longitude;

    /**
     * Holds the last distanceY passed to onScrolled; each callback overwrites it.
     */
    private int distanceY;
    private float refreshHeaderVisibleHeight;

    private View itemHeaderAdView;
    private AMapLocationClient amaplocationClient;
    private MainAdapter pageAdapter;
    private ACache mCache;
    /**
     * Root view kept across onCreateView calls, so the layout, bindings and listeners are built
     * once per fragment instance.
     */
    private View view;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isScrollIdle = true;
    /**
     * Set by pull-to-refresh and cleared in onResponse when the result holds at least one shop.
     */
    private boolean isRefresh = false;

    /**
     * Shows a one-time coupon dialog from JSON cached under "FirstRegCoupon". An empty value or
     * the literal text "null" skips it. Once the coupon is received an empty string is stored, so
     * later calls return early. Until then it reappears on every onCreateView.
     */
    private void getFirstRegCoupon() {
        String coupon = mCache.getAsString("FirstRegCoupon");
        com.zjingchuan.log.Logger.log(coupon);
        if (TextUtils.isEmpty(coupon)||"null".equals(coupon))
            return;

        // A malformed cached string makes Gson throw JsonSyntaxException here.
        final Coupon c = new Gson().fromJson(coupon, Coupon.class);
        new CouponDialog(getContext(), c, new CouponDialog.CouponListener() {
            @Override
            public void onCouponReceived() {
                toast("领取成功", true);
                mCache.put("FirstRegCoupon", "");
            }
        }).show();
    }

    /**
     * Builds a new client each call; location results are delivered to onLocationChanged.
     */
    private void getlocation() {
        amaplocationClient = new AMapLocationClient(getContext());
        amaplocationClient.startLocation();
        amaplocationClient.setLocationListener(this);
    }

    /**
     * Fades title bar layers from the pull-down height or the scroll distance, using 60 as the
     * full-fade distance in both cases.
     */
    private void handleTitleBarColorEvaluate() {
        float fraction;
        com.zjingchuan.log.Logger.log("refreshHeaderVisibleHeight:" + refreshHeaderVisibleHeight);
        com.zjingchuan.log.Logger.log("distanceY:" + distanceY);
        // Applies while the refresh header shows and distanceY is 0. Alpha is 1 - height/60: a
        // height of 30 gives 0.5, and 90 gives -0.5, clamped to 0.
        if (refreshHeaderVisibleHeight > 0 && distanceY == 0) {
            // 下拉刷新头可见时，按可见高度淡出标题栏
            fraction = 1.0f - refreshHeaderVisibleHeight / 60f;
            if (fraction < 0) fraction = 0;
            titleBg.setAlpha(fraction);
            locationTitleBar.setAlpha(fraction);
            layoutBg.setAlpha(fraction);
        } else {
            //滑动偏移
            float offset;
            // Only a distanceY above 5 gives a nonzero offset; exactly 5, smaller and negative
            // values all give 0. For example, 30 gives 0.5, so both backgrounds sit at half alpha
            // and the title color is halfway from transparent to primary.
            if (distanceY > 5) {
                offset = distanceY * 1.0f / 60f;
            } else if (distanceY < 5 && distanceY >= 0) {
                offset = 0;
            } else {
                offset = 0;
            }
            // At distanceY 60 or more the offset reaches 1, which hides both backgrounds and uses
            // solid primary.
            if (offset >= 1) {
                locationBg.setAlpha(0);
                serachBg.setAlpha(0);
                titleBg.setBackgroundColor(getContext().getResources().getColor(R.color.primary));
            } else {
                locationBg.setAlpha(1 - offset);
                serachBg.setAlpha(1 - offset);
                titleBg.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(getContext(), offset, R.color.transparent, R.color.primary));
            }
        }
    }

    /**
     * Re-queries with the stored coordinates, which stay 0.0,0.0 until a fix or event sets them.
     */
    private void requestData() {
        queryShopByLocation(longitude, latitude);
    }

    @OnClick(R.id.bar_title)
    void barTitle() {
        ActivityNavigator.start(getContext(), SearchLocationActivity.class);
    }

    /**
     * Delivered on the main thread. The event's coordinates replace the stored ones, so a later
     * pull-to-refresh reuses them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeLocation(LocationChangedEvent event) {
        if (event != null) {
            longitude = event.getLongitude();
            latitude = event.getLatitude();
            queryShopByLocation(event.getLongitude(), event.getLatitude());
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cache lookup and coupon check run on every call, including when the cached view is
        // reused.
        mCache = ACache.get(getActivity());
        getFirstRegCoupon();
        // On later calls the cached view is reused, so binding, EventBus registration and the
        // location start happen only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_page, container, false);
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            getlocation();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            //adapter
            pageAdapter = new MainAdapter(getActivity(), getFragmentManager());
            //设置动画
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), pageAdapter);
            recyclerView.setAdapter(mLRecyclerViewAdapter);
            // The fragment installs its own LScrollListener to record the scroll distance and to
            // re-query on refresh.
            recyclerView.setRefreshProgressStyle(28);
            recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
                @Override
                public void onScrollUp() {

                }

                @Override
                public void onScrollDown() {

                }

                @Override
                public void onScrolled(int distanceX, int distanceY) {
                    // 滚动距离
                    MainPageFragment.this.distanceY = distanceY;
                }

                @Override
                public void onBottom() {

                }


                // Marks a refresh and re-queries; onResponse calls refreshComplete to close the
                // header.
                @Override
                public void onRefresh() {
                    isRefresh = true;
                    requestData();
                }
            });

        }
        // A reused view can still be attached to its previous container. It is detached here
        // because adding a view that already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the "ad" tag stops Volley from delivering pending shop responses to
        // onResponse after the views are unbound below.
        HttpManager.getInstance().getRequestQueue().cancelAll("ad");
        if (amaplocationClient != null) {
            amaplocationClient.onDestroy();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        pageAdapter = null;

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 is used; other fixes are ignored and the client keeps
        // locating.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Coordinates are cached under "longitude" and "latitude" as well as kept in the
            // fields.
            mCache.put("longitude", aMapLocation.getLongitude());
            mCache.put("latitude", aMapLocation.getLatitude());
            this.longitude = aMapLocation.getLongitude();
            this.latitude = aMapLocation.getLatitude();
            queryShopByLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            // Location stops after the first successful fix. Later position changes arrive through
            // LocationChangedEvent instead.
            amaplocationClient.stopLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResponse(ListResult<CateIndexShop> response) {
        // The progress indicator and refresh header are closed for every outcome before branching.
        dismissProgress();
        recyclerView.refreshComplete();
        if (response.isSuccess()) {

            Gson gson = new Gson();
            // The whole result list is cached as JSON under "IndexCate", even when it is empty.
            mCache.put("IndexCate", gson.toJson(response.getData()));

            // Only the first CateIndexShop is shown. Its items fill the adapter, and its id and
            // name go to the cache and title.
            if (response.getData().size()>=1) {
                if (isRefresh) {
                    isRefresh = false;
                }
                barSearch.setVisibility(View.VISIBLE);
                serachBg.setVisibility(View.VISIBLE);
                emptyLayout.hide();
                CateIndexShop item = response.getData().get(0);
                pageAdapter.setItems(item.getShopItems());
                mCache.put("shop_id", item.getShopId() + "");
                mCache.put("shop_name", item.getShopName() + "");
                barTitle.setText(item.getShopName());
            } else {
                // A successful but empty result hides search, clears the list, writes shop_id "0"
                // and offers a button to FeedbackActivity.
                serachBg.setVisibility(View.GONE);
                barSearch.setVisibility(View.GONE);
                pageAdapter.clear();
                mCache.put("shop_id", "0");
                barTitle.setText("附近没有店铺");
                emptyLayout.setEmptyTypeWithButton(5, "如当前区域暂无服务门店\n请反馈告知我们～", "我要反馈");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        ActivityNavigator.start(getContext(), FeedbackActivity.class);
                    }
                });
            }
        } else {
            // A failed response also writes shop_id "0", but leaves the list unchanged and offers
            // a button to SearchLocationActivity.
            serachBg.setVisibility(View.GONE);
            barSearch.setVisibility(View.GONE);
            mCache.put("shop_id", "0");
            barTitle.setText("定位失败");
            emptyLayout.setEmptyTypeWithButton(2, "定位失败", "打开定位");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    ActivityNavigator.start(getContext(), SearchLocationActivity.class);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求相关资源数据
     */
    public void queryShopByLocation(double longitude, double latitude) {
        // Gson parses the response into List<CateIndexShop> through the TypeToken, and the result
        // is delivered to this fragment's onResponse.
        GsonListRequest<CateIndexShop> request = new GsonListRequest<CateIndexShop>(
                App.getApiUrl("/cate/cate!getIndexCate.action"),
                this, new TypeToken<List<CateIndexShop>>() {
        }.getType());
        // The shared "ad" tag lets onDestroy cancel every request this method queued in one call.
        request.setTag("ad");
        // Longitude comes first: 120.1 and 30.2 are sent as "120.1,30.2".
        request.addParam("location", String.format("%s,%s", longitude, latitude));
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    @OnClick(R.id.bar_search)
    void varSearch() {
        ActivityNavigator.start(getContext(), SearchActivity.class);
    }

}
