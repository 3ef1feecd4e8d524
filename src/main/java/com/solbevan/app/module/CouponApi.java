/*
 * Requests the user's coupons as a list through the shared queue; the one-argument overload asks
 * for every status.
 */
package com.solbevan.app.module;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.HttpManager;
import com.solbevan.net.ListResult;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponApi {

    /**
     * 全部优惠券
     */
    public void getCoupons(Response.Listener<ListResult<Coupon>> listener) {
        getCoupons(0, listener);
    }

    /**
     * status：1 未使用，2 已使用，3 已过期；0 为全部
     */
    public void getCoupons(int status, Response.Listener<ListResult<Coupon>> listener) {
        GsonListRequest<Coupon> request = new GsonListRequest<>(App.getApiUrl("/coupon/coupon!list.action"),
                listener, new TypeToken<List<Coupon>>() {
        }.getType());
        // Status 0 leaves the parameter out instead of sending "0"; any other value is sent as
        // text.
        if (status != 0) {
            request.addParam("status", String.valueOf(status));
        }
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
