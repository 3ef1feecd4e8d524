/*
 * Binds AvailCouponActivity's RecyclerView and refresh layout fields from the layout; unbind sets
 * them back to null and throws if called a second time.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class AvailCouponActivity_ViewBinding implements Unbinder {
  private AvailCouponActivity target;

  @UiThread
  public AvailCouponActivity_ViewBinding(AvailCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailCouponActivity_ViewBinding(AvailCouponActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type makes the binding throw at once.
    target.recyCoupon = Utils.findRequiredViewAsType(source, R.id.recy_coupon, "field 'recyCoupon'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCoupon = null;
    target.ptrFrameLayout = null;
  }
}
