/*
 * Phone-code login screen: the presenter reads the number and code and reports the sent
 * VerifyCode. It then either passes the logged-in Account or signals failure.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Account;
import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.view.BaseView;

public interface LoginView extends BaseView {
    String getPhoneNumber();
    String getVerifyCode();
    void getVerifySuccess(VerifyCode verifyCode);
    void loginSuccess(Account account);
    void loginFail();
}
