/*
 * Wires the four views of one grid cell into a RecentActivity.SearchItem holder: image, name,
 * price and count widget. Each is looked up by id inside the given source view and cast to the
 * field's type.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class RecentActivity$SearchItem$$ViewBinder<T extends com.solbevan.app.RecentActivity.SearchItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the inflated layout, so each of these ids
    // must exist in the cell layout.
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
    target.imageCommodity = finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  @Override public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvPrice = null;
    target.count = null;
  }
}
