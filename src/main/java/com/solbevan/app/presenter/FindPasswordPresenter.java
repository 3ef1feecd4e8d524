/*
 * Runs the forgot-password form. Requesting a code disables the send button for a 60-second
 * countdown and asks the SMS endpoint for a code for the phone number. submit then sends the
 * phone, code and new password together, and both calls read the form fields at the moment they
 * are made.
 */
package com.solbevan.app.presenter;

import android.os.CountDownTimer;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.VerifyCode;
import com.solbevan.app.view.FindPasswordView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 找回密码：发送验证码（60 秒后可重发），提交新密码
 */
public class FindPasswordPresenter implements Presenter {

    private final FindPasswordView view;

    public FindPasswordPresenter(FindPasswordView view) {
        this.view = view;
    }

    /**
     * Same as requestVerifyCode(true), so a returned code is filled into the form.
     */
    public void requestVerifyCode() {
        requestVerifyCode(true);
    }

    /**
     * fillCode 为 true 时把服务器返回的验证码填入表单
     */
    public void requestVerifyCode(final boolean fillCode) {
        // The button is disabled and the countdown started before the request goes out, and
        // neither depends on its answer. A failed request therefore still waits the full 60
        // seconds.
        view.setGetVerifyCodeButtonEnable(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated, so 59400 ms shows 59.
                view.setTick((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.setGetVerifyCodeButtonEnable(true);
            }
        }.start();
        ApiRequest<VerifyCode> request = new ApiRequest<>(App.getApiUrl("/sms/sms!getVerifyCode.action"),
                new Response.Listener<ApiResponse<VerifyCode>>() {
                    @Override
                    public void onResponse(ApiResponse<VerifyCode> response) {
                        if (!response.isSuccess()) {
                            view.toast(response.getMsg(), false);
                        } else if (fillCode && response.getData() != null && response.getData().getVerifyCode() != null) {
                            view.setVerifyCode(response.getData().getVerifyCode());
                        }
                    }
                }, new TypeToken<ApiResponse<VerifyCode>>() {
        }.getType());
        request.addParam("mobile", view.getPhoneNumber().trim());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public void submit() {
        ApiRequest<Void> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/user/user!findPassword.action"),
                new Response.Listener<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(ApiResponse<Void> response) {
                        view.toast(response.getMsg(), response.isSuccess());
                        if (response.isSuccess()) {
                            view.setSuccessful();
                        }
                    }
                }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        request.addParam("mobile", view.getPhoneNumber().trim());
        request.addParam("verifyCode", view.getVerifyCode().trim());
        // The password is sent as typed, without the trimming applied to the phone and code.
        request.addParam("password", view.getPassword());
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
