/*
 * Finds the required recyclerView in the inflated layout and assigns it to the fragment's field,
 * throwing if the id is absent; unbind sets the field back to null.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
