/*
 * Butter Knife binding that wires OrderFragment's list, pull-to-refresh frame and empty-state
 * layout from its inflated view and nulls them on unbind. The constructor binds all three at once,
 * and unbind may be called only once.
 */
package com.solbevan.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // The field is checked only as RecyclerView, so any subclass placed at recy_order passes the
    // type check.
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'cRecyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws instead of clearing already-null
    // fields.
    this.target = null;

    target.cRecyclerView = null;
    target.ptrFrameLayout = null;
    target.emptyLayout = null;
  }
}
