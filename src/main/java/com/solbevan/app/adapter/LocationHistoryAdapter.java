/*
 * Shows each LocationBean in the shared single-layout list, writing getLocword into the tv_name
 * text; the layout passed in must contain that id.
 */
package com.solbevan.app.adapter;

import android.content.Context;

import com.solbevan.app.R;
import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.app.module.bean.LocationBean;

import java.util.List;

/**
 * 位置历史：每行显示地点名
 */
public class LocationHistoryAdapter extends SimpleListAdapter<LocationBean> {

    public LocationHistoryAdapter(Context context, List<LocationBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemHolder holder, LocationBean item) {
        holder.setText(R.id.tv_name, item.getLocword());
    }
}
