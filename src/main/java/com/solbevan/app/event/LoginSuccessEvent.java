package com.solbevan.app.event;

/**
 * 登录成功
 */

public class LoginSuccessEvent {
}
