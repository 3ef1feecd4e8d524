/*
 * Fills the personal center. It shows the stored login state at once from UserSession, then asks
 * the server for the latest app version and passes it to the view only when the reply is good.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.view.CenterView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 个人中心：登录状态和最新版本
 */
public class CenterPresenter implements Presenter {

    private final CenterView view;

    public CenterPresenter(CenterView view) {
        this.view = view;
    }

    public void loadData() {
        Account account = UserSession.getInstance().getAccount();
        // With no stored account a blank Account is passed, so the view never receives null here.
        view.setLoginState(account == null ? new Account() : account);
        ApiRequest<VersionInfo> request = new ApiRequest<>(App.getApiUrl("/appversion/app-version!versionlist.action"),
                new Response.Listener<ApiResponse<VersionInfo>>() {
                    @Override
                    public void onResponse(ApiResponse<VersionInfo> response) {
                        // A failed or empty version reply is dropped, and nothing is passed to the
                        // view.
                        if (response.isSuccess() && response.getData() != null) {
                            view.setUpdateInfo(response.getData());
                        }
                    }
                }, new TypeToken<ApiResponse<VersionInfo>>() {
        }.getType());
        request.addParam("applyType", "1");
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
