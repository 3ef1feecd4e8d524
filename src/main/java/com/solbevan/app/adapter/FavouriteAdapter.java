/*
 * RecyclerView adapter whose rows are FavouriteItemView holders fed one FavouriteShop each. It
 * keeps the caller's list instead of copying it, so the caller edits that list and then calls
 * onShopRemoved to redraw.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solbevan.app.module.bean.FavouriteShop;
import com.solbevan.app.view.item.FavouriteItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：每行一个店铺及其收藏的商品。列表就是 setData 给的那个（调用方可直接改它）。
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteItemView> {

    private final Context context;
    private List<FavouriteShop> shops = new ArrayList<>();

    public FavouriteAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FavouriteShop> shops) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.shops = shops == null ? new ArrayList<FavouriteShop>() : shops;
        notifyDataSetChanged();
    }

    /**
     * 调用方从列表里删掉了一个店铺
     */
    public void onShopRemoved() {
        // Redraws every row, since the removed index is not passed in.
        notifyDataSetChanged();
    }

    @Override
    public FavouriteItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavouriteItemView(context, parent);
    }

    @Override
    public void onBindViewHolder(FavouriteItemView holder, int position) {
        holder.setData(shops.get(position));
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
}
