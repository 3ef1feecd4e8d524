/*
 * Wires the coupon fragment's LRecyclerView: bind finds the view with id coupon_recyclerView in
 * the source and casts it into the target's recyclerView field, and unbind sets that field back to
 * null.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.coupon_recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
