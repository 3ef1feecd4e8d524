/*
 * Handles login in two steps for mobile users and in one step for third-party accounts.
 * requestVerifyCode asks for a code and hands the reply to the view. login posts either the phone
 * and code or the third-party identity, saves the returned Account in UserSession, and broadcasts
 * LoginSuccessEvent on EventBus.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.module.bean.LoginBean;
import com.solbevan.app.module.bean.VerifyCode;
import com.solbevan.app.view.LoginView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

/**
 * 手机验证码登录和第三方登录
 */
public class LoginPresenter implements Presenter {

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * 向手机号发送验证码
     */
    public void requestVerifyCode(String mobile) {
        ApiRequest<VerifyCode> request = new ApiRequest<>(App.getApiUrl("/sms/sms!getVerifyCode.action"),
                new Response.Listener<ApiResponse<VerifyCode>>() {
                    @Override
                    public void onResponse(ApiResponse<VerifyCode> response) {
                        // Progress is dismissed here only on failure; the success path passes the
                        // data on and leaves progress as it is.
                        if (response.isSuccess() && response.getData() != null) {
                            view.setVerifyData(response.getData());
                        } else {
                            view.dismissProgress();
                            view.toast(response.getMsg(), false);
                        }
                    }
                }, new TypeToken<ApiResponse<VerifyCode>>() {
        }.getType());
        // All spaces are removed, so "12 34 56" is sent as "123456".
        request.addParam("mobile", mobile.replaceAll(" ", ""));
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 登录：第三方登录以 thirdType（wx / tx / wb）为参数名传 thirdTypeId，否则传手机号和验证码
     */
    public void login(final LoginBean bean) {
        ApiRequest<Account> request = new ApiRequest<>(App.getApiUrl("/login/login!login.action"),
                new Response.Listener<ApiResponse<Account>>() {
                    @Override
                    public void onResponse(ApiResponse<Account> response) {
                        // Progress is dismissed before the result is checked, so it closes on
                        // success and on failure alike.
                        view.dismissProgress();
                        if (response.isSuccess() && response.getData() != null) {
                            Account account = response.getData();
                            // For third-party logins the account is tagged with the login type and
                            // image before it is saved, so the stored account carries them.
                            if (bean.isThirdLogin()) {
                                account.setLoginType(bean.getThirdType());
                                account.setThridLoginImage(bean.getImg());
                            }
                            UserSession.getInstance().saveAccount(account);
                            view.setUserName(account.getUserName());
                            // The event is posted after the account is saved, so listeners that
                            // read UserSession see the new account.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            if (view.isAutoLogin()) {
                                view.navigateToHome();
                            }
                        } else {
                            // The server message is not shown here; every failed login gets the
                            // same fixed text.
                            view.toast("登录失败", false);
                        }
                    }
                }, new TypeToken<ApiResponse<Account>>() {
        }.getType());
        if (bean.isThirdLogin()) {
            // The parameter name is the third type itself, so a type of wx with id X is sent as
            // wx=X.
            request.addParam(bean.getThirdType(), bean.getThirdTypeId());
            request.addParam("userName", bean.getUserName());
            request.addParam("img", bean.getImg());
        } else {
            request.addParam("mobile", bean.getMobile());
            request.addParam("verifyCode", bean.getVerifyCode());
        }
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
