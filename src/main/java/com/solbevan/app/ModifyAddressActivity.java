/*
 * Screen for adding or editing a delivery address. initData fills the area from the current
 * location and, if the intent carries an "address", fills the form from it. doSubmit validates the
 * fields in order, copies them and the location's province, city and district into the address,
 * and posts them to the update endpoint. The activity is the Volley listener, so onResponse passes
 * the reply to handleUpdateResult, which stores the returned id, saves the address locally under
 * the shop id and closes the screen. The location and address fields carry state between these
 * steps.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.amap.api.location.AMapLocation;
import com.solbevan.app.module.AddressStore;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.util.ACache;
import com.solbevan.app.util.LocationHelper;
import com.solbevan.app.util.CheckTools;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.solbevan.net.HttpManager;

/**
 * 编辑收货地址
 */
public class ModifyAddressActivity extends TitleActivity implements Response.Listener {
    /**
     * Read once when the activity object is built; shopId is the key handleUpdateResult saves the
     * address under.
     */
    private ACache userStore = ACache.get(getContext());
    private String shopId = userStore.getAsString("shop_id");
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.et_storey)
    EditText etStorey;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.btn_location)
    ImageButton btnLocation;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;


    /**
     * Last fix from LocationHelper. doSubmit refuses to submit while it is null, and its province,
     * city and district are what gets sent, not the text shown in area.
     */
    private AMapLocation location;
    /**
     * Null when adding a new address until doSubmit creates it; handleUpdateResult then sets its
     * id.
     */
    private UserAddress address;

    private void showLocation(AMapLocation location) {
        // Joined with single spaces, e.g. province, city and district become "P C D"; this text is
        // only shown, never parsed back.
        area.setText(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
        etLocation.setText(location.getDescription());
        //将光标移动到文本末尾
        etLocation.setSelection(etLocation.getText().length());
    }

    private void showAddress(UserAddress address) {
        Logger.log(address.toString());
        area.setText(address.getProvince() + " " + address.getCity() + " " + address.getDistrict());
        // The street goes into etLocation, the same field doSubmit reads back as the street.
        etLocation.setText(address.getStreet());
        etName.setText(address.getConsignee());
        etMobile.setText(address.getMobile());
        etStorey.setText(address.getStorey());
        cbDefault.setChecked(address.isDefault());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null when no fix is available yet; the form still opens, with a placeholder in
        // the area text.
        location = LocationHelper.getInstance(getApplicationContext()).getLocation();
        if (location != null) {
            showLocation(location);
        } else {
            area.setText("无法定位");
        }
        // The caller passes the address as a Parcelable extra keyed "address"; if it is absent the
        // screen works in add mode, and the title follows.
        address = getIntent().getParcelableExtra("address");
        setTitle(address == null ? "新增地址" : "编辑地址");
        if (address != null) {
            showAddress(address);
        }
        //将光标移动到文本末尾
        etStorey.setSelection(etStorey.getText().length());
    }

    /**
     * On success the response data is taken as the address id, so a new address gets its server id
     * before being saved locally under shopId. On failure the server message is toasted and the
     * screen stays open, so the user can submit again.
     */
    public void handleUpdateResult(ApiResponse<Integer> result) {
        dismissProgress();
        if (result.isSuccess()) {
            address.setId(result.getData());
            AddressStore.getInstance(this).saveAddress(shopId, address);
            finish();
        } else {
            toast(result.getMsg());
        }
    }

    @OnClick(R.id.btn_location)
    void doLocation() {
        // If no fix is available, the previous location and the form text stay unchanged.
        location = LocationHelper.getInstance(this).getLocation();
        if (location != null) {
            showLocation(location);
        }
    }

    @OnClick(R.id.btn_submit)
    void doSubmit() {
        String mobile = etMobile.getText().toString();
        String name = etName.getText().toString();
        String street = etLocation.getText().toString();
        String storey = etStorey.getText().toString();
        boolean isDefault = cbDefault.isChecked();

        // Checks run in this order and only the first failure is toasted; nothing is sent unless a
        // location exists, the mobile is valid and name, street and storey are all non-empty.
        if (location == null) {
            toast("无法定位当前地址");
        } else if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
        } else if (!CheckTools.isMobile(mobile)) {
            toast("请输入有效的手机号码");
        } else if (TextUtils.isEmpty(name)) {
            toast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(street)) {
            toast("请输入有效的街道地址");
        } else if (TextUtils.isEmpty(storey)) {
            toast("请输入详细的门牌号码");
        } else {
            if (address == null) {
                address = new UserAddress();
            }
            address.setMobile(mobile);
            address.setProvince(location.getProvince());
            address.setCity(location.getCity());
            address.setDistrict(location.getDistrict());
            address.setStreet(street);
            address.setConsignee(name);
            address.setStorey(storey);
            // Stored as 1 or 0, the same encoding sent in the isDefault parameter.
            address.setIsDefault(isDefault ? 1 : 0);

            // Stays visible until handleUpdateResult dismisses it.
            showProgress();

            String url = App.getBaseUrl() + "/useraddress/user-address!update.action";
            ApiRequest request = new ApiRequest<>(Request.Method.POST, url, this,
                    new TypeToken<ApiResponse<Integer>>() {
                    }.getType());
            // The id is sent empty when the address has no id yet (0), as for a new address,
            // otherwise as its decimal string, e.g. 42 becomes "42".
            request.addParam("id", address != null && address.getId() != 0 ? ("" + address.getId()) : "");
            request.addParam("mobile", mobile);
            request.addParam("province", location.getProvince());
            request.addParam("city", location.getCity());
            request.addParam("district", location.getDistrict());
            request.addParam("street", street);
            request.addParam("storey", storey);
            request.addParam("consignee", name);
            request.addParam("isDefault", isDefault ? "1" : "0");

            // Once queued, the reply comes back through onResponse on this activity.
            HttpManager.getInstance().getRequestQueue().add(request);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public Presenter createPresenter() {
        // No MVP presenter is used; this screen builds and queues its request itself.
        return null;
    }

    @Override
    public void onResponse(Object response) {
        // The cast matches the ApiResponse<Integer> type token the request was built with in
        // doSubmit.
        handleUpdateResult((ApiResponse<Integer>) response);
    }
}
