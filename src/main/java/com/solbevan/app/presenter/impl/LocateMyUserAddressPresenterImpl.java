/*
 * Loads the user's saved address data for the current shop, whose id comes from the
 * ShopInfoManager singleton, and shows either the address or an empty state in a
 * LocateMyUserAddressView.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.AddressWrapper;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.LocateMyUserAddressView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LocateMyUserAddressPresenterImpl extends Presenter<LocateMyUserAddressView> {

    public LocateMyUserAddressPresenterImpl(LocateMyUserAddressView view) {
        super(view);
    }

    @Override
    public void startLoad() {
       // The request is tagged with this presenter so cancelRequest can cancel it.
       OkHttpUtils.get()
                .url(ApiManager.userAddressUrl)
                .addParams("shop_id",ShopInfoManager.getmInstance().getShopId()+"")
                .tag(this)
                .build()
                .execute(new JsonCallBack<AddressWrapper>(new TypeToken<Result<AddressWrapper>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the net-error state rather than the empty one.
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<AddressWrapper> response, int id) {
                        // The address is shown only when the Result succeeded, carries data and
                        // its address is non-empty; any other response shows the empty state.
                        if (response.isSuccess() && response.getData()!= null &&  !StringUtils.isEmpty(response.getData().getAddress())){
                            getView().setDatas(response.getData().getAddress());
                        } else{
                            getView().showEmpty();
                        }
                    }
                });
    }


    @Override
    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
