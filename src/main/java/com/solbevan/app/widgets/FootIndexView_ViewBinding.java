/*
 * ButterKnife binding for FootIndexView: the constructor looks up the mart link in the source view
 * and attaches a debouncing listener that calls gotoMart, and unbind detaches it.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class FootIndexView_ViewBinding implements Unbinder {
  private FootIndexView target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view2131690054;

  @UiThread
  public FootIndexView_ViewBinding(FootIndexView target) {
    this(target, target);
  }

  @UiThread
  public FootIndexView_ViewBinding(final FootIndexView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_index_goto_mart, "method 'gotoMart'");
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131690054.setOnClickListener(null);
    view2131690054 = null;
  }
}
