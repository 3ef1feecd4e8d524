/*
 * Binds the order-list screen's tab strip, page container and popup mask into the activity after
 * the parent binder's title views, and nulls the same three fields on unbind. Each view is
 * required, so a layout without one of these ids fails during bind.
 */
package com.solbevan.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> extends TitleActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layout_mask, "field 'layoutMask'");
    target.layoutMask = finder.castView(view, R.id.layout_mask, "field 'layoutMask'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, then the three fields this binder set.
    super.unbind(target);

    target.tabLayout = null;
    target.viewPager = null;
    target.layoutMask = null;
  }
}
