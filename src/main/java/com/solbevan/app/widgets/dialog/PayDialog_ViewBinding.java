/*
 * Connects PayDialog to its inflated layout. The constructor finds the cash icon and the three pay
 * rows in source and sends each row's click to PayDialog.pay. It keeps the rows so that unbind can
 * detach them later. unbind clears the dialog's field and the listeners, and it may run only once
 * per binding.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View view2131689835;

  private View view2131689836;

  private View view2131689837;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not an ImageView, so the layout and
    // the field type must agree.
    target.ivCashDelivery = Utils.findRequiredViewAsType(source, R.id.iv_cash_delivery, "field 'ivCashDelivery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'pay'");
    view2131689835 = view;
    // All three rows call the same pay method, which tells them apart by the id of the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'pay'");
    view2131689836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_delivery, "method 'pay'");
    view2131689837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCashDelivery = null;

    // Removing the listeners drops the references each row holds back to the dialog.
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
    view2131689836.setOnClickListener(null);
    view2131689836 = null;
    view2131689837.setOnClickListener(null);
    view2131689837 = null;
  }
}
