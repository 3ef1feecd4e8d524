/*
 * Looks up the coupon dialog's views inside a source view and stores them in the target fragment's
 * fields, and routes the cancel and confirm buttons to the target's btnCanceled and btnConfirmed
 * methods. The constructor does all the binding, and unbind undoes it exactly once by nulling the
 * fields and removing the click listeners. The two held button views let unbind detach listeners
 * without going through the target's fields, which it clears first. Calling unbind a second time
 * throws.
 */
package com.solbevan.app.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class ShakeGetCouponDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the marker that the bindings are already cleared.
   */
  private ShakeGetCouponDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener after target.btnCancel has been nulled.
   */
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public ShakeGetCouponDialogFragment_ViewBinding(final ShakeGetCouponDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the source view or is not a LinearLayout; the quoted text
    // names the field in that error.
    target.layoutHasCoupon = Utils.findRequiredViewAsType(source, R.id.layout_has_coupon, "field 'layoutHasCoupon'", LinearLayout.class);
    target.layoutAaginCoupon = Utils.findRequiredViewAsType(source, R.id.layout_again_coupon, "field 'layoutAaginCoupon'", LinearLayout.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvPlatfrom = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatfrom'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvCouponRule1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule1, "field 'tvCouponRule1'", TextView.class);
    // A single lookup feeds both the btnCancel field and the click handler, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCanceled'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so
    // btnCanceled is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCanceled();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmed'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmed();
      }
    });
    target.tvAgainTitle = Utils.findRequiredViewAsType(source, R.id.tv_again_title, "field 'tvAgainTitle'", TextView.class);
    target.tvAgainContent = Utils.findRequiredViewAsType(source, R.id.tv_again_content, "field 'tvAgainContent'", TextView.class);
    target.ivTuziStatus = Utils.findRequiredViewAsType(source, R.id.iv_tuzi_status, "field 'ivTuziStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeGetCouponDialogFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHasCoupon = null;
    target.layoutAaginCoupon = null;
    target.tvCash = null;
    target.tvPlatfrom = null;
    target.tvCouponDes = null;
    target.tvValidDate = null;
    target.tvCouponRule1 = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvAgainTitle = null;
    target.tvAgainContent = null;
    target.ivTuziStatus = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
