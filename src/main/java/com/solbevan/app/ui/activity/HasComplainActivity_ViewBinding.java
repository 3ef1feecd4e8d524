/*
 * Binds HasComplainActivity's refresh layout, list, title bar and confirm button, wires two click
 * handlers, and undoes all of it in unbind. The one-argument constructor looks the views up in the
 * activity's window decor view. tv_confirm is both a field and a click target, so one lookup is
 * cast into the field and also gets the listener that calls serviceEvaluate.
 * layout_contact_service only gets a listener that calls doContactService.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;

public class HasComplainActivity_ViewBinding implements Unbinder {
  private HasComplainActivity target;

  private View view2131689684;
  private View view2131689683;

  @UiThread
  public HasComplainActivity_ViewBinding(HasComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasComplainActivity_ViewBinding(final HasComplainActivity target, View source) {
    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    target.recyState = Utils.findRequiredViewAsType(source, R.id.recy_state, "field 'recyState'", RecyclerView.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titleBars'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'serviceEvaluate'");
    // The cast checks that the view found is a TextView and fails otherwise.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131689684 = view;
    // A debouncing listener filters out rapid repeat clicks before calling serviceEvaluate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact_service, "method 'doContactService'");
    view2131689683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HasComplainActivity target = this.target;
    // target is cleared after the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyState = null;
    target.titleBars = null;
    target.tvConfirm = null;

    // Detaching the listeners stops clicks from reaching the activity once the bindings are
    // cleared.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689683.setOnClickListener(null);
    view2131689683 = null;
  }
}
