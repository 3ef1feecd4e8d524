/*
 * Binds the coupon screen's recycler view after the title bar's own fields, fails if
 * R.id.recyclerView is absent from the layout, and nulls the field on unbind once the parent has
 * cleared its own fields.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class CouponActivity$$ViewBinder<T extends CouponActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
