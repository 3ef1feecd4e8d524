/*
 * Wraps a list of UserAddress entries, which getAddress returns as it stands.
 */
package com.solbevan.app.model;

import java.util.List;

/**
 * 收货地址列表
 */

public class AddressWrapper {
    private List<UserAddress> address;

    public List<UserAddress> getAddress() {
        return address;
    }
}
