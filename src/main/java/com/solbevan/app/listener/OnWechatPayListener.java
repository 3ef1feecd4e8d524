/*
 * Payment outcome callbacks: app not installed, success, failure or cancellation, each with no
 * arguments.
 */
package com.solbevan.app.listener;

public interface OnWechatPayListener {
    void notInstall();
    void onPaySuccess();
    void onPayFailure();
    void onPayCancel();
}
