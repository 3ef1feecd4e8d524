/*
 * Handles binding a mobile number for a BindingMobileView in two steps: getBindingVerifyCode
 * requests a code for the number the view currently holds, and doBindingMobile posts that number
 * with the code the user typed. Both read their values from the view at call time, so those fields
 * must be filled before each call. Server failures go to the view's fail callbacks with the server
 * message, while network errors only show a generic toast.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.BindingMobileView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BindingMobilePresenter extends Presenter<BindingMobileView> {
    public BindingMobilePresenter(BindingMobileView view) {
        super(view);
    }

    @Override
    public void startLoad() {

    }

    public void getBindingVerifyCode() {
        OkHttpUtils.get()
                .url(ApiManager.getVerifyCodeUrl)
                .addParams("mobile", getView().getPhoneNumber())
                .build()
                .execute(new JsonCallBack<VerifyCode>(new TypeToken<Result<VerifyCode>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络错误，请重试",false);
                    }

                    @Override
                    public void onResponse(Result<VerifyCode> response, int id) {
                        if (response.isSuccess()){
                            // The parsed VerifyCode is handed to the view as returned; its
                            // contents are not checked here.
                            getView().getVerifyCodeSuccess(response.getData());
                        } else {
                            getView().getVerifyCodeFail(response.getMsg());
                        }
                    }
                });
    }

    public void doBindingMobile() {
        OkHttpUtils.post()
                .url(ApiManager.bindingMobileUrl)
                .addParams("mobile",getView().getPhoneNumber())
                .addParams("verifyCode",getView().getVerifyCode())
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络错误，请重试",false);
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        // Only a successful Result counts as bound; any other response passes its
                        // message to bindingMobileFail.
                        if (response.isSuccess()) {
                            getView().bindingMobileSuccess();
                        } else {
                            getView().bindingMobileFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Does nothing, so calling it leaves pending requests running.
     */
    @Override
    public void cancelRequest() {
    }
}
