/*
 * Form for resetting a password with phone number, SMS code and new password; the caller reads the
 * three fields, fills in a received code, counts down the resend button and reports success.
 */
package com.solbevan.app.view;

/**
 * 手机号 + 短信验证码 + 密码 的表单（找回密码）
 */
public interface FindPasswordView {

    String getPhoneNumber();

    String getVerifyCode();

    String getPassword();

    /**
     * 填入收到的验证码
     */
    void setVerifyCode(String verifyCode);

    void setGetVerifyCodeButtonEnable(boolean enable);

    /**
     * 重新获取验证码前剩余的秒数
     */
    void setTick(int seconds);

    void setSuccessful();

    void toast(String message, boolean success);
}
