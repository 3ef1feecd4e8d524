/*
 * Registers a new account from the view's inputs. On success it stores the returned account in the
 * user session and tells the view, so the user ends up logged in. Verify-code handling is
 * inherited from FindPasswordPresenter, which receives the same view.
 */
package com.solbevan.app.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.view.RegistView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;

/**
 * 注册：验证码同找回密码；注册成功即登录
 */
public class RegistPresenter extends FindPasswordPresenter {

    /**
     * Kept with the RegistView type so that the registration-only getters can be reached.
     */
    private final RegistView view;

    public RegistPresenter(RegistView view) {
        super(view);
        this.view = view;
    }

    public void regist() {
        ApiRequest<Account> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/user/user!regist.action"),
                new Response.Listener<ApiResponse<Account>>() {
                    @Override
                    public void onResponse(ApiResponse<Account> response) {
                        // The server message is shown for both outcomes; the boolean tells the
                        // view whether the call succeeded.
                        view.toast(response.getMsg(), response.isSuccess());
                        // A success that carries no account data still shows the toast, but
                        // neither saves an account nor calls setSuccessful.
                        if (response.isSuccess() && response.getData() != null) {
                            UserSession.getInstance().saveAccount(response.getData());
                            view.setSuccessful();
                        }
                    }
                }, new TypeToken<ApiResponse<Account>>() {
        }.getType());
        request.addParam("userName", view.getUserName());
        // The phone number and the code are trimmed; the user name and the password are sent as
        // typed.
        request.addParam("mobile", view.getPhoneNumber().trim());
        request.addParam("verifyCode", view.getVerifyCode().trim());
        request.addParam("password", view.getPassword());
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
