/*
 * Binds the view with id recyclerView into RecentActivity.recyclerView after the TitleActivity
 * binder has bound its own views, and clears that field after the parent's unbind.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class RecentActivity$$ViewBinder<T extends com.solbevan.app.RecentActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
