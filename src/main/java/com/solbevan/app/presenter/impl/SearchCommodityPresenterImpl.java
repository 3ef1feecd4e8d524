/*
 * Feeds a product search screen from three sources: the shop's hot-search terms, the last ten
 * locally stored searches, and keyword results from the item list endpoint. The constructor calls
 * startLoad, so the hot-search request and the history query begin as soon as the presenter is
 * built. The view must therefore already answer getView calls at construction. The shop id is read
 * from ShopInfoManager for each request.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.SearchCommodityView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class SearchCommodityPresenterImpl extends Presenter<SearchCommodityView> {

    public SearchCommodityPresenterImpl(SearchCommodityView view) {
        super(view);
        startLoad();
    }

    @Override
    public void startLoad() {
        // 热搜
        OkHttpUtils.get().url(ApiManager.shophotSearchUrl)
                .addParams("shopId",ShopInfoManager.getmInstance().getShopId() + "")
                .build()
                .execute(new ListCallBack<SearchBean>(new TypeToken<List<SearchBean>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showNetError();
                    }

                    // The view is left untouched when the server reports failure or returns an
                    // empty list, so it keeps whatever it showed before.
                    @Override
                    public void onResponse(ListResult<SearchBean> response, int id) {
                        if (response.isSuccess()) {
                            if(!response.getData().isEmpty()) {
                                getView().setData(response.getData());
                            }
                        }
                    }
                });
        // 历史搜索记录
        queryHistory();

    }

    /**
     * 获取搜索结果
     */
    public void searchCommodityByKeyword(String keyword) {
        getView().showLoading("");
        // This is the same item list endpoint the store screen uses. lastId, cateId and cateTagId
        // are sent empty, so only the title and the shop id narrow the results.
        OkHttpUtils.post().url(ApiManager.listShopItemUrl)
                .addParams("lastId", "")
                .addParams("cateId", "")
                .addParams("cateTagId", "")
                .addParams("title", keyword)
                .addParams("shopId", ShopInfoManager.getmInstance().getShopId() + "")
                .build()
                .execute(new JsonCallBack<List<Commodity>>(
                        new TypeToken<Result<List<Commodity>>>() {
                        }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        toast("网络错误，请重试", false);
                    }

                    @Override
                    public void onResponse(Result<List<Commodity>> response, int id) {
                        getView().hideLoading();
                        // saveKeyword runs on every parsed response, before the empty check, so a
                        // keyword is kept even when it finds nothing. A transport error does not
                        // save it.
                        getView().saveKeyword();
                        if (StringUtils.isEmpty(response.getData())) {
                            getView().showEmpty();
                        } else {
                            getView().setSearchData(response.getData());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * 10条搜索记录
     */
    public void queryHistory() {
        // Reads SearchBean rows from the local LitePal store, newest time first, capped at 10.
        // With no rows, the view's history is not set at all.
        List<SearchBean> beanList = DataSupport.order("time desc").limit(10).find(SearchBean.class);
        if (!beanList.isEmpty()) {
            getView().setHistorySearch(beanList);
        }
    }
}
