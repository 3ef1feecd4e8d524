/*
 * Looks up the four views that RefundAndAftersaleActivity declares with BindView and assigns them
 * to its fields, then clears those fields again on unbind. No click listeners are wired here, so
 * unbind only nulls the references.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;

public class RefundAndAftersaleActivity_ViewBinding implements Unbinder {
  private RefundAndAftersaleActivity target;

  @UiThread
  public RefundAndAftersaleActivity_ViewBinding(RefundAndAftersaleActivity target) {
    // Searches from the window's decor view, so the ids can be anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundAndAftersaleActivity_ViewBinding(RefundAndAftersaleActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws right away, and the message names the field.
    target.recyOrder = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyOrder'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAndAftersaleActivity target = this.target;
    // A second unbind fails here because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOrder = null;
    target.titleBar = null;
    target.ptrFrameLayout = null;
    target.emptyLayout = null;
  }
}
