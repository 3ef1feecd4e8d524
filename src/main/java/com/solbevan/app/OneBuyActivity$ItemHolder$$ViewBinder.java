/*
 * Binds one product row's image, three texts and buy button to an ItemHolder. Taps on the button
 * go through a debouncing listener to doBuy. Unbind only nulls the five view references and leaves
 * that listener on the button.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OneBuyActivity$ItemHolder$$ViewBinder<T extends com.solbevan.app.OneBuyActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_commodity, "field 'imageCommodity'");
    target.imageCommodity = finder.castView(view, R.id.image_commodity, "field 'imageCommodity'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
    view = finder.findRequiredView(source, R.id.tv_commodity_onebuy_price, "field 'tvCommodityOnebuyPrice'");
    target.tvCommodityOnebuyPrice = finder.castView(view, R.id.tv_commodity_onebuy_price, "field 'tvCommodityOnebuyPrice'");
    // This one view serves as both a field and a click target, so the description names both, and
    // a missing view is reported with that text.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'doBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
    // rapid taps reach doBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doBuy();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageCommodity = null;
    target.tvCommodityName = null;
    target.tvCommodityPrice = null;
    target.tvCommodityOnebuyPrice = null;
    target.btnBuy = null;
  }
}
