/*
 * Binds OrderListFragment's recycler view and empty layout by resource id, and nulls both fields
 * on unbind. The emptyLayout field is looked up under the empty_frame id. If either view is
 * missing from the layout, findRequiredView fails.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class OrderListFragment$$ViewBinder<T extends com.solbevan.app.fragment.OrderListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_frame, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_frame, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
