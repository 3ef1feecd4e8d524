/*
 * Binds the five views of one search-result row onto a SearchItem holder: image, name, price,
 * struck-through original price and count widget. No click listeners are set. castView casts each
 * view to its field's declared type, so a layout view of another class fails when the row is
 * bound. unbind nulls the same five fields.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class SearchResultFragment$SearchItem$$ViewBinder<T extends SearchResultFragment.SearchItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
    target.imageCommodity = finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  @Override
  public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.count = null;
  }
}
