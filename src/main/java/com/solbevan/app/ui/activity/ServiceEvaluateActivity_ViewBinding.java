/*
 * Finds the evaluate screen's views under a root view and stores them into the activity's fields.
 * It also routes clicks on the submit view to doConfirm, and unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as the root, so it only finds views once
 * the activity's content view is set. A binding can be unbound once; a second unbind throws.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.OrderRatingBar;
import com.solbevan.app.widgets.TitleBar;

public class ServiceEvaluateActivity_ViewBinding implements Unbinder {
  private ServiceEvaluateActivity target;

  private View tvConfirmView;

  @UiThread
  public ServiceEvaluateActivity_ViewBinding(ServiceEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEvaluateActivity_ViewBinding(final ServiceEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change fails here at bind time instead of later as a null or cast error.
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.titleBars, "field 'titleBars'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.service_rating, "field 'ratingBar'", OrderRatingBar.class);
    target.ivKf = Utils.findRequiredViewAsType(source, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    // tv_submit is kept here only to hold the click listener; no target field receives it, so
    // unbind() needs this reference to detach the click.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'doConfirm'");
    tvConfirmView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a click that arrives
    // while an earlier one is still pending, so a quick double tap does not call doConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ServiceEvaluateActivity target = this.target;
    // A null target marks bindings that are already cleared. It is nulled before the fields are
    // cleared, so any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBars = null;
    target.etContent = null;
    target.tvCount = null;
    target.ratingBar = null;
    target.ivKf = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which the view
    // would otherwise keep alive.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
