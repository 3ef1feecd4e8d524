/*
 * Binds NearbyShopAndLocateActivity to its layout. The constructor finds each view by id under a
 * root view, assigns the pager and tab fields, and attaches debounced click listeners that call
 * doLeft, doRight and actionBack. The clicked views are kept so unbind can detach their listeners.
 * unbind clears the fields and listeners and throws if called a second time.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class NearbyShopAndLocateActivity_ViewBinding implements Unbinder {
  private NearbyShopAndLocateActivity target;

  private View viewTabLeft;
  private View viewTabRight;
  private View viewIbBack;

  @UiThread
  public NearbyShopAndLocateActivity_ViewBinding(NearbyShopAndLocateActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyShopAndLocateActivity_ViewBinding(final NearbyShopAndLocateActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // This view serves both as the tvLeft field and as the doLeft click target. The description
    // string names them in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tvLeft' and method 'doLeft'");
    target.tvLeft = Utils.castView(view, R.id.tab_left, "field 'tvLeft'", TextView.class);
    viewTabLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tvRight' and method 'doRight'");
    target.tvRight = Utils.castView(view, R.id.tab_right, "field 'tvRight'", TextView.class);
    viewTabRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRight();
      }
    });
    // Only a click target; no field is assigned.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'actionBack'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopAndLocateActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvLeft = null;
    target.tvRight = null;

    viewTabLeft.setOnClickListener(null);
    viewTabLeft = null;
    viewTabRight.setOnClickListener(null);
    viewTabRight = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
