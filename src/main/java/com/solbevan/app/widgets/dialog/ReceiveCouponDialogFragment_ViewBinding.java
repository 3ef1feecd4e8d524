/*
 * Connects ReceiveCouponDialogFragment to its inflated layout. The constructor fills the list and
 * the three panel fields from source. It sends the two shop buttons to gotoMart1 and gotoMart2 and
 * the close button to ibClose, and keeps those three views for cleanup. unbind nulls the
 * fragment's fields and detaches the click listeners, and it may run only once.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class ReceiveCouponDialogFragment_ViewBinding implements Unbinder {
  private ReceiveCouponDialogFragment target;

  private View view2131689839;

  private View view2131689841;

  private View view2131689834;

  @UiThread
  public ReceiveCouponDialogFragment_ViewBinding(final ReceiveCouponDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, so the
    // layout must provide all four views with matching classes.
    target.recyCoupon = Utils.findRequiredViewAsType(source, R.id.recy_coupon, "field 'recyCoupon'", RecyclerView.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", FrameLayout.class);
    target.layoutFail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'layoutFail'", FrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_goto_mart1, "method 'gotoMart1'");
    view2131689839 = view;
    // Each button gets its own debouncing listener that calls one fragment method. The two shop
    // buttons stay separate even though their handlers behave the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMart1();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goto_mart, "method 'gotoMart2'");
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMart2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'ibClose'");
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCouponDialogFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // working on an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCoupon = null;
    target.layoutSuccess = null;
    target.layoutFail = null;
    target.layoutBottom = null;

    // Detaching the listeners removes the references the buttons hold to the fragment, which would
    // otherwise outlive the unbinding.
    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
  }
}
