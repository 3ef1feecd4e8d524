/*
 * Wires the footer holder of MainAdapter: it finds the shop link text view in the footer layout,
 * stores it on the holder and routes taps to turnToMart, and unbind drops that reference again.
 */
package com.solbevan.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class MainAdapter$BottomHolder$$ViewBinder<T extends MainAdapter.BottomHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_shop_commodity, "field 'shopCommodity' and method 'turnToMart'");
        target.shopCommodity = (TextView) finder.castView(view, R.id.tv_shop_commodity, "field 'shopCommodity'");
        // The debouncing listener drops a tap that comes right after another one, so a quick
        // double tap calls turnToMart only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnToMart();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.shopCommodity = null;
    }
}
