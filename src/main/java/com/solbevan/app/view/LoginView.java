/*
 * Login screen callbacks: filling the user name, confirming a verification code was sent, showing
 * messages, hiding progress, and going home when isAutoLogin asks for it.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.VerifyCode;

/**
 * 登录页
 */
public interface LoginView {

    /**
     * 登录成功后是否进入首页
     */
    boolean isAutoLogin();

    void navigateToHome();

    void setUserName(String userName);

    /**
     * 验证码已发送
     */
    void setVerifyData(VerifyCode verifyCode);

    void toast(String message, boolean success);

    void dismissProgress();
}
