/*
 * Lets the user choose a location in four ways: tapping an input tip that appears while typing,
 * tapping a history row, searching the typed text with the button, or asking for the device
 * position. Every path ends in saveLocation, which writes the coordinates to ACache, posts a
 * LocationChangedEvent on the default EventBus, hides the progress and closes the screen. Typing
 * fills both the tips list and poiItems, and that list's click handler reads poiItems. Picks from
 * tips or from the device are also inserted into the location table, and loadHistory reads back
 * the newest six rows.
 */
package com.solbevan.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.event.LocationChangedEvent;
import com.solbevan.app.adapter.LocationHistoryAdapter;
import com.solbevan.app.adapter.SimpleListAdapter;
import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.app.module.DatabaseHelper;
import com.solbevan.app.module.bean.LocationBean;
import com.solbevan.app.util.ACache;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.List;

/**
 * The activity registers itself for all four interfaces, so the text, location, geocode and tips
 * callbacks all run on this instance and share its fields.
 */
public class SearchLocationActivity extends TitleActivity implements TextWatcher,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.et_mylocation)
    EditText mylocation;//手动输入地点

    @BindView(R.id.search_listview)
    ListView searchListView;//搜索栏

    @BindView(R.id.tv_loc_mylocation)
    TextView locMyLocation;//定位到我的位置

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回

    @BindView(R.id.lv_location_history)
    ListView locHistory;//定位历史

    @BindView(R.id.btn_search_location)
    Button searchLocation;//地址定位按钮

    /**
     * A new client is created on each tap of the my-location label, and onLocationChanged stops it
     * after an error code or a fix.
     */
    private AMapLocationClient locationClient;//高德sdk定位客户端
    private GeocodeSearch poiSearch;//地址搜索
    private String keyword = "";
    /**
     * Replaced only when a tips reply holds a non-empty list, and indexed by the tips list's click
     * position, so its order must match the adapter rows.
     */
    private List<Tip> poiItems;//搜索到的地址结果集

    //定位历史
    List<LocationBean> historyList = null;

    /**
     * Every listener here is set on a bound view field, so this must run after binding; it ends by
     * starting the history load.
     */
    private void initListeners() {
        mylocation.addTextChangedListener(this);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tip may carry no point; the tap then does nothing, and neither history nor
                // location is saved.
                LatLonPoint latLonPoint = poiItems.get(position).getPoint();
                if (latLonPoint == null) {
                    return;
                }
                //保存历史定位
                LocationBean locationBean = new LocationBean();
                locationBean.setLocword(poiItems.get(position).getName());
                locationBean.setLatitude(poiItems.get(position).getPoint().getLatitude());
                locationBean.setLongitude(poiItems.get(position).getPoint().getLongitude());
                try {
                    // The insert runs on the UI thread that delivers the click, and a SQLException
                    // is only printed, so the location is still applied below.
                    DatabaseHelper.getInstance().getLocationDao().create(locationBean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Longitude comes first, matching saveLocation's parameter order.
                saveLocation(latLonPoint.getLongitude(), latLonPoint.getLatitude());
            }
        });

        locHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // historyList is the same list handed to the history adapter, so the position maps
                // to the tapped row; the size check skips the tap while the list is empty.
                if (historyList.size() > 0) {
                    LocationBean locationBean = historyList.get(position);
                    saveLocation(locationBean.getLongitude(), locationBean.getLatitude());
                }
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the city picker screen.
                ActivityNavigator.start(SearchLocationActivity.this, CityActivity.class);
            }
        });

        loadHistory();
    }

    /**
     * 异步加载历史定位
     */
    private void loadHistory(){
        // The query runs on a background thread, and the adapter is built in onPostExecute,
        // because views may only be touched on the UI thread.
        new AsyncTask<Void, Void, List<LocationBean>>() {

            @Override
            protected List<LocationBean> doInBackground(Void... params) {
                try {
                    // At most 6 rows, the newest first.
                    historyList = DatabaseHelper.getInstance()
                            .getLocationDao().queryBuilder().orderBy("id", false).limit(6L).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // On a SQLException, historyList keeps whatever value it had before (null before
                // any successful load), and that value goes to the adapter.
                return historyList;
            }

            protected void showHistory(List<LocationBean> resultList) {
                // A fresh adapter replaces the old one on each load, so after a new insert the
                // list shows the six rows it has just queried.
                locHistory.setAdapter(new LocationHistoryAdapter
                        (getContext(), resultList, R.layout.loc_history_item));
            }

            @Override
            protected void onPostExecute(List<LocationBean> locationBeans) {
                showHistory(locationBeans);
            }
        }.execute();
    }
    /**
     * 保存用户的定位&发布事件
     *
     * @param longitude
     * @param lantitude
     */
    public void saveLocation(double longitude, double lantitude) {
        // Both coordinates are stored as strings under the keys longitude and latitude, so readers
        // must parse them; for example, the double 23.5 is stored as "23.5".
        ACache mCache = ACache.get(getContext());
        mCache.put("longitude", longitude + "");
        mCache.put("latitude", lantitude + "");
        // The event takes latitude first, the reverse of this method's own parameter order.
        EventBus.getDefault().post(new LocationChangedEvent(lantitude, longitude));
        dismissProgress();
        // Closing the screen here ends every selection path, so callers do not close it
        // themselves.
        ActivityNavigator.close(getContext());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("广州");
        setTitleIcon(R.drawable.ic_down);
        // The geocode client is created once and reused for every search-button query, and its
        // replies arrive in onGeocodeSearched.
        poiSearch = new GeocodeSearch(this);
        poiSearch.setOnGeocodeSearchListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        //可选，设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置是否需要POI列表
        option.setIsNeedLocationPoiList(true);
        //可选，设置定位间隔
        option.setScanSpan(10000);

        initListeners();
    }


    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only result code 1000 is treated as a reply that may carry data; any other code just
        // hides the progress without a message.
        if (rCode == 1000) {
            if (geocodeResult != null &&
                    geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {

                List<GeocodeAddress> geocodeAddresses = geocodeResult.getGeocodeAddressList();
                // Only the first address is used: if three matches come back, the first one's
                // point is saved and the other two are ignored.
                LatLonPoint point = geocodeAddresses.get(0).getLatLonPoint();
                saveLocation(point.getLongitude(), point.getLatitude());
            } else {
                dismissProgress();
                toast("对不起，没有搜索到相关数据！", false);
            }
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    /**
     * 地点搜索
     *
     * @param keyWord
     */
    public void searchByKeyword(String keyWord) {
        // This uses the same fixed city argument "020" as the tips query. The request is
        // asynchronous, so the progress shown by searchLocation stays up until onGeocodeSearched
        // saves the location or hides it.
        GeocodeQuery query = new GeocodeQuery(keyWord, "020");
        poiSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 输入提示回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // A reply with any code other than 1000 leaves both the list and poiItems as they were.
        if (i == 1000) {
            if (list.size() > 0) {
                // poiItems is replaced together with the adapter, so a click position indexes
                // exactly the tips now shown.
                poiItems = list;
                searchListView.setVisibility(View.VISIBLE);
                searchListView.setAdapter(new SimpleListAdapter<Tip>(getContext(), list, R.layout.poisearch_item) {
                    @Override
                    public void convert(ItemHolder holder, Tip tip) {
                        holder.setText(R.id.poisearch_name, tip.getName());
                        holder.setText(R.id.poisearch_address, tip.getAddress());
                    }
                });
            } else {
                // An empty reply hides the list but keeps the previous poiItems.
                searchListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initSdk() {
        // The Baidu map SDK is initialised with the application context rather than the activity.
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text is trimmed first, so input made only of spaces sends nothing. Every change that
        // leaves non-blank text starts its own asynchronous tips request, and each reply comes
        // back through onGetInputtips.
        String keyWord = s.toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            InputtipsQuery query = new InputtipsQuery(
                    keyWord, "020");
            Inputtips locationSearch = new Inputtips(
                    this, query);
            locationSearch.setInputtipsListener(this);
            locationSearch.requestInputtipsAsyn();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick(R.id.btn_search_location)
    void searchLocation() {
        // Every outcome of onGeocodeSearched hides this progress, either directly or through
        // saveLocation.
        showProgress("正在定位...");
        searchByKeyword(mylocation.getText().toString().trim());
    }

    @OnClick(R.id.iv_back)
    void ivBack() {
        ActivityNavigator.close(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tv_loc_mylocation)
    void locMyLocation() {
        showProgress("正在定位...");
        //启动定位
        locationClient = new AMapLocationClient(this);
        locationClient.startLocation();
        locationClient.setLocationListener(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides an open tips list; the screen closes on a press made
        // while the list is hidden.
        if (searchListView.getVisibility() == View.VISIBLE) {
            searchListView.setVisibility(View.GONE);
        } else {
            ActivityNavigator.close(getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // A non-zero error code stops the client and hides the progress without saving anything,
        // while a null location is ignored.
        if (null != aMapLocation && aMapLocation.getErrorCode() != 0) {
            locationClient.stopLocation();
            dismissProgress();
        } else if (null != aMapLocation) {
            locMyLocation.setText(aMapLocation.getPoiName());
            //保存为历史定位
            final LocationBean bean = new LocationBean();
            Logger.debug("getAoiName" + aMapLocation.getAoiName());
            Logger.debug("getPoiName"+aMapLocation.getPoiName());
            Logger.debug("getStreet" + aMapLocation.getStreet());
            bean.setLocword(aMapLocation.getPoiName());
            bean.setLatitude(aMapLocation.getLatitude());
            bean.setLongitude(aMapLocation.getLongitude());
            // The insert runs off the UI thread, and when it finishes it reloads the history list;
            // saveLocation below does not wait for it.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        DatabaseHelper.getInstance().getLocationDao().create(bean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                protected void onSaved(Void aVoid) {
                    loadHistory();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    onSaved(aVoid);
                }
            }.execute();
            // Stopping after the first fix makes each tap a single one-shot lookup.
            locationClient.stopLocation();

            saveLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
