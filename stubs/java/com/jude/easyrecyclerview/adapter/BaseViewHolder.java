// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview, not served by Maven
// Central): one row that keeps its data; RecyclerArrayAdapter hands the row's data to setData, which
// calls onBind. Only the members the older screens use.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    private M data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
        this.data = data;
        onBind();
    }

    public M getData() {
        return data;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Shows getData(); rows override it.
     */
    protected void onBind() {
    }
}
