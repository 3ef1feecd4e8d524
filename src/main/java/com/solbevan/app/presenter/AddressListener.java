/*
 * Drives the address picker list. It loads the addresses for the cart's current shop into a
 * RecyclerArrayAdapter and reacts to the row actions that AddressItemView reports back. The class
 * is both the presenter and the row callback, so the adapter stays in step with the view after
 * each load or delete. Every request goes through the shared HttpManager queue and is answered on
 * its own listener.
 */
package com.solbevan.app.presenter;

import android.os.Bundle;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solbevan.app.AddressManagerActivity;
import com.solbevan.app.App;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.view.AddressView;
import com.solbevan.app.view.item.AddressItemView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.solbevan.util.ActivityNavigator;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;
import java.util.Map;

/**
 * 选择收货地址：读当前店铺可用的地址列表，处理每一行的选择、编辑、删除
 */
public class AddressListener implements Presenter, com.solbevan.app.callback.AddressListener {

    private final AddressView view;
    private final RecyclerArrayAdapter<UserAddress> adapter;

    /**
     * The view must already supply a context and accept an adapter at this point, because the
     * first load starts inside the constructor.
     */
    public AddressListener(AddressView view) {
        this.view = view;
        adapter = new RecyclerArrayAdapter<UserAddress>(view.getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row gets this object as its callback, which is how select, edit and delete
                // reach the methods below.
                return new AddressItemView(AddressListener.this, parent);
            }
        };
        view.setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        ApiRequest<Map<String, List<UserAddress>>> request = new ApiRequest<>(
                App.getApiUrl("/useraddress/user-address!list.action"),
                new Response.Listener<ApiResponse<Map<String, List<UserAddress>>>>() {
                    @Override
                    public void onResponse(ApiResponse<Map<String, List<UserAddress>>> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            view.setErr();
                            return;
                        }
                        // The list sits under the "address" key of data, and it replaces the
                        // adapter's rows instead of being added to them.
                        List<UserAddress> addresses = response.getData().get("address");
                        adapter.clear();
                        adapter.addAll(addresses);
                        view.showContent(adapter.getCount() > 0);
                        // The first address is preselected. With rows A and B, the view starts on
                        // A; an empty list selects nothing.
                        if (adapter.getCount() > 0) {
                            view.setSelectedAddress(adapter.getItem(0));
                        }
                    }
                }, new TypeToken<ApiResponse<Map<String, List<UserAddress>>>>() {
        }.getType());
        // The shop id is read from CartManager at request time, so a refresh after the shop
        // changes asks for that shop's list.
        request.addParam("shop_id", CartManager.getShopId());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onSelectAddress(UserAddress address) {
        view.returnResult(address);
    }

    @Override
    public void onEditAddress(UserAddress address) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        bundle.putString("shopid", CartManager.getShopId());
        ActivityNavigator.start(view.getContext(), AddressManagerActivity.class, bundle, null);
    }

    @Override
    public void onDeleteAddress(final UserAddress address) {
        ApiRequest<Void> request = new ApiRequest<>(App.getApiUrl("/useraddress/user-address!delete.action"),
                new Response.Listener<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(ApiResponse<Void> response) {
                        // The server message is shown in both outcomes. The row is removed only on
                        // success, and the empty state then follows the new count.
                        view.toast(response.getMsg(), response.isSuccess());
                        if (response.isSuccess()) {
                            adapter.remove(address);
                            view.showContent(adapter.getCount() > 0);
                        }
                    }
                }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        request.addParam("id", String.valueOf(address.getId()));
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
