/*
 * Attaches the claim and close buttons of a NewUserPackageDialogFragment layout to its getCoupon
 * and close methods, and detaches them in unbind. Both views are required; a missing id makes the
 * constructor throw with the method name in its message.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class NewUserPackageDialogFragment_ViewBinding implements Unbinder {
  /**
   * The target this Unbinder is bound to.
   */
  private NewUserPackageDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ibGetCouponView;

  private View ibCloseView;

  @UiThread
  public NewUserPackageDialogFragment_ViewBinding(final NewUserPackageDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_get_coupon, "method 'getCoupon'");
    ibGetCouponView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // getCoupon is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'close'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserPackageDialogFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ibGetCouponView.setOnClickListener(null);
    ibGetCouponView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;

    this.target = null;
  }
}
