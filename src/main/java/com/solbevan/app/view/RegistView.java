/*
 * Registration form: the password-reset form plus a user name field.
 */
package com.solbevan.app.view;

/**
 * 注册：找回密码的表单再加用户名
 */
public interface RegistView extends FindPasswordView {

    String getUserName();
}
