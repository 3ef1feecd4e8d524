/*
 * Binds the favourite-shop tab strip and view pager after the title bar's own fields, and fails if
 * either id is missing. unbind lets the parent clear its fields, then nulls both.
 */
package com.solbevan.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class FavouriteShopActivity$$ViewBinder<T extends FavouriteShopActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.viewPager = null;
  }
}
