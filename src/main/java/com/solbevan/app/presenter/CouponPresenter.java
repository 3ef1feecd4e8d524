/*
 * Loads one kind of coupon and passes it to the view. detach clears the view, so an answer that
 * arrives later is dropped.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.solbevan.app.module.CouponApi;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.view.CouponView;
import com.solbevan.net.ListResult;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 优惠券列表：按 view 的标签读一种状态的优惠券；detach 后不再交给 view
 */
public class CouponPresenter implements Presenter {

    private CouponView view;

    public CouponPresenter(CouponView view) {
        this.view = view;
    }

    public void onRefresh() {
        // The view's type index is shifted by one for the request, so index 0 asks for type 1.
        new CouponApi().getCoupons(view.getCouponType() + 1, new Response.Listener<ListResult<Coupon>>() {
            @Override
            public void onResponse(ListResult<Coupon> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccess()) {
                    view.setData(response.getData());
                } else {
                    view.setErr();
                }
            }
        });
    }

    public void detach() {
        view = null;
    }
}
