/*
 * Loads the default delivery address for the cart's shop, taken as the first entry of the address
 * list. A loaded flag stops repeat calls from sending again, and reset clears the flag so the next
 * load asks the server again.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.view.CartView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;
import java.util.Map;

/**
 * 购物车：当前店铺的默认收货地址（地址列表的第一个）
 */
public class CartPresenter implements Presenter {

    private final CartView view;
    /**
     * Set only after a successful answer, so a failed load leaves it false and the next load
     * retries. Calls made while a request is still out each send their own request.
     */
    private boolean loaded;

    public CartPresenter(CartView view) {
        this.view = view;
    }

    /**
     * 读默认地址；已读过时不再读，直到 reset
     */
    public void load() {
        if (loaded) {
            return;
        }
        ApiRequest<Map<String, List<UserAddress>>> request = new ApiRequest<>(
                App.getApiUrl("/useraddress/user-address!list.action"),
                new Response.Listener<ApiResponse<Map<String, List<UserAddress>>>>() {
                    @Override
                    public void onResponse(ApiResponse<Map<String, List<UserAddress>>> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            view.setErr();
                            return;
                        }
                        loaded = true;
                        List<UserAddress> addresses = response.getData().get("address");
                        // A missing or empty list gives the view null, meaning no address;
                        // otherwise index 0 is used.
                        view.setAddress(addresses == null || addresses.isEmpty() ? null : addresses.get(0));
                    }
                }, new TypeToken<ApiResponse<Map<String, List<UserAddress>>>>() {
        }.getType());
        request.addParam("shop_id", CartManager.getShopId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public void reset() {
        loaded = false;
    }
}
