/*
 * Row holder for RecyclerView: bind passes each row's data straight to the subclass's onBind,
 * which fills in the row's views.
 */
package com.solbevan.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行：bind 把一行的数据交给 onBind 显示
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data) {
        onBind(data);
    }

    protected abstract void onBind(T data);
}
