/*
 * Wires the list fragment's recycler view: bind finds the required view by id in the source, casts
 * it and stores it in the target's field, and unbind sets that field back to null.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CommodityFavouriteListFragment$$ViewBinder<T extends CommodityFavouriteListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
