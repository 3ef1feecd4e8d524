/*
 * Wires an order screen's views and click handlers into an OrderInfoActivity, and later removes
 * that wiring. The constructor looks up every required view by id under a root view and stores it
 * in the activity's fields. Where a view is also a click target, it gets a debouncing listener
 * that forwards to an activity method, and the view is kept in a field here. unbind must be called
 * once after construction: it nulls the activity's fields and detaches those listeners, and a
 * second call throws.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.TitleBar;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind uses that null
   * to detect a repeated call.
   */
  private OrderInfoActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener. Views bound
   * only as activity fields need no entry here.
   */
  private View layoutExpandView;
  private View layoutNotAddressView;
  private View layoutHasAddressView;
  private View tvRetryView;
  private View tvCouponView;
  private View tvPayTypeView;
  private View tvRemarkView;
  private View tvFastOpenView;
  private View tvContactShopView;
  private View tvConfirmOrderView;
  private View layoutDeliveryTimeView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be present
    // in the activity's inflated window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the quoted field or method if
    // the id is absent. The AsType form also throws if the view is of another class. So a layout
    // change that drops or retypes an id fails here at bind time rather than later.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.recyCommodity = Utils.findRequiredViewAsType(source, R.id.recy_commodity, "field 'recyCommodity'", CRecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept in the matching field here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_expand, "field 'layoutExpand' and method 'expandLayout'");
    target.layoutExpand = Utils.castView(view, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
    layoutExpandView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a reset it posts
    // to the main thread, so a quick double tap calls expandLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandLayout();
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_not_address, "field 'layoutNotAddress' and method 'choiceUserAddress'");
    target.layoutNotAddress = Utils.castView(view, R.id.layout_not_address, "field 'layoutNotAddress'", RelativeLayout.class);
    layoutNotAddressView = view;
    // Both address layouts call choiceUserAddress with the clicked view, so that method receives
    // whichever of the two layouts was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceUserAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_has_address, "field 'layoutHasAddress' and method 'choiceUserAddress'");
    target.layoutHasAddress = Utils.castView(view, R.id.layout_has_address, "field 'layoutHasAddress'", RelativeLayout.class);
    layoutHasAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceUserAddress(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'retryGetAddress'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryGetAddress();
      }
    });
    target.tvPsfPrice = Utils.findRequiredViewAsType(source, R.id.tv_psf_price, "field 'tvPsfPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'couponAndRemark'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    // tv_coupon and tv_remark share couponAndRemark and both pass the clicked view, so the handler
    // receives one of those two views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponAndRemark(p0);
      }
    });
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayMode' and method 'choicePayType'");
    target.tvPayMode = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayMode'", TextView.class);
    tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicePayType();
      }
    });
    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line_1, "field 'ivLine1'", ImageView.class);
    target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line_2, "field 'ivLine2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvNotes' and method 'couponAndRemark'");
    target.tvNotes = Utils.castView(view, R.id.tv_remark, "field 'tvNotes'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponAndRemark(p0);
      }
    });
    target.tvCanYuding = Utils.findRequiredViewAsType(source, R.id.tv_can_yuding, "field 'tvCanYuding'", TextView.class);
    // tv_shop_choice_time is bound here as a field and again below as the choiceDeliveryTime click
    // target; both refer to the same view.
    target.tvDeliveyTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_choice_time, "field 'tvDeliveyTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHasDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_has_dis_price, "field 'tvHasDisPrice'", TextView.class);
    target.layoutHasStore = Utils.findRequiredViewAsType(source, R.id.layout_has_store, "field 'layoutHasStore'", RelativeLayout.class);
    target.layoutFlagShipStore = Utils.findRequiredViewAsType(source, R.id.layout_flagship_store, "field 'layoutFlagShipStore'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_fast_open, "field 'tvFastOpen' and method 'fastOpen'");
    target.tvFastOpen = Utils.castView(view, R.id.tv_fast_open, "field 'tvFastOpen'", TextView.class);
    tvFastOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastOpen();
      }
    });
    // image_help_phone and tv_confirm_order give the activity no field. Only their listener is
    // recorded, so unbind has nothing to null on the activity for them.
    view = Utils.findRequiredView(source, R.id.image_help_phone, "method 'callShop'");
    tvContactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'doConfirmOrder'");
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirmOrder();
      }
    });
    // Same id as tvDeliveyTime above, so tapping the delivery time text calls choiceDeliveryTime.
    view = Utils.findRequiredView(source, R.id.tv_shop_choice_time, "method 'choiceDeliveryTime'");
    layoutDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceDeliveryTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // The first call clears target, so this check makes unbind single-use and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so its views cannot be reached
    // through those fields after unbind.
    target.tvShopName = null;
    target.recyCommodity = null;
    target.layoutExpand = null;
    target.ivExpand = null;
    target.tvExpand = null;
    target.loading = null;
    target.layoutNotAddress = null;
    target.layoutHasAddress = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAddress = null;
    target.tvRetry = null;
    target.tvPsfPrice = null;
    target.tvCoupon = null;
    target.tvCouponPrice = null;
    target.tvPayMode = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.tvNotes = null;
    target.tvCanYuding = null;
    target.tvDeliveyTime = null;
    target.scrollView = null;
    target.tvPrice = null;
    target.tvHasDisPrice = null;
    target.layoutHasStore = null;
    target.layoutFlagShipStore = null;
    target.titleBar = null;
    target.tvFastOpen = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners capture
    // target, so leaving them would keep the activity reachable from any view that outlives it.
    layoutExpandView.setOnClickListener(null);
    layoutExpandView = null;
    layoutNotAddressView.setOnClickListener(null);
    layoutNotAddressView = null;
    layoutHasAddressView.setOnClickListener(null);
    layoutHasAddressView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    tvFastOpenView.setOnClickListener(null);
    tvFastOpenView = null;
    tvContactShopView.setOnClickListener(null);
    tvContactShopView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
    layoutDeliveryTimeView.setOnClickListener(null);
    layoutDeliveryTimeView = null;
  }
}
