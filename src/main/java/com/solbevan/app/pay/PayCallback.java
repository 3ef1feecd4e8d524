/*
 * Reports one payment outcome as a code plus a message to show.
 */
package com.solbevan.app.pay;

/**
 * 支付结果：code 0 成功，-2 没有安装支付宝，-3 没有安装微信，其它为失败；message 为说明
 */
public interface PayCallback {

    void onPayResult(int code, String message);
}
