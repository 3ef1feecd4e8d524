/*
 * Mobile binding screen: the presenter reads the phone number and typed code from it, then reports
 * code-request and binding results through paired success and fail callbacks.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.view.BaseView;

public interface BindingMobileView extends BaseView{
    String getPhoneNumber();
    String getVerifyCode();
    void getVerifyCodeSuccess(VerifyCode verifyCode);
    void getVerifyCodeFail(String msg);
    void bindingMobileSuccess();
    void bindingMobileFail(String msg);
}
