/*
 * Binds the tab strip and the coupon pager after the title bar's own fields, and fails if either
 * id is missing. unbind lets the parent clear its fields and then nulls both, so the activity
 * keeps no view references afterwards.
 */
package com.solbevan.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class CouponAllActivity$$ViewBinder<T extends CouponAllActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_coupon_layout, "field 'tabCouponLayout'");
    target.tabCouponLayout = finder.castView(view, R.id.tab_coupon_layout, "field 'tabCouponLayout'");
    view = finder.findRequiredView(source, R.id.view_coupon_pager, "field 'viewCouponPager'");
    target.viewCouponPager = finder.castView(view, R.id.view_coupon_pager, "field 'viewCouponPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabCouponLayout = null;
    target.viewCouponPager = null;
  }
}
