/*
 * Binds the six views of a commodity row, including the CommodityCountView at R.id.count, into the
 * holder's fields. bind finds and casts each view in turn, and unbind sets all six back to null.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.solbevan.app.widget.CommodityCountView;

public class CommodityItemView$$ViewBinder<T extends CommodityItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
    target.imageCommodity = finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    // The count field is typed as the CommodityCountView widget, so castView fails if the view
    // with this id in the layout is of another class.
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.iv_limit, "field 'ivLimit'");
    target.ivLimit = finder.castView(view, R.id.iv_limit, "field 'ivLimit'");
  }

  /**
   * Clears every field bind assigned; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.count = null;
    target.ivLimit = null;
  }
}
