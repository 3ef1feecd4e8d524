/*
 * Feeds the personal-center screen with two server reads: getOrderStatusCount requests counts per
 * order status and then starts checkVersion, which asks for update info with applyType set to 1.
 * Neither request shows a loading indicator, and both onError handlers are empty, so the view
 * hears only about replies that arrive.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.MyCenterView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/****
 * 我的
 *
 */
public class MyCenterPresenterImpl extends Presenter<MyCenterView> {

    public MyCenterPresenterImpl(MyCenterView baseView) {
        super(baseView);
    }

    @Override
    public void startLoad() {

    }

    /**
     * 获取各种订单状态
     */
    public void getOrderStatusCount() {
        // No parameters are sent; what is counted is decided entirely by the server.
        OkHttpUtils.get()
                .url(ApiManager.getOrderStatusCountUrl)
                .build()
                .execute(new JsonCallBack<List<Double>>(new TypeToken<Result<List<Double>>>() {
                }.getRawType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<List<Double>> response, int id) {
                        // The list is passed to the view whatever the reply's success flag or msg
                        // says.
                        getView().setOrderStatusCount(response.getData());
                    }
                });
        // The version check is started right after the count request is queued and does not wait
        // for its reply.
        checkVersion();
    }

    /**
     * 检查版本更新,applyType=1
     */
    public void checkVersion(){
        OkHttpUtils.get().url(ApiManager.versionCheckUrl)
                .addParams("applyType","1")
                .build()
                .execute(new JsonCallBack<VersionInfo>(new TypeToken<Result<VersionInfo>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {}

                    @Override
                    public void onResponse(Result<VersionInfo> response, int id) {
                        // Version info reaches the view only when the reply is successful and
                        // carries data; otherwise the view is not told anything.
                        if(response.isSuccess() && response.getData()!= null){
                            getView().setVersionInfo(response.getData());
                        }
                    }

                });
    }

    @Override
    public void cancelRequest() {

    }
}
