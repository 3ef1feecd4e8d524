/*
 * Backs an order-complaint screen: on construction it loads a list of reasons from the
 * cancel-order-info endpoint, and doOrderComplain checks the view's inputs before posting the
 * complaint. Outcomes reach the view through setCancelData, showEmpty, doComplainSuccess or
 * doComplainFail.
 */
package com.solbevan.app.presenter.impl;

import android.text.TextUtils;

import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.NotComplainView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class NotComplainPresenterImpl extends Presenter<NotComplainView> {

    public NotComplainPresenterImpl(NotComplainView baseView) {
        super(baseView);
        // The reasons request starts during construction, so the view must already accept
        // setCancelData and showEmpty.
        startLoad();
    }

    @Override
    public void startLoad() {
        getCancelInfo();
    }

    @Override
    public void cancelRequest() {

    }

    public void getCancelInfo(){
        // Sent with type=2; network errors are ignored, so the view keeps whatever it showed
        // before.
        OkHttpUtils.get()
                .url(ApiManager.getCancelOrderInfoUrl)
                .addParams("type","2")
                .build()
                .execute(new JsonCallBack<List<String>>(new TypeToken<Result<List<String>>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<List<String>> response, int id) {
                        // Only msg 000200 counts as success; any other code, null included, shows
                        // the empty state.
                        if("000200".equals(response.getMsg())) {
                            getView().setCancelData(response.getData());
                        } else {
                            getView().showEmpty();
                        }
                    }
                });

    }

    /**
     * 执行提交投诉
     */
    public void doOrderComplain(){
        // A reason must be chosen and a mobile number entered, checked in that order, so only the
        // first missing field is reported; the free-text content may be empty.
        if(TextUtils.isEmpty(getView().getChoiceReason())) {
            toast("请选择投诉理由",false);
        } else if (TextUtils.isEmpty(getView().getMobile())){
            toast("手机号不能为空",false);
        }
        else {
            getView().showLoading("");
            OkHttpUtils.post()
                    .url(ApiManager.orderComplainUrl)
                    .addParams("content",getView().getContent())
                    .addParams("order_id",getView().getOrderId()+"")
                    .addParams("mobile",getView().getMobile())
                    .build()
                    .execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>(){
                    }.getType()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().hideLoading();
                            getView().showNetError();
                        }

                        @Override
                        public void onResponse(Result<Boolean> response, int id) {
                            getView().hideLoading();
                            // Any code other than 000200 is passed as text to doComplainFail.
                            if(response.getMsg().equals("000200")){
                                getView().doComplainSuccess();
                            } else {
                                getView().doComplainFail(response.getMsg());
                            }
                        }
                    });
        }

    }
}
