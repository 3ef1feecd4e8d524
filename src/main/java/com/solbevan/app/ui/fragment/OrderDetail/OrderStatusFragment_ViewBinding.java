/*
 * Butter Knife binding that looks up OrderStatusFragment's refresh layout, log list, cancel and
 * confirm texts and control bar in the given view, and writes each into the fragment's fields.
 * unbind clears those fields. Binding happens once in the constructor, and unbind may run only
 * once afterwards.
 */
package com.solbevan.app.ui.fragment.OrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent from source or
    // the view has another type. A layout missing any of these five ids therefore fails at bind
    // time.
    target.refreshFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'refreshFrameLayout'", RefreshFrameLayout.class);
    target.recyLogs = Utils.findRequiredViewAsType(source, R.id.recy_logs, "field 'recyLogs'", CRecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws instead of quietly clearing the fields
    // again.
    this.target = null;

    target.refreshFrameLayout = null;
    target.recyLogs = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.layoutControl = null;
  }
}
