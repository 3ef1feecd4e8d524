/*
 * Process-wide singleton that keeps one Gson-encoded address per shop in private
 * SharedPreferences, using the shop id string as the key.
 */
package com.solbevan.app.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solbevan.app.module.bean.UserAddress;

/**
 * 每个店铺选用的收货地址（SharedPreferences "shop_address"）
 */
public class AddressStore {

    private static AddressStore instance;

    private final SharedPreferences preferences;

    private AddressStore(Context context) {
        // Uses the application context so the singleton does not keep the first caller's activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences("shop_address", Context.MODE_PRIVATE);
    }

    public static synchronized AddressStore getInstance(Context context) {
        if (instance == null) {
            instance = new AddressStore(context);
        }
        return instance;
    }

    /**
     * address 为 null 时清除该店铺的地址
     */
    public void saveAddress(String shopId, UserAddress address) {
        if (address == null) {
            preferences.edit().remove(shopId).apply();
        } else {
            preferences.edit().putString(shopId, new Gson().toJson(address)).apply();
        }
    }

    /**
     * 没有时为 null
     */
    public UserAddress getAddress(String shopId) {
        // A missing key yields a null string, which Gson turns into a null result rather than an
        // exception.
        return new Gson().fromJson(preferences.getString(shopId, null), UserAddress.class);
    }
}
