/*
 * Binds MainAdapter's top row holder: the advertisement widget and the coupon layout become
 * fields, and a tap on the coupon layout calls goToShake, which opens the shake screen.
 */
package com.solbevan.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.app.widget.AdvertisementWidget;

public class MainAdapter$TopHolder$$ViewBinder<T extends MainAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
        target.adLayout = (AdvertisementWidget) finder.castView(view, R.id.ad_layout, "field 'adLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'goToShake'");
        target.llCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
        // The debouncing listener ignores a rapid second tap, so a quick double tap does not start
        // the shake screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToShake();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields lets the holder outlive its views without keeping them in memory.
        target.adLayout = null;
        target.llCoupon = null;
    }
}
