/*
 * Callbacks for the select, edit and delete actions on one row of a shipping-address list.
 */
package com.solbevan.app.callback;

import com.solbevan.app.module.bean.UserAddress;

/**
 * 收货地址列表里一行的操作
 */
public interface AddressListener {

    void onSelectAddress(UserAddress address);

    void onEditAddress(UserAddress address);

    void onDeleteAddress(UserAddress address);
}
