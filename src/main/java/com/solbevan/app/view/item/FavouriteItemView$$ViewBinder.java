/*
 * Binds the shop row's name, inner commodity list, add-to-cart button, item count and price views
 * into the holder. It also wires the button's click to the holder's addCart method.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class FavouriteItemView$$ViewBinder<T extends FavouriteItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.tv_shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.favourite_list, "field 'favuriteList'");
    target.favuriteList = finder.castView(view, R.id.favourite_list, "field 'favuriteList'");
    // The description names both field and method because this view gets a click handler as well
    // as a field.
    view = finder.findRequiredView(source, R.id.btn_add_cart, "field 'addCart' and method 'addCart'");
    target.addCart = finder.castView(view, R.id.btn_add_cart, "field 'addCart'");
    // DebouncingOnClickListener ignores further taps until its posted reset has run on the main
    // thread, so a rapid double tap calls addCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addCart();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commodity_count, "field 'tvCommodityCount'");
    target.tvCommodityCount = finder.castView(view, R.id.tv_commodity_count, "field 'tvCommodityCount'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.shopName = null;
    target.favuriteList = null;
    target.addCart = null;
    target.tvCommodityCount = null;
    target.tvCommodityPrice = null;
  }
}
