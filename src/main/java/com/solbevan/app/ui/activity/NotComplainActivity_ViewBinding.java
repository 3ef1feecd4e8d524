/*
 * Connects a NotComplainActivity to its layout: the constructor looks up six views by id into the
 * activity's fields and makes a click on the confirm view call doConfirm, and unbind later clears
 * those fields and the listener. The one-argument constructor searches the whole window, while the
 * two-argument one lets the caller pick the root view. unbind works once per binding.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.TitleBar;

public class NotComplainActivity_ViewBinding implements Unbinder {
  private NotComplainActivity target;

  /**
   * Holds the confirm view so unbind can remove the click listener set on it.
   */
  private View view2131689684;

  @UiThread
  public NotComplainActivity_ViewBinding(NotComplainActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotComplainActivity_ViewBinding(final NotComplainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.recyComplainReason = Utils.findRequiredViewAsType(source, R.id.recy_complain_reason, "field 'recyComplainReason'", RecyclerView.class);
    target.etOrderComplainReason = Utils.findRequiredViewAsType(source, R.id.et_order_complain_reason, "field 'etOrderComplainReason'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", RelativeLayout.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titleBars'", TitleBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_num_of_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'doConfirm'");
    view2131689684 = view;
    // The debouncing listener drops a click that comes right after another one, so doConfirm is
    // not run twice by a double tap.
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
    NotComplainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyComplainReason = null;
    target.etOrderComplainReason = null;
    target.etContact = null;
    target.layoutFrame = null;
    target.titleBars = null;
    target.tvCount = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
  }
}
