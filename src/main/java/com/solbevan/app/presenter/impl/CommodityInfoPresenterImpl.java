/*
 * Loads the details of one shop item for a CommodityInfoView, showing a spinner and then either
 * the item, the server error message or a network-error state.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Commodity;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.CommodityInfoView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CommodityInfoPresenterImpl extends Presenter<CommodityInfoView> {

    public CommodityInfoPresenterImpl(CommodityInfoView view) {
        super(view);

        // Loading starts inside the constructor, so the view must already answer getShopItemId and
        // showLoading when the presenter is built.
        startLoad();
    }

    @Override
    public void startLoad() {
        getView().showLoading("");

        OkHttpUtils.get()
                .url(ApiManager.listShopItemDetailUrl)
                .addParams("id",getView().getShopItemId())
                .build()
                .execute(new JsonCallBack<Commodity>(new TypeToken<Result<Commodity>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // hideLoading runs before either outcome, so the spinner is cleared on
                        // every path.
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<Commodity> response, int id) {
                        getView().hideLoading();
                        // A Result that is not successful shows its message rather than the
                        // network-error state.
                        if (response.isSuccess()) {
                            getView().setData(response.getData());
                        } else {
                            getView().showError(response.getMsg());
                        }

                    }
                });
    }


    @Override
    public void cancelRequest() {
        // Cancels pending OkHttp calls whose tag is this presenter.
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
