/*
 * Fetches one page of the user's orders, filtered by order type, and maps the server's reply code
 * onto the view's data, empty, login and error states. Paging is driven by getLastId, where "0"
 * marks the first page, and each startLoad call issues one request using whatever cursor and type
 * the view holds at that moment.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Order;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.OrderView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderPresenterImpl extends Presenter<OrderView> {
    public OrderPresenterImpl(OrderView view) {
        super(view);
    }
    @Override
    public void cancelRequest() {

    }

    @Override
    public void startLoad() {
        String orderType = getView().getOrderType();
        // lastId is sent on every request, while the type parameter is left out entirely for the
        // "0" case rather than sent as a value.
        HashMap<String, String> params = new HashMap<>();
        params.put("lastId", getView().getLastId());
        if (!"0".equals(orderType)) { //为0代表全部
            params.put("orderType", orderType);
        }
        GetBuilder builder = OkHttpUtils.get().url(ApiManager.listOrderUrl);
        builder.params(params)
                .build()
                .execute(new JsonCallBack<List<Order>>(new TypeToken<Result<List<Order>>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<List<Order>> response, int id) {
                        // Loading is hidden before dispatching on the code, so every branch below
                        // leaves the indicator off.
                        getView().hideLoading();
                        switch (response.getMsg()) {
                            case "000200":
                                // An empty page after the first (lastId not "0") still goes to
                                // setData with an empty list instead of showEmpty.
                                if (response.getData().isEmpty() && "0".equals(getView().getLastId())) { //为0说明刚开始就为空
                                    getView().showEmpty();
                                    break;
                                }
                                getView().setData(response.getData());

                                break;
                            case "100500": //没有登陆
                                getView().noLogin();
                                break;
                            case "011200": //为空
                                getView().showEmpty();
                                break;
                            default:
                                // Any unrecognised code is shown to the user as the raw msg
                                // string.
                                getView().showError(response.getMsg());
                                break;
                        }
                    }
                });
    }
}
