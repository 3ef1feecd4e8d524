/*
 * Commodity list on an easyrecyclerview array adapter, each row a CommodityItemView; setData swaps
 * in new contents.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.view.item.CommodityItemView;

import java.util.List;

/**
 * 逛超市的商品列表（每行 CommodityItemView）
 */
public class CommodityAdapter2 extends RecyclerArrayAdapter<Commodity> {

    public CommodityAdapter2(Context context) {
        super(context);
    }

    /**
     * 换成这些商品，null 为清空
     */
    public void setData(List<Commodity> commodities) {
        // Clearing first means new results replace the old ones instead of being appended.
        clear();
        addAll(commodities);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityItemView(parent);
    }
}
