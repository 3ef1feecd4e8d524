/*
 * Wires MyFragment to its inflated layout. The constructor finds seven required views and assigns
 * them into the fragment's fields. It then attaches a click listener to fifteen more views: eight
 * route to actionOrder and seven to noNeedLoginAction. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind clears the fragment's view fields, every
 * listener and the target; a second call throws.
 */
package com.solbevan.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can later remove its listener and
   * release it.
   */
  private View view2131689858;

  private View view2131689862;

  private View view2131689864;

  private View view2131689866;

  private View view2131689868;

  private View view2131689870;

  private View view2131689872;

  private View view2131689873;

  private View view2131689874;

  private View view2131689875;

  private View view2131689876;

  private View view2131689878;

  private View view2131689880;

  private View view2131689881;

  private View view2131689861;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the view
    // has a different type. A layout change that breaks these bindings therefore fails here, at
    // bind time, rather than later.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'ivHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'tvPay'", ImageView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'tvReceive'", ImageView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_evaluate, "field 'tvEvaluate'", ImageView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'tvRefund'", ImageView.class);
    target.ivHasNew = Utils.findRequiredViewAsType(source, R.id.iv_has_new, "field 'ivHasNew'", ImageView.class);
    // From here on, each clickable view is found by id, stored for unbind, and given a listener
    // that passes the clicked view to the handler. The handler tells the views apart by
    // view.getId().
    view = Utils.findRequiredView(source, R.id.layout_accout, "method 'actionOrder'");
    view2131689858 = view;
    // DebouncingOnClickListener ignores further clicks on any listener of its kind until a
    // re-enable posted to the main thread has run. This filter applies before the fragment's own
    // ButtonUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_action_all, "method 'actionOrder'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_pay, "method 'actionOrder'");
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_receive, "method 'actionOrder'");
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_evaluate, "method 'actionOrder'");
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_center_refund, "method 'actionOrder'");
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_center_coupons, "method 'actionOrder'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_shop, "method 'actionOrder'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrder(p0);
      }
    });
    // The remaining bindings route to noNeedLoginAction, which needs no login. The settings icon
    // is bound last, which has no effect because each id gets its own listener.
    view = Utils.findRequiredView(source, R.id.action_await_help, "method 'noNeedLoginAction'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_phone, "method 'noNeedLoginAction'");
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_center_version, "method 'noNeedLoginAction'");
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_score, "method 'noNeedLoginAction'");
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await_clean, "method 'noNeedLoginAction'");
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_await, "method 'noNeedLoginAction'");
    view2131689881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_set, "method 'noNeedLoginAction'");
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedLoginAction(p0);
      }
    });
  }

  /**
   * Runs once only: the first call nulls target, so a second call hits the IllegalStateException
   * check.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MyFragment no longer holds the old view tree. Code that still runs, such as a
    // late setVersionInfo touching ivHasNew, would find these fields null.
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvPay = null;
    target.tvReceive = null;
    target.tvEvaluate = null;
    target.tvRefund = null;
    target.ivHasNew = null;

    // Removing each listener stops the view from calling back into the fragment, and nulling the
    // field releases the view.
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
  }
}
