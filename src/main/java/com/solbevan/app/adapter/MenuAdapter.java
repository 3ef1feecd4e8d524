/*
 * Builds each menu row in code as a TextView with a left compound icon, reusing a recycled row
 * only when it is already a TextView.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevan.app.adapter.item.MenuItem;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.base.BaseListAdapter;

import java.util.List;

/**
 * 侧边菜单：每行图标在左、文字在右
 */
public class MenuAdapter extends BaseListAdapter<MenuItem> {

    public MenuAdapter(Context context, List<MenuItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other recycled view is ignored and a fresh TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MenuItem item = getItem(position);
        // 12 dp in pixels, used for padding on all four sides and for the gap to the icon; at
        // density 3 this is about 36 px.
        int padding = DisplayUtil.dip2px(context, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablePadding(padding);
        // The icon goes on the left only; 0 means no drawable on the other sides.
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        view.setText(item.title);
        return view;
    }
}
