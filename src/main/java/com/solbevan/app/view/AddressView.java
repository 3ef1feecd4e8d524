/*
 * Methods the address-picking screen offers its caller: it takes the list adapter, shows or hides
 * the list by whether any address exists, and either only records the chosen address or returns it
 * and closes.
 */
package com.solbevan.app.view;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solbevan.app.module.bean.UserAddress;

/**
 * 选择收货地址
 */
public interface AddressView {

    Context getContext();

    void setAdapter(RecyclerArrayAdapter<UserAddress> adapter);

    /**
     * 列表是否有地址
     */
    void showContent(boolean show);

    /**
     * 记下当前选中的地址（不关闭页面）
     */
    void setSelectedAddress(UserAddress address);

    /**
     * 选中地址并关闭页面
     */
    void returnResult(UserAddress address);

    void setErr();

    void toast(String message, boolean success);
}
