/*
 * Looks up the five views of a SearchItem row by id, casts each to its field type and stores it on
 * the target; unbind clears the same five fields. Each lookup is required, so a missing id fails
 * the bind with an error that names the field.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.solbevan.app.widget.CommodityCountView;

public class SearchItem$$ViewBinder<T extends SearchItem> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Nulls all five fields set by bind, dropping the holder's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.count = null;
  }
}
