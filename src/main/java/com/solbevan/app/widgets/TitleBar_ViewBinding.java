/*
 * Binds TitleBar's views by id and attaches debounced click listeners. A tap on the back view
 * calls back(), and a tap on the right-side layout calls right(). unbind() clears every field and
 * listener it set and may be called only once.
 */
package com.solbevan.app.widgets;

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

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  /**
   * Kept only so unbind() can remove the listener from the same view it was put on.
   */
  private View tvBackView;

  private View layoutRightView;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // Uses the TitleBar itself as the view to search, so its ids must be within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(final TitleBar target, View source) {
    this.target = target;

    View view;
    // A required lookup: the library throws if the id is missing, so the layout must contain every
    // id bound here.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps call
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'right'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    layoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutRight = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the TitleBar through the anonymous classes.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
  }
}
