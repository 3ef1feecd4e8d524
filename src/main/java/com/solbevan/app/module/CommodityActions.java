/*
 * Sends item requests through the shared HttpManager queue: a detail lookup, toggling the interest
 * flag, and a favourites list flattened from per-shop groups into one Commodity list. Only
 * toggleInterest changes the passed commodity, and only after a successful response.
 */
package com.solbevan.app.module;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.FavouriteShop;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.HttpManager;
import com.solbevan.net.ListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的接口：详情、收藏、收藏列表
 */
public class CommodityActions {

    /**
     * 请求都走 HttpManager 的队列，context 只是调用处的页面
     */
    public CommodityActions(Context context) {
    }

    /**
     * 按 shopItemId 取商品详情，listener 收到 ApiResponse<Commodity>
     */
    public void requestDetail(Commodity commodity, Response.Listener<ApiResponse<Commodity>> listener) {
        ApiRequest<Commodity> request = new ApiRequest<>(App.getApiUrl("/shop/shop-item!listShopItemDetail.action"),
                listener, new TypeToken<ApiResponse<Commodity>>() {
        }.getType());
        // Only shopItemId is read from the commodity; the detail arrives as a new object in the
        // response rather than filling this one.
        request.addParam("id", commodity.getShopItemId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 收藏或取消收藏（按 isInterested 当前状态），成功后改写 commodity 的 isInterested
     */
    public void toggleInterest(final Commodity commodity, final Response.Listener<ApiResponse<Void>> listener) {
        // Any non-zero isInterested counts as interested, so the request picks uninterest; 0 picks
        // interest.
        final boolean interested = commodity.getIsInterested() != 0;
        String path = interested ? "/interestitem/interest-item!uninterest.action" : "/interestitem/interest-item!interest.action";
        ApiRequest<Void> request = new ApiRequest<>(App.getApiUrl(path), new Response.Listener<ApiResponse<Void>>() {
            @Override
            public void onResponse(ApiResponse<Void> response) {
                if (response.isSuccess()) {
                    // Flipped only after success, so a failed request leaves the flag as it was.
                    commodity.setIsInterested(interested ? 0 : 1);
                }
                // Called on every response without a null check, so listener must not be null.
                listener.onResponse(response);
            }
        }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        // Prefers the numeric id and falls back to shopItemId when id is 0: id 0 with shopItemId
        // "55" sends "55".
        request.addParam("itemId", commodity.getId() != 0 ? String.valueOf(commodity.getId()) : commodity.getShopItemId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 当前店铺的收藏商品（收藏按店铺分组，这里合成一个列表）
     */
    public void loadFavourites(final Response.Listener<ApiResponse<List<Commodity>>> listener) {
        GsonListRequest<FavouriteShop> request = new GsonListRequest<>(App.getApiUrl("/interestitem/interest-item!list.action"),
                new Response.Listener<ListResult<FavouriteShop>>() {
                    @Override
                    public void onResponse(ListResult<FavouriteShop> response) {
                        // Starts empty, so a null data list or shops without items still yield an
                        // empty, non-null list.
                        List<Commodity> commodities = new ArrayList<>();
                        if (response.getData() != null) {
                            for (FavouriteShop shop : response.getData()) {
                                if (shop.getShop_items() != null) {
                                    commodities.addAll(shop.getShop_items());
                                }
                            }
                        }
                        // Repackages the flattened list with the original success flag and
                        // message.
                        listener.onResponse(new ApiResponse<>(response.isSuccess(), response.getMsg(), commodities));
                    }
                }, new TypeToken<List<FavouriteShop>>() {
        }.getType());
        // Uses the cart's current shop, which is "0" until CartManager.setShopId is called.
        request.addParam("shop_id", CartManager.getShopId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
