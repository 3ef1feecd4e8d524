/*
 * Binds ShopInfoActivity's cart text view by id, failing if the layout lacks it, and clears the
 * field on unbind.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.shopCar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_car, "field 'shopCar'"), R.id.shop_car, "field 'shopCar'");
    }

    @Override
    public void unbind(T target) {
        target.shopCar = null;
    }
}
