/*
 * Loads per-status order counts as a list of numbers and hands them to the view. The constructor
 * starts the request at once, so the view must already accept setOrderStatusCount when this
 * presenter is built.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.OrderListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class OrderListPresenterImpl extends Presenter<OrderListView> {
    public OrderListPresenterImpl(OrderListView view) {
        super(view);
        startLoad();
    }
    @Override
    public void startLoad() {
        getOrderStatusCount();
    }
    public void getOrderStatusCount() {
        OkHttpUtils.get().url(ApiManager.getOrderStatusCountUrl)
                .build()
                .execute(new JsonCallBack<List<Double>>(new TypeToken<Result<List<Double>>>() {
                }.getRawType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<List<Double>> response, int id) {
                        // Only a 000200 reply with a non-empty list is forwarded; errors and other
                        // codes leave the view's counts unchanged.
                        if ("000200".equals(response.getMsg()) && !response.getData().isEmpty()) { //获取成功
                            getView().setOrderStatusCount(response.getData());
                        }

                    }
                });
    }

    @Override
    public void cancelRequest() {

    }
}
