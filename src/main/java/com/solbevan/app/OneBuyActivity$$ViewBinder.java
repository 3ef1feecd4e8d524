/*
 * Binds the activity's cart badge and product list from the layout, after the parent title binder
 * has bound its own views. Unbind clears both references once the parent has cleared its own.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class OneBuyActivity$$ViewBinder<T extends com.solbevan.app.OneBuyActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source.
    view = finder.findRequiredView(source, R.id.shop_car, "field 'shopCar'");
    target.shopCar = finder.castView(view, R.id.shop_car, "field 'shopCar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.shopCar = null;
    target.recyclerView = null;
  }
}
