/*
 * Binds the fragment's annotated view fields and its two click handlers to a given view tree, and
 * clears them again. The constructor looks up each id in source, checks its type, stores it on the
 * target, and wires tv_shop_phone and layout_expand to doCallShop and expandLayout through
 * debouncing listeners. unbind nulls every field and detaches both listeners; a second call finds
 * target null and throws.
 */
package com.solbevan.app.ui.fragment.OrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private OrderDetailFragment target;

  /**
   * Kept apart from target.tvShopPhone so unbind can still remove the listener after that field is
   * nulled.
   */
  private View shopPhoneView;

  private View layoutExpandView;

  /**
   * Each findRequired call fails when the id is missing from source or the view has another type,
   * and its message names the field it was looking for.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.refreshFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'refreshFrameLayout'", RefreshFrameLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvConfirmCode = Utils.findRequiredViewAsType(source, R.id.tv_confirm_code, "field 'tvConfirmCode'", TextView.class);
    target.tvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'tvDeliverType'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvDeliverAddress = Utils.findRequiredViewAsType(source, R.id.tv_deliver_address, "field 'tvDeliverAddress'", TextView.class);
    target.tvDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Looked up once and used for both the field and the click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone' and method 'doCallShop'");
    target.tvShopPhone = Utils.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    shopPhoneView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap does not dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCallShop();
      }
    });
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCommodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_price, "field 'tvCommodityTotalPrice'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.recyCommodity = Utils.findRequiredViewAsType(source, R.id.recy_commodity, "field 'recyCommodity'", CRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_expand, "field 'layoutExpand' and method 'expandLayout'");
    target.layoutExpand = Utils.castView(view, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
    layoutExpandView = view;
    // Debouncing also keeps a fast double tap from flipping the expand state twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandLayout();
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.layoutnotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'layoutnotes'", RelativeLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layoutTime'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise find nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so no callback that touches
    // views, such as setData or expandLayout, may run until a new binding is made.
    target.refreshFrameLayout = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayType = null;
    target.tvConfirmCode = null;
    target.tvDeliverType = null;
    target.tvDeliverTime = null;
    target.tvDeliverAddress = null;
    target.tvDeliverPhone = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvDeliverPrice = null;
    target.tvCouponType = null;
    target.tvCouponPrice = null;
    target.tvCommodityTotalPrice = null;
    target.tvCommodityPrice = null;
    target.tvNotes = null;
    target.recyCommodity = null;
    target.layoutExpand = null;
    target.ivExpand = null;
    target.tvExpand = null;
    target.layoutCoupon = null;
    target.layoutnotes = null;
    target.layoutAddress = null;
    target.layoutPhone = null;
    target.layoutTime = null;
    target.scrollView = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // already nulled above.
    shopPhoneView.setOnClickListener(null);
    shopPhoneView = null;
    layoutExpandView.setOnClickListener(null);
    layoutExpandView = null;
  }
}
