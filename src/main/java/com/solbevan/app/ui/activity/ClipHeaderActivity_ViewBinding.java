/*
 * Connects ClipHeaderActivity's clip layout field and its three click handlers (OK, turn left,
 * turn right) to views looked up by id. The constructor does all lookups and listener wiring, and
 * unbind undoes them. The view fields exist only so unbind can detach the listeners.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.ClipZoomImage.ClipImageLayout;

public class ClipHeaderActivity_ViewBinding implements Unbinder {
  private ClipHeaderActivity target;

  /**
   * Kept only so unbind can remove the OK button's listener.
   */
  private View view2131689652;

  private View view2131689650;

  private View view2131689651;

  @UiThread
  public ClipHeaderActivity_ViewBinding(ClipHeaderActivity target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipHeaderActivity_ViewBinding(final ClipHeaderActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, so the layout must contain each of
    // these ids.
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'ok'");
    view2131689652 = view;
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // handled, so a double tap on OK runs ok() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_turn_left, "method 'turnLeft'");
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_turn_right, "method 'turnRight'");
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipHeaderActivity target = this.target;
    // A second unbind throws rather than acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;

    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
  }
}
