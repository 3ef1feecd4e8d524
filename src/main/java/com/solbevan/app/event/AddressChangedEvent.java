/*
 * Event announcing a change to shipping addresses, using the module.bean UserAddress type.
 */
package com.solbevan.app.event;

import com.solbevan.app.module.bean.UserAddress;

/**
 * 收货地址有变化；address 为选中的地址（可为 null）
 */
public class AddressChangedEvent {
    private UserAddress address;

    /**
     * Used when nothing is selected, so getAddress returns null.
     */
    public AddressChangedEvent() {
    }

    public AddressChangedEvent(UserAddress address) {
        this.address = address;
    }

    public UserAddress getAddress() {
        return address;
    }
}
