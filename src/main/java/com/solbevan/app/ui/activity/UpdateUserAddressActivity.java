/*
 * Form for creating or editing a delivery address: contact name, phone, sex, door number and a
 * street picked on a map. An existing UserAddress can arrive in the extras and pre-fills the
 * fields; otherwise a blank one is created. The map choice is expected to arrive as an
 * AddressSearchEvent on EventBus, which this screen subscribes to. The region, street, map name
 * and coordinates are copied from it into userAddress. The title bar's right action asks the
 * presenter to save. The presenter reads the form through getEditAddressInfo and getSex, and on
 * success updateAddressSucceed closes the screen.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.event.AddressSearchEvent;
import com.solbevan.app.event.FinishNearbyShopAndLocateEvent;
import com.solbevan.app.model.AddressSearch;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.UpdateUserAddressPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.UpdateUserAddressView;
import com.solbevan.app.widgets.EditTextWithDel;
import com.solbevan.app.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateUserAddressActivity extends BaseSwipeBackActivity
    implements UpdateUserAddressView, TitleBar.TitleBarsRightListener {
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.et_username) EditTextWithDel etUserName;
  @BindView(R.id.layout_male) LinearLayout layoutMale;
  @BindView(R.id.layout_female) LinearLayout layoutFemale;
  @BindView(R.id.cb_male_select) CheckBox cbMale;
  @BindView(R.id.cb_female_select) CheckBox cbFemale;
  @BindView(R.id.et_userphone) EditTextWithDel etUserPhone;
  @BindView(R.id.tv_open_map) TextView tvOpenMap;
  @BindView(R.id.et_door_number) EditTextWithDel etDoorNumber;

  /**
   * Kept with its concrete type so rightAction can call updateAddress. It is set in
   * createPresenter.
   */
  private UpdateUserAddressPresenterImpl presenter;

  private UserAddress userAddress;
  private AddressSearch addressSearch;

  // 1 = male, 0 = female
  private int sex = 1;
  /**
   * Set from the FROMADDUSERADDRESS extra. When true, a successful save also posts a map-refresh
   * event.
   */
  private boolean fromAddress = false;

  @Override public Presenter createPresenter() {
    presenter = new UpdateUserAddressPresenterImpl(this);
    return presenter;
  }

  /**
   * Enables the custom transition, which uses the RIGHT mode below.
   */
  @Override protected boolean toggleOverridePendingTransition() {
    return true;
  }

  @Override protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
    return BaseAppCompatActivity.TransitionMode.RIGHT;
  }

  @Override protected void initViewsAndEvents() {
    // The soft keyboard opens on the name field right away.
    showSoftInput(etUserName.getView());
    titleBar.setTitleBarsRightListener(this);

    // userAddress comes from getBundleExtras. When it is still null, a blank address is created so
    // that getLocation and getEditAddressInfo have an object to fill.
    if (userAddress== null){
     userAddress = new UserAddress();
    } else {
      etUserName.setText(userAddress.getConsignee());
      etUserPhone.setText(userAddress.getMobile());
      etDoorNumber.setText(userAddress.getStorey());
      tvOpenMap.setText(userAddress.getStreet());
      // A stored sex other than 1 or 0 leaves both check boxes unchecked in choiceSex.
      sex = userAddress.getSex();
    }
    choiceSex();
  }

  @OnClick(R.id.layout_male) void choiceMale() {
    sex = 1;
    choiceSex();
  }

  private void choiceSex() {
    // The two boxes mirror sex. For example, sex 0 unchecks male and checks female, so the choice
    // behaves like a single selection.
    cbMale.setChecked(sex == 1);
    cbFemale.setChecked(sex == 0);
  }

  @OnClick(R.id.layout_female) void choiceFemale() {
    sex = 0;
    choiceSex();
  }

  @OnClick(R.id.tv_open_map) void openMap() {
    // A fast second tap is ignored, so the map screen is not opened twice.
    if (!ButtonUtils.isFastDoubleClick()) {
      readyGo(LocateWithMapActivity.class);
    }
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_update_user_address;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    if (extras != null){
      // getParcelable returns null when the key is missing, which leads initViewsAndEvents to
      // create a blank address.
      userAddress = extras.getParcelable("useraddress");
      fromAddress = extras.getBoolean("FROMADDUSERADDRESS",false);
    }
  }

  @Override protected boolean isBindEventBusHere() {
    return true;
  }

  @Override protected View getLoadingTargetView() {
    return null;
  }

  @Override public void rightAction() {
    // The keyboard is hidden before the double-click check, so even an ignored tap hides it.
    hideSoftInput();
    if (!ButtonUtils.isFastDoubleClick()) {
      //保存收货地址
      presenter.updateAddress();
    }
  }

  /**
   * Gives the presenter the activity itself as its Context.
   */
  @Override public Context getContext() {
    return this;
  }

  @Override public void showLoading(String msg) {
    showProgress();
  }

  @Override public void hideLoading() {
    dismissProgress();
  }

  @Override public void showEmpty() {

  }

  @Override public void showError(String error) {

  }

  @Override public void showNetError() {

  }

  /**
   * Current field texts are written into the same userAddress object, so the region and location
   * set by getLocation stay with it. The street is taken from the map label's text at save time.
   */
  @Override public UserAddress getEditAddressInfo() {
    userAddress.setConsignee(StringUtils.getText(etUserName.getView()));
    userAddress.setMobile(StringUtils.getText(etUserPhone.getView()));
    userAddress.setStorey(StringUtils.getText(etDoorNumber.getView()));
    userAddress.setStreet(StringUtils.getText(tvOpenMap));
    return userAddress;
  }

  @Override public int getSex() {
    return sex;
  }

  /**
   * The refresh event is built from addressSearch, which is only set by getLocation. This branch
   * therefore needs a map pick during this screen's life.
   */
  @Override public void updateAddressSucceed() {
    //保存成功
    if (fromAddress){
       //刷新地图
      EventBus.getDefault().post(new FinishNearbyShopAndLocateEvent(new LatLng(addressSearch.getLatLng().latitude,addressSearch.getLatLng().longitude)));
    }
    // Closing the form returns the user to the previous screen.
    finish();
  }

  /**
   * get location event from event bus
   */
  @Subscribe public void getLocation(AddressSearchEvent event) {
    addressSearch = event.getAddressSearch();
    // The label shows the map name, and getEditAddressInfo later reads this label as the street.
    tvOpenMap.setText(addressSearch.getMapName());
    userAddress.setProvince(addressSearch.getProvince());
    userAddress.setCity(addressSearch.getCity());
    userAddress.setDistrict(addressSearch.getDistrict());
    userAddress.setStreet(addressSearch.getStreet());
    userAddress.setMap_name(addressSearch.getMapName());
    // Stored as "longitude,latitude", the reverse of LatLng's order. For example, latitude 39.9
    // and longitude 116.4 give "116.4,39.9".
    userAddress.setLocation(String.format("%s,%s", addressSearch.getLatLng().longitude,
        addressSearch.getLatLng().latitude));
  }


}
