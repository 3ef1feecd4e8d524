/*
 * ButterKnife binding for IndexChanelView. It assigns the two title TextViews, attaches to each of
 * the four areas a debouncing click listener that calls the matching handler, and on unbind clears
 * the fields and detaches every listener.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class IndexChanelView_ViewBinding implements Unbinder {
  private IndexChanelView target;

  /**
   * One field per click-bound view, so unbind can detach the listener it set.
   */
  private View view2131690049;

  private View view2131690051;

  private View view2131690053;

  private View view2131690048;

  @UiThread
  public IndexChanelView_ViewBinding(IndexChanelView target) {
    this(target, target);
  }

  @UiThread
  public IndexChanelView_ViewBinding(final IndexChanelView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks the view or the view has
    // another type.
    target.tvIcon1 = Utils.findRequiredViewAsType(source, R.id.tv_icon1, "field 'tvIcon1'", TextView.class);
    target.tvIcon2 = Utils.findRequiredViewAsType(source, R.id.tv_icon2, "field 'tvIcon2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_special, "method 'homeSpecial'");
    view2131690049 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeSpecial();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_hot, "method 'homeHot'");
    view2131690051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_all, "method 'homeAll'");
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_coupons, "method 'share'");
    view2131690048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind throws rather than
    // running again.
    IndexChanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon1 = null;
    target.tvIcon2 = null;

    // Listeners are removed so these views no longer call into the unbound view.
    view2131690049.setOnClickListener(null);
    view2131690049 = null;
    view2131690051.setOnClickListener(null);
    view2131690051 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131690048.setOnClickListener(null);
    view2131690048 = null;
  }
}
