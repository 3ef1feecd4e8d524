/*
 * ListView adapter base that inflates the given layout for each new row, attaches an ItemHolder as
 * its tag and hands that holder with the row's item to convert; recycled rows reuse their holder.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.base.BaseListAdapter;

import java.util.List;

/**
 * 每行一个 layoutId 布局的列表，子类在 convert 里显示一行
 */
public abstract class SimpleListAdapter<T> extends BaseListAdapter<T> {

    private final int layoutId;

    public SimpleListAdapter(Context context, List<T> dataList, int layoutId) {
        super(context, dataList);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh rows are inflated; a recycled convertView already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = inflate(layoutId, parent);
            convertView.setTag(new ItemHolder(convertView));
        }
        convert((ItemHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    public abstract void convert(ItemHolder holder, T item);
}
