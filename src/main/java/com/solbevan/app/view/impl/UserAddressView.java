/*
 * Saved addresses screen: supplies a shop id, receives the user's addresses, and is told when a
 * deletion succeeded.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.UserAddress;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface UserAddressView extends BaseView {
    String getShopId();
    void setData(List<UserAddress> UserAddress);
    void delSuccess();
}
