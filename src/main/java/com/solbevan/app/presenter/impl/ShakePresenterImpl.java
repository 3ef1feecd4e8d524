/*
 * Backs a shake-for-prize screen with two GET requests. One fetches the remaining shake count at
 * construction; the other runs once per draw and turns the returned Prize into a Coupon for the
 * view. The count request's error callback is empty, so a failed count leaves the view unchanged.
 * A parsed draw response always ends in setCoupon, and a network error goes to showNetError
 * instead.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Coupon;
import com.solbevan.app.module.bean.Prize;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.ShakeView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShakePresenterImpl extends Presenter<ShakeView> {

    public ShakePresenterImpl(ShakeView view) {
        super(view);
        startLoad();
    }

    @Override
    public void startLoad() {
        // 摇一摇次数
        OkHttpUtils.get().url(ApiManager.shakeDrawNumUrl)
                .build()
                .execute(new JsonCallBack<Integer>(new TypeToken<Result<Integer>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<Integer> response, int id) {
                        if(response.isSuccess()){
                            getView().setShakeNum(response.getData());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }

    public void queryCoupon() {
        OkHttpUtils.get().url(ApiManager.getLotteryUrl)
                .build()
                .execute(new JsonCallBack<Prize>(
                        new TypeToken<Result<Prize>>() {}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<Prize> response, int id) {
                        if (response.isSuccess() && response.getData() != null) {
                            Prize cp = response.getData();
                            // 构造优惠券
                            Coupon coupon = new Coupon();
                            // The prize amount arrives as a string. Anything Integer.parseInt
                            // rejects, including null or "12.5", leaves cash at 0, while "20"
                            // gives 20.
                            int money = 0;
                            try {
                                money = Integer.parseInt(cp.getMoney());
                            } catch (Exception ignored) {
                            }
                            coupon.setCash(money);
                            coupon.setStatus(cp.getStatus());
                            coupon.setType(cp.getCouponType());
                            coupon.setConditionMoney(cp.getConditionMoney());
                            // The coupon's time field takes the prize's valid-day value unchanged.
                            coupon.setTime(cp.getValidDay());
                            getView().setCoupon(coupon);
                        } else {
                            // null is passed both for a failed result and for a successful one
                            // that carries no data.
                            getView().setCoupon(null);
                        }
                    }
                });
    }
}
