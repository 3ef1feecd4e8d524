/*
 * Account screen callbacks for an update URL, a new user name and a finished logout.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.view.BaseView;

public interface AccountView extends BaseView {
    void updateSuccess(String url);
    void updateUserName(String userName);
    void loginOutSuccess();
}
