/*
 * Loads the favorites list for the current shop as soon as the presenter is built: startLoad shows
 * loading, requests the collect endpoint with the shop id taken from ShopInfoManager, and hands
 * the parsed list to the view or shows the empty state. ListCallBack is given the plain
 * List<CollectionBean> type and delivers a ListResult.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.CollectionBean;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.MyCollectionView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/****
 * 我的收藏
 *
 */
public class MyCollectionPresenterImpl extends Presenter<MyCollectionView> {

    public MyCollectionPresenterImpl(MyCollectionView baseView) {
        super(baseView);
        // Loading starts during construction, so the view must be ready for loading, data and
        // empty callbacks at that point.
        startLoad();
    }

    @Override
    public void startLoad() {
        getView().showLoading("");
        OkHttpUtils.get()
                .url(ApiManager.collectUrl)
                .addParams("shop_id", ShopInfoManager.getmInstance().getShopId()+"")
                .build()
                .execute(new ListCallBack<CollectionBean>(new TypeToken<List<CollectionBean>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(ListResult<CollectionBean> response, int id) {
                        getView().hideLoading();
                        // The data list itself is passed to StringUtils.isEmpty; whatever it
                        // reports as empty goes to showEmpty, anything else to setData.
                        if(!StringUtils.isEmpty(response.getData())) {
                            List<CollectionBean> collectionBeen = response.getData();
                            getView().setData(collectionBeen);
                        }else{
                            getView().showEmpty();
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }
}
