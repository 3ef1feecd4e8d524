/*
 * Fetches shops near the location string the view reports and hands the list to the view. The
 * request is tagged with this presenter, and cancelRequest cancels everything carrying that tag
 * through OkHttpUtils, so the two methods are linked only by that tag.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.NearbyShopView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/****
 * 附近门店
 *
 */
public class NearbyShopPresenterImpl extends Presenter<NearbyShopView> {

    public NearbyShopPresenterImpl(NearbyShopView baseView) {
        super(baseView);
    }

    @Override
    public void startLoad() {
        OkHttpUtils.get()
                .url(ApiManager.nearbyshopUrl)
                .addParams("location",getView().getLocation())
                .tag(this)
                .build()
                .execute(new JsonCallBack<List<ShopInfo>>(new TypeToken<Result<List<ShopInfo>>>(){
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<List<ShopInfo>> response, int id) {
                        // A non-success reply shows the empty state; data from a successful reply
                        // is passed through as is, so an empty list goes to setData, not
                        // showEmpty.
                        if(response.isSuccess()) {
                            getView().setData(response.getData());
                        } else {
                            getView().showEmpty();
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancels every request tagged with this instance, including a startLoad call still in
        // flight.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
