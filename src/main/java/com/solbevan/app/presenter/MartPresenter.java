/*
 * Keeps the selected category in a field shared by selectCate and loadCommodities, so a later
 * loadCommodities call reloads the same category, for instance after the view's tags change. Both
 * requests show progress first and report a failed reply through setErr with the server message.
 */
package com.solbevan.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.view.MartView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

/**
 * 逛超市：refresh 读分类，selectCate 选分类并读它的商品（按当前店铺和 view 选中的标签）。
 * autoLoad 为 true 时分类读到后自动选第一个。
 */
public class MartPresenter implements Presenter {

    private final MartView view;
    /**
     * True by default, so a plain refresh also loads the first category's commodities.
     */
    private boolean autoLoad = true;
    private Cate cate;

    /**
     * 请求都走 HttpManager 的队列，context 只是调用处的页面
     */
    public MartPresenter(Context context, MartView view) {
        this.view = view;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void refresh() {
        view.showProgress();
        ApiRequest<List<Cate>> request = new ApiRequest<>(App.getApiUrl("/cate/cate!getCate.action"),
                new Response.Listener<ApiResponse<List<Cate>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<Cate>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            view.setCateList(response.getData());
                            // An empty category list only fills the view; no category is checked
                            // and no commodities are loaded.
                            if (autoLoad && !response.getData().isEmpty()) {
                                // The view is checked first so its selection matches the category
                                // whose commodities are loaded next.
                                view.checkCate(0);
                                selectCate(response.getData().get(0));
                            }
                        } else {
                            view.setErr(response.getMsg());
                        }
                    }
                }, new TypeToken<ApiResponse<List<Cate>>>() {
        }.getType());
        request.addParam("name", "");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public void selectCate(Cate cate) {
        this.cate = cate;
        loadCommodities();
    }

    /**
     * 重新读当前分类的商品
     */
    public void loadCommodities() {
        // Does nothing until a category has been chosen, so calling it before refresh or
        // selectCate sends no request.
        if (cate == null) {
            return;
        }
        view.showProgress();
        ApiRequest<List<Commodity>> request = new ApiRequest<>(App.getApiUrl("/shop/shop-item!listShopItem.action"),
                new Response.Listener<ApiResponse<List<Commodity>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<Commodity>> response) {
                        // A successful reply is passed on even if its data is null; only a failed
                        // flag goes to setErr.
                        if (response.isSuccess()) {
                            view.setCommodity(response.getData());
                        } else {
                            view.setErr(response.getMsg());
                        }
                    }
                }, new TypeToken<ApiResponse<List<Commodity>>>() {
        }.getType());
        request.addParam("lastId", "");
        request.addParam("cateId", String.valueOf(cate.getId()));
        String tags = view.getTags();
        // The tag filter is sent only when the view returns a non-empty value, so both null and ""
        // mean no tag filter.
        if (!TextUtils.isEmpty(tags)) {
            request.addParam("cateTagId", tags);
        }
        // The shop id is read at request time, so reloads follow the cart's current shop.
        request.addParam("shopId", CartManager.getShopId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
