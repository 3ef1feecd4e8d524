/*
 * Loads the first page of orders for the order type the view reports, and hands the list to the
 * view or reports an error. onRefresh builds the request, its listener chooses between setData and
 * setErr, and nothing is sent until the request is added to the shared queue.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.view.OrderListView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

/**
 * 订单列表：按 view 的订单类型读第一页（每页 10 条，不足 10 条表示没有更多）
 */
public class OrderListPresenter implements Presenter {

    /**
     * Only used to guess whether more pages exist: a reply of exactly 10 orders passes true to
     * setData, and 9 or fewer passes false.
     */
    private static final int PAGE_SIZE = 10;

    private final OrderListView view;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    public void onRefresh() {
        ApiRequest<List<Order>> request = new ApiRequest<>(App.getApiUrl("/order/order!listOrderNew.action"),
                new Response.Listener<ApiResponse<List<Order>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<Order>> response) {
                        // A failed reply and a successful reply with null data both end in setErr.
                        // An empty list counts as data and reaches setData with false.
                        if (response.isSuccess() && response.getData() != null) {
                            List<Order> orders = response.getData();
                            view.setData(orders, orders.size() == PAGE_SIZE);
                        } else {
                            view.setErr();
                        }
                    }
                }, new TypeToken<ApiResponse<List<Order>>>() {
        }.getType());
        // lastId 0 asks for the start of the list. An order type of 0 leaves out the orderType
        // parameter entirely.
        request.addParam("lastId", "0");
        if (view.getOrderType() != 0) {
            request.addParam("orderType", String.valueOf(view.getOrderType()));
        }
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
