/*
 * Binds the views and click handlers of a PayResultActivity to its layout and later releases them.
 * The constructors fill four view fields on the activity and wire two clickable views to its
 * checkOrderState and openShare methods. unbind must be called only once to clear them again,
 * because a second call throws.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PayResultActivity target;

  /**
   * Kept so that unbind can detach the listeners these two views received.
   */
  private View viewCheckOrderState;
  private View viewGotoShare;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // text names the field in that message.
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.layoutHasShare = Utils.findRequiredViewAsType(source, R.id.layout_has_share, "field 'layoutHasShare'", LinearLayout.class);
    target.ivPayLineUp = Utils.findRequiredViewAsType(source, R.id.iv_pay_line_up, "field 'ivPayLineUp'", ImageView.class);
    target.ivPayLineDown = Utils.findRequiredViewAsType(source, R.id.iv_pay_line_down, "field 'ivPayLineDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_order_detail, "method 'checkOrderState'");
    viewCheckOrderState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOrderState();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_share, "method 'openShare'");
    viewGotoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArriveTime = null;
    target.layoutHasShare = null;
    target.ivPayLineUp = null;
    target.ivPayLineDown = null;

    viewCheckOrderState.setOnClickListener(null);
    viewCheckOrderState = null;
    viewGotoShare.setOnClickListener(null);
    viewGotoShare = null;
  }
}
