/*
 * Lets the user create or edit a delivery address and saves it to the server with a POST request.
 * initData picks the mode: an "address" extra fills the form for editing, and without one,
 * defaults are set and a location fix starts. Province, city, district and the coordinate string
 * live in addressFields and location. They come from the edited address or the defaults, from
 * LocationHelper fixes in onLocationChanged, and from LocationEvent posts that getLatlonpoint
 * receives. onRightButtonClick checks the form and sends the request, and onResponse passes the
 * reply to onSaveResult.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Tip;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.event.AddressChangedEvent;
import com.solbevan.app.event.LocationEvent;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.module.AddressStore;
import com.solbevan.app.util.LocationHelper;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.widget.AddressSearchActivity;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AddressManagerActivity extends TitleActivity implements Response.Listener, TitleActivity.RightButtonListener, LocationHelper.LocationListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_location)
    TextView etStreet;
    @BindView(R.id.btn_location)
    ImageButton btnLocation;
    @BindView(R.id.et_storey)
    EditText etSorey;
    @BindView(R.id.ll_city_proper)
    AutoLinearLayout cityProper;
    /**
     * The address being edited, or a fresh UserAddress in add mode; its id and default flag go
     * into the save request.
     */
    UserAddress address;
    private LocationHelper locationHelper;
    private String shopId;
    private boolean isNewAddress;
    /**
     * Coordinates as "longitude,latitude", e.g. a fix at 113.3, 23.1 gives "113.3,23.1"; if empty
     * at save time, it falls back to the address's stored location.
     */
    private String location;
    AddressFields addressFields;
    /**
     * Set only by the locate button, so failed fixes from the automatic start in add mode stay
     * silent.
     */
    private boolean locating;
    private Tip poiItem;
    private String addAddressFlag;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so getLatlonpoint receives LocationEvent
        // posts only while the screen is alive.
        EventBus.getDefault().register(this);
        locationHelper = LocationHelper.getInstance(getContext());
        locationHelper.setLocationListener(this);
        addAddressFlag = getIntent().getStringExtra("AddAddress");
        setRightButtonText("保存");
        setRightButtonVisible(true);
        setRightButtonListener(this);
        // Whether this extra is present decides edit or add mode below; shopId is used after a
        // successful save to clear that shop's stored address.
        address = getIntent().getParcelableExtra("address");
        shopId = getIntent().getStringExtra("shopid");
        addressFields=new AddressFields();
        Logger.log(address);
        if (address != null) {
            setTitle("修改收货地址");
            etName.setText(address.getConsignee());
            etMobile.setText(address.getMobile());
            etStreet.setText(address.getStreet());
            etSorey.setText(address.getStorey());
             // District is copied too, so an unchanged edit sends back the same region.
             addressFields.province = address.getProvince();
             addressFields.city = address.getCity();
            addressFields.district=address.getDistrict();
            //如果是添加收货地址,进行定位
        } else {
            isNewAddress = true;
            address = new UserAddress();
            // These defaults go on address and on addressFields, which save sends until a location
            // result or a search result replaces them.
            address.setProvince("广东省");
            address.setCity("广州市");
            addressFields.province = address.getProvince();
            addressFields.city = address.getCity();
            setTitle("添加收货地址");
            locationHelper.start();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null fix with error code 0 updates the form, and it overwrites the street
        // text and all three region fields.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            etStreet.setText(aMapLocation.getPoiName());
            addressFields.setProvince(aMapLocation.getProvince());
            addressFields.setCity(aMapLocation.getCity());
            addressFields.setDistrict(aMapLocation.getDistrict());
            location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        } else {
            if (locating) {
                toast("无法定位当前位置",false);
            }
        }
    }


    /**
     * 保存结果
     */
    public void onSaveResult(ApiResponse<Integer> result) {
        dismissProgress();
        // The server message is toasted either way, with the success flag passed to toast
        // alongside it.
        toast(result.getMsg(), result.isSuccess());
        if (result.isSuccess()) {
            AddressStore.getInstance(getContext()).saveAddress(shopId, (UserAddress) null);//保存地址后，清空该店铺保存的地址
            EventBus.getDefault().post(new AddressChangedEvent());
            ActivityNavigator.close(getContext());
        }
    }

    @Override
    public void onRightButtonClick() {
        // Checks run in the order mobile, mobile format, name, street, storey, and only the first
        // failure is toasted; nothing is sent until all of them pass.
        String mobile = etMobile.getText().toString();
        String consignee = etName.getText().toString();
        String street = etStreet.getText().toString();
        String storey = etSorey.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码",false);
        }else if (!CheckTools.isMobile(mobile)) {
            toast("请输入有效的手机号码:",false);
        }else if (TextUtils.isEmpty(consignee)){
            toast("请输入收货人姓名",false);
        }else if (TextUtils.isEmpty(street)){
            toast("请输入有效的街道地址",false);
        }else if (TextUtils.isEmpty(storey)){
            toast("请输入详细的门牌号码",false);
        } else {

            if (address == null) {
                address = new UserAddress();
            }
            address.setMobile(mobile);
            // Region fields come from addressFields, so a later location or search result wins
            // over the values loaded from the address.
            address.setProvince(addressFields.province);
            address.setCity(addressFields.city);
            address.setDistrict(addressFields.district);
            address.setStreet(street);
            address.setConsignee(consignee);
            // Keeps a fix or search point if one arrived; otherwise reuses the edited address's
            // location.
            if (TextUtils.isEmpty(location)) {
                location = address.getLocation();
            }

            showProgress();
            String url = App.getBaseUrl() + "/useraddress/user-address!update.action";
            ApiRequest request = new ApiRequest<>(Request.Method.POST, url, this, new TypeToken<ApiResponse<Integer>>() {
            }.getType());
            // An id of 0 sends an empty string, e.g. a new address posts id="" while address 42
            // posts id="42".
            request.addParam("id", "" + (address != null && address.getId() != 0 ? address.getId() : ""));
            request.addParam("mobile", mobile);
            request.addParam("province", addressFields.province);
            request.addParam("city", addressFields.city);
            request.addParam("district", address.getDistrict());
            request.addParam("street", street);
            request.addParam("storey", storey);
            request.addParam("consignee", consignee);
            // The default flag is passed through as "1" or "0"; this form does not change it.
            request.addParam("isDefault", address != null && address.isDefault() ? "1" : "0");
            request.addParam("location", location);
            // The reply arrives in onResponse, because this activity was passed as the listener
            // when the request was built.
            HttpManager.getInstance().getRequestQueue().add(request);
        }
    }
    @OnClick(R.id.et_location)
    void etLocation(){
       // Opens the search screen; the form itself changes only when getLatlonpoint receives a
       // LocationEvent.
       ActivityNavigator.start(this, AddressSearchActivity.class);
    }

    /**
     * Runs on the main thread because it writes etStreet. Province and city are fixed regardless
     * of the result. District drops the first six characters of getDistrict(), so a 9-character value keeps
     * its last 3, and fewer than six characters throws StringIndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getLatlonpoint(LocationEvent event){
        poiItem = event.getPoiItem();
        etStreet.setText(poiItem.getName());
        addressFields.setCity("广州市");
        addressFields.setProvince("广东省");
        addressFields.setDistrict(poiItem.getDistrict().substring(6));
        location=poiItem.getPoint().getLongitude()+","+poiItem.getPoint().getLatitude();
        Logger.log("location:"+location);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public Presenter createPresenter() {
        // No presenter: saving goes straight from this activity through the request queue.
        return null;
    }

    @OnClick(R.id.btn_location)
    void location() {
        // Marks the fix as requested by the user, so a failure produces a toast in
        // onLocationChanged.
        locating = true;
        locationHelper.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and leaves the bus so no callback reaches the destroyed views.
        locationHelper.stop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResponse(Object result) {
        // The unchecked cast relies on the TypeToken passed to ApiRequest, which parses replies as
        // ApiResponse<Integer>.
        onSaveResult((ApiResponse<Integer>) result);
    }

    /**
     * Holds the region parts that save sends; they are filled from the edited address, the
     * defaults, fixes or search results, and the last writer wins.
     */
    class AddressFields {
        public String province;
        public String city;
        public String district;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }

}
