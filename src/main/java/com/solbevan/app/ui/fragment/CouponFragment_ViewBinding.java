/*
 * Butter Knife binding that fills CouponFragment's recyCoupon from the inflated view and clears it
 * on unbind. The constructor binds, and unbind may run only once after that.
 */
package com.solbevan.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field description, if recy_coupon is missing from
    // source or is not a RecyclerView.
    target.recyCoupon = Utils.findRequiredViewAsType(source, R.id.recy_coupon, "field 'recyCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind fail at the check above.
    this.target = null;

    target.recyCoupon = null;
  }
}
