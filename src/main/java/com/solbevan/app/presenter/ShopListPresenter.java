/*
 * Loads nearby shops for the current location and toggles whether a shop is a favourite. refresh
 * posts the location, then keeps only the shops marked interested for type 0, or keeps all of them
 * for any other type. toggleFavourite chooses the endpoint from the shop's current flag. It
 * changes the flag and the checkbox only after the server confirms.
 */
package com.solbevan.app.presenter;

import android.widget.CheckedTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.ShopInfo;
import com.solbevan.app.view.ShopListView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表：type 0 为收藏的店铺，1 为附近全部店铺（都按当前位置读附近店铺）
 */
public class ShopListPresenter implements Presenter {

    private final ShopListView view;
    /**
     * 0 filters the list down to favourites; any other value shows the full nearby list.
     */
    private final int type;

    public ShopListPresenter(ShopListView view, int type) {
        this.view = view;
        this.type = type;
    }

    public void refresh() {
        ApiRequest<List<ShopInfo>> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/shopuser/shop-user!listNearbyShops.action"),
                new Response.Listener<ApiResponse<List<ShopInfo>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<ShopInfo>> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            view.setErr();
                            return;
                        }
                        List<ShopInfo> shops = new ArrayList<>();
                        for (ShopInfo shop : response.getData()) {
                            // Example: with type 0, a reply of 5 shops of which 2 are interested
                            // yields a list of 2. An empty reply yields an empty list, not an
                            // error.
                            if (type != 0 || shop.isInterested()) {
                                shops.add(shop);
                            }
                        }
                        view.setData(shops);
                    }
                }, new TypeToken<ApiResponse<List<ShopInfo>>>() {
        }.getType());
        request.addParam("location", CartManager.getLocation());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 收藏或取消收藏店铺，成功后勾选状态跟着改变
     */
    public void toggleFavourite(final ShopInfo shop, final CheckedTextView view) {
        // Captured before the request, so the reply flips exactly the state that was sent.
        final boolean interested = shop.isInterested();
        String path = interested ? "/interestshop/interest-shop!uninterest.action" : "/interestshop/interest-shop!interest.action";
        ApiRequest<Void> request = new ApiRequest<>(App.getApiUrl(path), new Response.Listener<ApiResponse<Void>>() {
            @Override
            public void onResponse(ApiResponse<Void> response) {
                // On failure, both the shop's flag and the checkbox stay as they were.
                if (response.isSuccess()) {
                    shop.setIsInterested(!interested);
                    view.setChecked(!interested);
                }
            }
        }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        request.addParam("shopId", String.valueOf(shop.getId()));
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
