/*
 * Lets the user pick an address by dragging a map or by typing a keyword, and hands the choice
 * back through EventBus. Both input paths end in an asynchronous POI search, and onPoiSearched
 * rebuilds mDatas, the one list that the adapter and both search callbacks share.
 * initViewsAndEvents either uses the stored location at once or waits for a location fix before
 * init sets up the map, the marker and the camera. When the camera stops moving,
 * onCameraChangeFinish starts a reverse geocode and a POI search of the area around the new
 * center. A list click posts one of two events, chosen by isFromAddUserAddress, and closes the
 * screen.
 */
package com.solbevan.app.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.event.AddressSearchEvent;
import com.solbevan.app.event.FinishNearbyShopAndLocateEvent;
import com.solbevan.app.map.AmapLocationManager;
import com.solbevan.app.model.AddressSearch;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.AddressSearchAdapter;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图上拖动，选择地址
 */
public class LocateWithMapActivity extends BaseSwipeBackActivity implements TextWatcher, PoiSearch.OnPoiSearchListener, AmapLocationManager.Locationlistener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, Inputtips.InputtipsListener {
    /**
     * The binding class fills these views by id; the map view also needs every lifecycle call
     * forwarded to it, as the overrides below do.
     */
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.network_error_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.layout_map)
    RelativeLayout mapLayout;
    @BindView(R.id.loading_progress)
    ImageView imageView;

    /**
     * Created on the first non-empty POI result; later results reuse it by refilling mDatas and
     * notifying it.
     */
    private AddressSearchAdapter addressSearchAdapter;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter and the click handler keep
     * reading the same list.
     */
    private List<AddressSearch> mDatas = new ArrayList<>();
    private AmapLocationManager locationManager;
    /**
     * Map center used for the first camera move and by the fix-location button; it comes from
     * ContantManager or from setLatlng.
     */
    private LatLng myLatLng;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private PoiSearch.Query query;
    /**
     * 是否是从添加用户收货地址跳转过来选择地址
     */
    private boolean isFromAddUserAddress = true;
    private String addressName;
    /**
     * Last camera target, kept for the refresh button; while it is still null, refresh searches
     * the whole city without a bound.
     */
    private LatLonPoint lonPoint;
    private GeocodeSearch geocodeSearch;
    private LatLng mFinalChoosePosition;
    /**
     * Taken from the spinner image in init, so it stays null until init runs; the search start and
     * finish code check for that.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Added only once, at the first myLatLng; later calls to init move only the camera, not the
     * marker.
     */
    private Marker mMarker;
    private List<Tip> tips = new ArrayList<>();
    private InputtipsQuery inputtipsQuery;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map and adapter are released before super, because super unbinds the views and mapView
     * and recyAddress would be null afterwards.
     */
    @Override
    public void onDestroy() {
        mapView.onDestroy();
        recyAddress.setAdapter(null);
        // Last: the base unbinds the views here.
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state on to the map view so it can restore it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        recyAddress.setLayoutManager(new LinearLayoutManager(this));
        // Divider of 0.5 dp, converted to pixels for the current screen density.
        recyAddress.addItemDecoration(new SpacesItemDecoration(0, DisplayUtil.dip2px(this, 0.5f), getResources().getColor(R.color.divider)));
        etSearchContent.addTextChangedListener(this);
        myLatLng = ContantManager.getInstance().getMyLatlng();
        // When there is no stored location, or either coordinate is exactly 0, a fix is requested
        // and init waits for setLatlng. Until then the map, marker and spinner animation are not
        // set up.
        if (myLatLng == null || myLatLng.latitude == 0 || myLatLng.longitude == 0 ) {
            locationManager = AmapLocationManager.getInstance();
            locationManager.setLocationlistener(this);
            locationManager.start();
        } else {
            init();
        }
    }

    /**
     * Safe to call more than once: the animation, map, settings and marker are created only on the
     * first call, while the GeocodeSearch is recreated and the camera moved on every call.
     */
    private void init() {
        imageView.setImageResource(R.drawable.progressbar);
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        }

        if (null == mAMap) {
            mAMap = mapView.getMap();
            mUiSettings = mAMap.getUiSettings();
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setScaleControlsEnabled(true);
            mUiSettings.setLogoPosition(2);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mMarker = mAMap.addMarker(new MarkerOptions().position(myLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.focus))).draggable(true));
        }

        geocodeSearch = new GeocodeSearch(this);
        // Zoom level 20 is also what the fix-location button uses.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 20));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_location_with_map;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isFromAddUserAddress = extras.getBoolean("FROMADDUSERADDRESS");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each non-empty trimmed change starts a keyword search with no bound; text that is empty or
     * only spaces starts nothing and leaves the list as it was.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        KLog.i(newText);

        if (!TextUtils.isEmpty(newText)) {
            doSearchQuery(newText, null);
        }
    }

    /**
     * Keyword suggestions limited to one fixed city; results arrive in onGetInputtips.
     */
    private void inputTipsByKeyword(String newText) {
        inputtipsQuery = new InputtipsQuery(newText, "广州");
        inputtipsQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the spinner and starts an asynchronous search that returns at most 50 items per page.
     * With lp set, the search is limited to a circle of 1500 m around lp. For example, a camera
     * stop sends an empty keyword with a point (nearby places), while typing sends a keyword with
     * null (a search with no bound).
     */
    private void doSearchQuery(String keyWord, LatLonPoint lp) {
        imageView.setVisibility(View.VISIBLE);
        if (animationDrawable != null) {
            animationDrawable.start();
        }

        query = new PoiSearch.Query(keyWord, "", "020");// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (lp != null) {
            // 设置搜索区域为以lp点为圆心，其周围1500米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 1500, true));
        }
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * The spinner is hidden for every result code. Code 1000 replaces the list; code 1804 shows
     * the error layout only if nothing is listed yet; any other code leaves the list and layout
     * unchanged.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        imageView.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

        KLog.i("rcode:" + rcode);
        if (rcode == 1000) {
            // Cleared before the result is checked, so a search with no POIs also empties the list
            // on screen.
            mDatas.clear();
            if (result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                List<PoiItem> poiItems = result.getPois();
                for (PoiItem poiItem : poiItems) {
                    KLog.i(poiItem.getAdName());//区名
                    mDatas.add(new AddressSearch(poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getTitle(), poiItem.getSnippet(), convertToLatLng(poiItem.getLatLonPoint())));
                }
                // At least one item was just added, so this always hides the error layout here.
                mLinearLayout.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
                if (addressSearchAdapter == null) {
                    addressSearchAdapter = new AddressSearchAdapter(this, R.layout.item_address_search, mDatas);
                    // From the add-address flow, the choice is posted as an AddressSearchEvent.
                    // Otherwise an analytics event is recorded, the chosen point is stored as the
                    // app-wide location and a FinishNearbyShopAndLocateEvent is posted. Both
                    // branches close the screen.
                    addressSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            AddressSearch addressSearch = mDatas.get(position);
                            if (isFromAddUserAddress) {
                                EventBus.getDefault().post(new AddressSearchEvent(addressSearch));
                            } else {
                                MobclickAgent.onEvent(mContext, "change_shop_by_map_locate");
                                LatLng center = new LatLng(addressSearch.getLatLng().latitude, addressSearch.getLatLng().longitude);
                                ContantManager.getInstance().setMyLatlng(center);
                                EventBus.getDefault().post(new FinishNearbyShopAndLocateEvent(center));
                            }
                            finish();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    recyAddress.setAdapter(addressSearchAdapter);
                } else {
                    // Each new result starts at the top of the list.
                    recyAddress.scrollToPosition(0);
                    addressSearchAdapter.notifyDataSetChanged();
                }
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                if (addressSearchAdapter != null) {
                    addressSearchAdapter.notifyDataSetChanged();
                }
            }
        } else if (rcode == 1804) {
            mLinearLayout.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * latLonPoint must be non-null; its latitude and longitude are copied into a map LatLng.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Location-fix callback: stores the fix and runs init, which on a repeat call only recreates
     * the geocoder and moves the camera.
     */
    @Override
    public void setLatlng(LatLng latlng) {
        myLatLng = latlng;
        init();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs after each drag or camera move. The new center becomes the chosen position, and a
     * reverse geocode plus a nearby search with an empty keyword start for it, so the list shows
     * places around the spot under the marker.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mFinalChoosePosition = cameraPosition.target;
        KLog.i("拖动地图 Finish 经度：" + mFinalChoosePosition.longitude
                + "_纬度：" + mFinalChoosePosition.latitude);

        getAddress(cameraPosition.target);

        // Stored so that btnRefresh can repeat this same bounded search.
        lonPoint = new LatLonPoint(mFinalChoosePosition.latitude, mFinalChoosePosition.longitude);
        doSearchQuery("", lonPoint);
    }

    private void getAddress(LatLng latlon) {
        // Reverse-geocodes within 200 m of the point; geocodeSearch exists only after init, which
        // is also where the camera listener is set.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlon.latitude, latlon.longitude), 200, GeocodeSearch.AMAP);//逆转地里编码
        geocodeSearch.getFromLocationAsyn(query);
    }

    @OnClick(R.id.img_back)
    void imgBack() {
        finish();
    }

    @OnClick(R.id.img_fix_location)
    void imgFixLocation() {
        // Has no effect before init has created the map; afterwards it returns to myLatLng at zoom
        // 20.
        if (mAMap != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 20));
        }
    }

    @OnClick(R.id.btn_refresh)
    void btnRefresh() {
        // Repeats the last nearby search, or searches the whole city if the camera has not stopped
        // yet.
        doSearchQuery("", lonPoint);
    }

    @OnClick(R.id.et_search_content)
    void etSearchContent() {
        // Switches to search mode: the map is hidden, the search button shown, and the field made
        // focusable before the keyboard opens.
        mapLayout.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        etSearchContent.setFocusable(true);
        etSearchContent.setFocusableInTouchMode(true);
        showSoftInput(etSearchContent);
    }

    @OnClick(R.id.tv_search)
    void tvSearch() {
        String content = etSearchContent.getText().toString();
    }

    /**
     * Replaces tips and mDatas, keeping only tips that have both a point and a non-empty name, and
     * fills province and city with fixed values. addressSearchAdapter must already exist, which
     * happens only after a non-empty POI result.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        tips.clear();
        tips.addAll(list);
        mDatas.clear();
        for (int j = 0; j < tips.size(); j ++) {
            Tip t = tips.get(j);
            if (t.getPoint() != null && !StringUtils.isEmpty(t.getName())) {
                mDatas.add(new AddressSearch("广东省", "广州市", t.getName(), t.getAddress(), t.getDistrict(), convertToLatLng(t.getPoint())));
            }
        }
        addressSearchAdapter.notifyDataSetChanged();
    }
}
