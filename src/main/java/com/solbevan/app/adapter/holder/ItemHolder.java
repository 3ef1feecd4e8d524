/*
 * Caches the child views of one row by id so findViewById normally runs once per id.
 */
package com.solbevan.app.adapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * SimpleListAdapter 的一行：按 id 找到并缓存其中的控件
 */
public class ItemHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id is searched again on every call, because the stored null reads back as
        // null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
