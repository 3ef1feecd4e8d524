/*
 * Wires HeaderAdViewView to its inflated layout. It looks up each required view in source and
 * stores the ad and coupon views in the target's fields. It also attaches click listeners that
 * call the target's coupon, check-all, sales and hot handlers.
 */
package com.solbevan.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class HeaderAdViewView$$ViewBinder<T extends HeaderAdViewView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all five ids used here.
    view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'goToShake'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap starts the shake
    // flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToShake();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_checkall, "method 'actionCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionCheckAll();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sales, "method 'actionSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionSales();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hot, "method 'actionHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionHot();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners set on the views stay attached.
    target.adLayout = null;
    target.llCoupon = null;
  }
}
