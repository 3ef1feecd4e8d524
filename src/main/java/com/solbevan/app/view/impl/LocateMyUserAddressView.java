/*
 * Address picker screen that only receives the user's saved addresses from its presenter.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.UserAddress;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface LocateMyUserAddressView extends BaseView {
    void setDatas(List<UserAddress> addresses);

}
