/*
 * Connects a BottomListDialog to its inflated layout: the constructor looks up the wheel and the
 * two buttons and routes their clicks to doCancel and doConfirm, and unbind reverses all of it.
 * The constructor runs on the UI thread with the layout already inflated.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.WheelPicker.WheelPicker;

public class BottomListDialog_ViewBinding implements Unbinder {
  /**
   * The target this Unbinder is bound to.
   */
  private BottomListDialog target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public BottomListDialog_ViewBinding(final BottomListDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.wheel or that view is not a WheelPicker, naming the field in
    // the message.
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheelPicker'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'doCancel'");
    tvCancelView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // doCancel does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'doConfirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomListDialog target = this.target;
    // A second unbind finds target cleared and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelPicker = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
