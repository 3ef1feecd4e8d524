/*
 * Binds DialogAlert's title, content, error and container views by id. Both the cancel and confirm
 * views get debounced listeners that call btnAction with the tapped view. unbind() nulls every
 * bound field and detaches both listeners, and it throws if called twice.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class DialogAlert_ViewBinding implements Unbinder {
  private DialogAlert target;

  /**
   * Kept so unbind() can clear the listener on the same view it was set on.
   */
  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public DialogAlert_ViewBinding(final DialogAlert target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id fails here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'btnAction'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so btnAction can tell cancel from confirm by the view
        // it receives.
        target.btnAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'btnAction'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAction(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAlert target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvError = null;
    target.layoutContent = null;

    // The listeners hold the DialogAlert through the anonymous classes, so removing them breaks
    // that reference.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
