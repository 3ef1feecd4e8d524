/*
 * Event carrying the shipping address the user picked. Its UserAddress is the
 * com.solbevan.app.model type, not the module.bean one.
 */
package com.solbevan.app.event;

import com.solbevan.app.model.UserAddress;

/**
 * 选择收货地址后回传
 */
public class AddressChangeEvent {

    private UserAddress userAddress;

    public AddressChangeEvent(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }
}
