/*
 * Loads one order's details for the order id the view reports; the constructor starts nothing, so
 * the view must call startLoad itself. The reply's msg decides the outcome: 000200 with data shows
 * the details, 000200 without data or 011200 shows the empty state, and any other code goes to
 * showError with that code. A network failure shows the net-error state, and loading is hidden on
 * every path.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.OrderDetail;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.OrderDetailView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrderDetailPresenterImpl extends Presenter<OrderDetailView> {
    public OrderDetailPresenterImpl(OrderDetailView baseView) {
        super(baseView);
    }

    @Override
    public void startLoad() {
        getView().showLoading("");
        OkHttpUtils.get()
                .url(ApiManager.orderDetailsUrl)
                .addParams("order_id",getView().getOrderId()+"")
                .build()
                .execute(new JsonCallBack<OrderDetail>(new TypeToken<Result<OrderDetail>>(){
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<OrderDetail> response, int id) {
                        getView().hideLoading();
                        switch (response.getMsg()) {
                            case "000200":
                                OrderDetail detail = response.getData();
                                // A success reply with no data falls back to the same empty state
                                // as 011200.
                                if(detail != null) {
                                    getView().setData(detail);
                                } else {
                                    getView().showEmpty();
                                }
                                break;
                            case "011200":
                                getView().showEmpty();
                                break;
                            default:
                                getView().showError(response.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Does nothing, and the detail request is not tagged, so a running request is left to finish.
     */
    @Override
    public void cancelRequest() {

    }
}
