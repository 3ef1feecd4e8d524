/*
 * Drives the login screen: requestVerifyCode reads the phone number from the view and asks the
 * server for a verification code, and doLogin sends either third-party account fields or the phone
 * number plus code to the login endpoint. Both requests show the view's loading indicator before
 * sending and hide it first thing in each callback, then report the outcome through toasts or view
 * methods. No state is kept between calls; every value is read from the view or the ThirdLoginInfo
 * argument at call time.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Account;
import com.solbevan.app.model.ThirdLoginInfo;
import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.LoginView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/****
 * 登录presenter
 *
 */
public class LoginPresenterImpl extends Presenter<LoginView> {

    /**
     * Only hands the view to Presenter; no request is started here, so the view triggers each call
     * itself.
     */
    public LoginPresenterImpl(LoginView baseView) {
        super(baseView);
    }

    /**
     * Left empty, so nothing is loaded when the screen opens.
     */
    @Override
    public void startLoad() {

    }

    @Override
    public void cancelRequest() {

    }



    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        String phone = getView().getPhoneNumber();
        // Only an empty number is rejected locally and its format is left to the server; on empty
        // input a toast is shown and no request or loading indicator is started.
        if (StringUtils.isEmpty(phone)) {
            toast("手机号码不能为空", false);
        } else {
            getView().showLoading("");
            // The anonymous TypeToken subclass keeps the full generic type Result<VerifyCode>,
            // which JsonCallBack needs to parse the body despite type erasure.
            OkHttpUtils.get()
                    .url(ApiManager.verifyCodeUrl)
                    .addParams("mobile", phone)
                    .build()
                    .execute(new JsonCallBack<VerifyCode>(new TypeToken<Result<VerifyCode>>() {
                    }.getType()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().hideLoading();
                            toast("网络错误，请重试", false);
                        }

                        @Override
                        public void onResponse(Result<VerifyCode> response, int id) {
                            getView().hideLoading();
                            if (response.isSuccess()) {
                                toast("获取验证码成功", true);
                                // The parsed VerifyCode is passed to the view unchanged; this
                                // presenter does not keep it.
                                getView().getVerifySuccess(response.getData());
                            } else {
                                toast("获取验证码失败，请重试", false);
                            }
                        }
                    });
        }
    }

    /**
     * 执行登录,判断前的工作
     * @param isThird 是否是第三方登录
     * @param info 用户信息
     */
    public void doLogin(final boolean isThird, final ThirdLoginInfo info) {
        // Loading is shown before the parameters are built, and every path through the callbacks
        // hides it again.
        getView().showLoading("");
        //登录参数
        HashMap<String, String> params = new HashMap<>();
        if (isThird) {//第三方
            // For a third-party login the parameter name itself comes from getThirdType(), so the
            // key sent varies with the provider and its value is that provider's id.
            params.put(info.getThirdType(), info.getThirdTypeId());
            params.put("userName",info.getUserName());
            params.put("img",info.getImg());
        } else {//手机登录
            params.put("mobile", getView().getPhoneNumber());
            params.put("verifyCode", getView().getVerifyCode());
        }
        // The device IMEI is added for both login kinds.
        params.put("imei", StringUtils.getIMEI(getContext()));
        OkHttpUtils.get()
                .url(ApiManager.loginUrl)
                .params(params)
                .build()
                .execute(new JsonCallBack<Account>(new TypeToken<Result<Account>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        toast("网络错误，请重试", false);
                    }

                    @Override
                    public void onResponse(Result<Account> response, int id) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            Account account = response.getData();
                            // Only third-party logins record their type on the account; for phone
                            // logins the account is left as parsed from the reply.
                            if (isThird && account != null) {
                                account.setLoginType(info.getThirdType());
                            }
                            // A successful reply that carries no account is routed to loginFail
                            // rather than to a toast.
                            if (account != null) {
                                getView().loginSuccess(account);
                            } else {//即没有返回数据
                                getView().loginFail();
                            }
                        } else {
                            // A non-success reply only shows a toast; loginFail is not called on
                            // this path.
                            toast("登录失败", false);
                        }
                    }
                });
    }
}
