/*
 * Fetches the coupon list for a CouponView, filtered by a status taken from the view's type, and
 * shows either the list or an empty state.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Coupon;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.CouponView;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class CouponPresenterImpl extends Presenter<CouponView> {

    public CouponPresenterImpl(CouponView view) {
        super(view);
    }

    @Override
    public void startLoad() {
        getView().showLoading("");

        // getType() is sent as its decimal string, e.g. a type of 2 is sent as status=2.
        OkHttpUtils.get()
                .url(ApiManager.listCouponUrl)
                .addParams("status",getView().getType()+"")
                .build()
                .execute(new ListCallBack<Coupon>(new TypeToken<List<Coupon>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onResponse(ListResult<Coupon> response, int id){
                        // Logs the list size before the success check, so getData() is read for
                        // every response.
                        KLog.e(response.getData().size());
                        getView().hideLoading();

                        // Both an empty successful list and a failed Result end in showEmpty; only
                        // a network error shows the net-error state.
                        if (response.isSuccess()) {
                            if (StringUtils.isEmpty(response.getData())){
                                getView().showEmpty();
                            } else{
                                getView().setCouponList(response.getData());
                            }
                        } else {
                            getView().showEmpty();
                        }

                    }
                });
    }

    /**
     * Does nothing; the coupon request is neither tagged nor cancelled.
     */
    @Override
    public void cancelRequest() {
    }

}
