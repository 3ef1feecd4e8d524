/*
 * Binds the seven views of a cart shop row into CartShopItemView's fields by id and attaches two
 * click handlers. The settlement button calls doSettlement and the remarks container calls
 * doRemarks. Both handlers use ButterKnife's DebouncingOnClickListener, which ignores repeated
 * clicks that arrive before it re-enables itself on the main thread. unbind clears only the seven
 * fields.
 */
package com.solbevan.app.view.item;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class CartShopItemView$$ViewBinder<T extends com.solbevan.app.view.item.CartShopItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // The settlement view is both stored as a field and used as a click source. Its listener is
    // therefore attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.btn_settlement, "field 'settlement' and method 'doSettlement'");
    target.settlement = finder.castView(view, R.id.btn_settlement, "field 'settlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSettlement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_discount_price, "field 'tvTotalDiscountPrice'");
    target.tvTotalDiscountPrice = finder.castView(view, R.id.tv_total_discount_price, "field 'tvTotalDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_chipping, "field 'tvChipping'");
    target.tvChipping = finder.castView(view, R.id.tv_chipping, "field 'tvChipping'");
    view = finder.findRequiredView(source, R.id.listItem, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.listItem, "field 'listItem'");
    // ll_remarks is looked up only so its click can be attached. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_remarks, "method 'doRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doRemarks();
      }
    });
  }

  /**
   * Only the fields are set to null here. The click listeners attached in bind stay on their views
   * and still hold the target.
   */
  @Override public void unbind(T target) {
    target.tvShopName = null;
    target.settlement = null;
    target.tvRemarks = null;
    target.tvTotalPrice = null;
    target.tvTotalDiscountPrice = null;
    target.tvChipping = null;
    target.listItem = null;
  }
}
