/*
 * Loads the store screen's category list and the items of the selected category for the current
 * shop. The category and tag ids are read from the view on each call, and the shop id from
 * ShopInfoManager, so each request reflects the view's current selection. startLoad does nothing,
 * so the view must call loadCate and loadCommodityList itself.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.StoreView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class StorePresenterImpl extends Presenter<StoreView> {

    public StorePresenterImpl(StoreView view) {
        super(view);
    }

    @Override
    public void startLoad() {
    }

    public void loadCommodityList() {
        int cateTagId = getView().getCateTagId();
        int shopId = ShopInfoManager.getmInstance().getShopId();
        HashMap<String, String> params = new HashMap<>();
        params.put("lastId", "");
        params.put("cateId", getView().getCateId() + "");
        // A tag id of 0 leaves the cateTagId key out entirely. Example: cateId 3, tag 0 and shop 8
        // send lastId "", cateId "3" and shopId "8"; tag 5 would add cateTagId "5".
        if (cateTagId != 0) {
            params.put("cateTagId", cateTagId + "");
        }
        params.put("shopId", shopId + "");
        // The shop id is recorded before the request is sent, so the view holds it even if the
        // request then fails.
        getView().setBeforeShopId(shopId);
        getView().showLoading("");
        OkHttpUtils.get()
                .url(ApiManager.listShopItemUrl)
                .params(params)
                .build()
                .execute(new JsonCallBack<List<Commodity>>(
                        new TypeToken<Result<List<Commodity>>>() {
                        }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a toast and then the empty state.
                        getView().hideLoading();
                        toast("网络错误，请重试", false);
                        getView().showEmpty();
                    }

                    @Override
                    public void onResponse(Result<List<Commodity>> response, int id) {
                        getView().hideLoading();
                        // A server-side failure shows only the empty state, with no message.
                        // Success passes the list as returned, which may itself be empty.
                        if (response.isSuccess()) {
                            getView().setData(response.getData());
                        } else {
                            getView().showEmpty();
                        }
                    }
                });
    }


    public void loadCate() {
        // The name filter is sent empty. Loading is hidden on both paths even though this method
        // does not show it. Server failures pass the returned message to showError.
        OkHttpUtils.get()
                .url(ApiManager.cateUrl)
                .addParams("name", "")
                .build()
                .execute(new JsonCallBack<List<Cate>>(new TypeToken<Result<List<Cate>>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<List<Cate>> response, int id) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            getView().setCate(response.getData());
                        } else {
                            getView().showError(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }
}
