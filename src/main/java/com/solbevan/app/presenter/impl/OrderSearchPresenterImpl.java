/*
 * Backs an order search screen: it shows recent searches stored locally through LitePal and posts
 * the typed search text to the server. The constructor loads history at once, and clearing history
 * deletes every stored row and then reloads, so the view is refreshed from the database instead of
 * being cleared directly.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.Order;
import com.solbevan.app.model.OrderSearchHistory;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.OrderSearchView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class OrderSearchPresenterImpl extends Presenter<OrderSearchView> {
    public OrderSearchPresenterImpl(OrderSearchView view) {
        super(view);
        queryHistory();
    }


    @Override
    public void startLoad() {

    }

    public void queryHistory() {
        // Newest first by descending id and capped at 10 rows, so older entries stay stored but
        // are not shown.
        List<OrderSearchHistory> orderSearchHistories = DataSupport.order("id desc").limit(10).find(OrderSearchHistory.class);
        getView().setSearchHistory(orderSearchHistories);
    }

    /**
     * 搜索
     */
    public void doOrderSearch() {
        getView().showLoading("");
        // Sends the view's current text as the content form field; both callbacks hide loading
        // before anything else.
        OkHttpUtils.post().url(ApiManager.findOrderUrl)
                .addParams("content", getView().getContent())
                .build()
                .execute(new JsonCallBack<List<Order>>(new TypeToken<Result<List<Order>>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        toast("网络错误，请重试", false);
                    }

                    @Override
                    public void onResponse(Result<List<Order>> response, int id) {
                        getView().hideLoading();
                        // A 000200 reply with no orders and a 011200 reply both end in showEmpty;
                        // any other code is shown as its raw msg.
                        if (response.getMsg().equals("000200")) {
                            if (response.getData().isEmpty()) {
                                getView().showEmpty();
                                return;
                            }
                            getView().setSearchData(response.getData());
                        } else if (response.getMsg().equals("011200")) {
                            getView().showEmpty();
                        } else {
                            getView().showError(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }

    public void delAllHistory() {
        // Removes every OrderSearchHistory row, not just the 10 shown, before querying again.
        DataSupport.deleteAll(OrderSearchHistory.class);
        queryHistory();
    }
}
