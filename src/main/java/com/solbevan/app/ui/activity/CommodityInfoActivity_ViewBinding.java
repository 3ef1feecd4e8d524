/*
 * Connects CommodityInfoActivity's twelve view fields and its three click handlers (add to cart,
 * share, favourite) to views looked up by id. The constructor finds each view, casts it to the
 * field's type, and attaches debouncing listeners that call the activity's methods. unbind clears
 * every field and listener and may run once. The three stored views exist so unbind can detach
 * their listeners.
 */
package com.solbevan.app.ui.activity;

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

public class CommodityInfoActivity_ViewBinding implements Unbinder {
  private CommodityInfoActivity target;

  /**
   * Kept for unbind; this is the add-to-cart view, which is also bound to addCommodityCart.
   */
  private View view2131689671;

  private View view2131689667;

  private View view2131689668;

  @UiThread
  public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target) {
    // Without an explicit source, lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityInfoActivity_ViewBinding(final CommodityInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must have all of them.
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'title'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_shop, "field 'shopName'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDisPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_commodity_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_commodity_model, "field 'tvModel'", TextView.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    // One lookup serves both the field and the click handler, so the cast and the listener act on
    // the same view.
    view = Utils.findRequiredView(source, R.id.add_commodity_cart, "field 'addCommodityCart' and method 'addCommodity'");
    // Casting separately keeps the untyped view for the listener, while the field gets the
    // TextView type.
    target.addCommodityCart = Utils.castView(view, R.id.add_commodity_cart, "field 'addCommodityCart'", TextView.class);
    view2131689671 = view;
    // Debouncing drops a click arriving while another is being handled, so a fast double tap adds
    // the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCommodity();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // layoutContent must be bound before any loading or error view is shown, because
    // getLoadingTargetView returns it.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'doShare'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'collectioned'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectioned();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityInfoActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbinding. After that,
    // any use of them throws a NullPointerException.
    target.ivCommodity = null;
    target.title = null;
    target.shopName = null;
    target.tvDisPrice = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.ivProductIcon = null;
    target.tvProduct = null;
    target.addCommodityCart = null;
    target.llBottom = null;
    target.layoutContent = null;

    // Removing the listeners ends their references to the activity, so clicks after unbind do
    // nothing.
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
