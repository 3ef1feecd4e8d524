/*
 * Lists the user's saved addresses for a shop and deletes them by id. The constructor starts the
 * list request at once and shows loading until either callback hides it. Deleting shows no loading
 * and does not reload the list itself; the view learns of success through delSuccess.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.AddressWrapper;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.UserAddressView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class UserAddressPresenterImpl extends Presenter<UserAddressView> {

    public UserAddressPresenterImpl(UserAddressView view) {
        super(view);
        startLoad();
    }

    @Override
    public void startLoad() {
        getView().showLoading("");
        OkHttpUtils.get().url(ApiManager.userAddressUrl)
                .addParams("shop_id", getView().getShopId())
                .build()
                .execute(new JsonCallBack<AddressWrapper>(new TypeToken<Result<AddressWrapper>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<AddressWrapper> response, int id) {
                        getView().hideLoading();
                        // The empty state covers two cases: a missing data object, and an address
                        // list that StringUtils.isEmpty reports as empty. setData runs only when
                        // neither applies.
                        if (response.getData() == null || StringUtils.isEmpty(response.getData().getAddress())) {
                            getView().showEmpty();
                        } else {
                            getView().setData(response.getData().getAddress());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
    }

    public void del(int addressId) {
        // Sends the address id as a GET parameter and expects no data back, only the success flag
        // and message.
        OkHttpUtils.get().url(ApiManager.deleteAddressUrl)
                .addParams("id", addressId + "")
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>() {
                }.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        if (response.isSuccess()) {
                            getView().delSuccess();
                        }
                        // The server's message is toasted on both success and failure, with
                        // isSuccess passed as the toast's second argument. delSuccess runs only on
                        // success.
                        toast(response.getMsg(), response.isSuccess());
                    }
                });
    }
}
