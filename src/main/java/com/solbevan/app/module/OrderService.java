/*
 * Wraps the cancel-order POST: the order's id and the chosen reason go through the shared queue,
 * and the listener gets a Boolean result.
 */
package com.solbevan.app.module;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Order;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;

/**
 * 订单操作
 */
public class OrderService {

    /**
     * 取消订单，reason 为选择的原因
     */
    public void cancel(Order order, String reason, Response.Listener<ApiResponse<Boolean>> listener) {
        ApiRequest<Boolean> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/order/order!cancelOrder.action"),
                listener, new TypeToken<ApiResponse<Boolean>>() {
        }.getType());
        // Only the order id is taken from order, sent as decimal text; reason is sent unchanged.
        request.addParam("order_id", String.valueOf(order.getId()));
        request.addParam("reason", reason);
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
