/*
 * Address edit form: supplies the edited address and a sex code, then hears that the update
 * succeeded.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.UserAddress;
import com.solbevan.app.view.BaseView;

public interface UpdateUserAddressView extends BaseView {
    UserAddress getEditAddressInfo();
    int getSex();
    void updateAddressSucceed();
}
