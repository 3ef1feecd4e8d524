/*
 * Binds GetCouponActivity's four view fields and two click handlers to views found under a source
 * view, and releases them again in unbind. The one-argument constructor uses the activity's window
 * decor view as the source. Each lookup requires the view to exist, and for fields it must also
 * have the given type. The click listeners are ButterKnife DebouncingOnClickListener instances
 * that filter out rapid repeat clicks and call doShare and showGameRule on the activity.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.TitleBar;

public class GetCouponActivity_ViewBinding implements Unbinder {
  private GetCouponActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131689678;
  private View view2131689677;

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponActivity_ViewBinding(final GetCouponActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvShakeCount = Utils.findRequiredViewAsType(source, R.id.tv_shake_count, "field 'tvShakeCount'", TextView.class);
    target.ivTurn = Utils.findRequiredViewAsType(source, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_do_share, "method 'doShare'");
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_rule, "method 'showGameRule'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGameRule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvShakeCount = null;
    target.ivTurn = null;
    target.ivHand = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
