/*
 * A ListView adapter base whose list is never null: both the constructor and setData replace null
 * with an empty list, so getCount and getItem need no checks. Subclasses write getView and may use
 * inflate.
 */
package com.solbevan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：数据为 List&lt;T&gt;（null 视为空），子类只写 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private List<T> dataList;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        // The given list is held directly, not copied, so the caller's later edits change what the
        // adapter shows.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public void setData(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id does not stay with its item when the data
        // changes.
        return position;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
