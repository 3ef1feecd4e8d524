/*
 * Lists cart shops in an easyrecyclerview array adapter, each row a CartShopItemView built with
 * this adapter. A static map shared by every instance holds the per-shop CommodityAdapter, and
 * refreshEditMode pushes the stored edit_mode flag to all of them at once.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solbevan.app.module.bean.CartShop;
import com.solbevan.app.util.PreferenceUtil;
import com.solbevan.app.view.item.CartShopItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车按店铺分组的列表；每个店铺的商品列表适配器按店铺 id 记在 commodityAdapters
 */
public class CartShopAdapter extends RecyclerArrayAdapter<CartShop> {

    /**
     * Static and public, so it outlives any single adapter instance and holds entries from every
     * one.
     */
    public static final Map<String, CommodityAdapter> commodityAdapters = new HashMap<>();

    public CartShopAdapter(Context context) {
        super(context);
    }

    public void setShops(List<CartShop> shops) {
        // Clearing before adding replaces the whole list rather than extending it.
        clear();
        addAll(shops);
    }

    /**
     * 所有店铺的商品列表按 "edit_mode" 设置切换编辑状态
     */
    public void refreshEditMode() {
        // Defaults to false when the preference has never been written.
        boolean editMode = PreferenceUtil.get(getContext(), "edit_mode", false);
        for (CommodityAdapter adapter : commodityAdapters.values()) {
            adapter.setEditMode(editMode);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartShopItemView(this, parent);
    }
}
