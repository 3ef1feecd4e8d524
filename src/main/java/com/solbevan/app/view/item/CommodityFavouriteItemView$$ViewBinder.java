/*
 * Binds the four views of a favourite-commodity row into the holder's fields. bind looks up each
 * id in the source view and casts the result to the field's type, and unbind sets the same four
 * fields back to null.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class CommodityFavouriteItemView$$ViewBinder<T extends CommodityFavouriteItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
    target.imageCommodity = finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Only the fields set by bind are cleared, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvPrice = null;
    target.btnDelete = null;
  }
}
