/*
 * Wires BottomChoiceDeliveyTimeDialog to its inflated layout. Both wheel fields are assigned from
 * views found by id, and the cancel and confirm views get debouncing click listeners that call
 * doCancel and doConfirm. The two click views are kept so unbind can remove their listeners;
 * unbind also clears the wheel fields and throws if called twice.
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

public class BottomChoiceDeliveyTimeDialog_ViewBinding implements Unbinder {
  private BottomChoiceDeliveyTimeDialog target;

  private View view2131689816;

  private View view2131689684;

  @UiThread
  public BottomChoiceDeliveyTimeDialog_ViewBinding(final BottomChoiceDeliveyTimeDialog target,
      View source) {
    this.target = target;

    View view;
    target.wheelPickerDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelPickerDay'", WheelPicker.class);
    target.wheelPickerHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelPickerHour'", WheelPicker.class);
    // The cancel view has no matching field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'doCancel'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'doConfirm'");
    view2131689684 = view;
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
    BottomChoiceDeliveyTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelPickerDay = null;
    target.wheelPickerHour = null;

    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
  }
}
