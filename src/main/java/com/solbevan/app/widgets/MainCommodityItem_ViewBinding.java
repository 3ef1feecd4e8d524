/*
 * Connects MainCommodityItem's annotated fields and its add-button handler to views found in an
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id and assigns
 * it straight into the target's package-visible fields. The add-button view is also kept here, so
 * unbind can later detach its click listener.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class MainCommodityItem_ViewBinding implements Unbinder {
  private MainCommodityItem target;

  private View view2131690005;

  @UiThread
  public MainCommodityItem_ViewBinding(MainCommodityItem target) {
    // Uses the target itself as the root for finding child views.
    this(target, target);
  }

  @UiThread
  public MainCommodityItem_ViewBinding(final MainCommodityItem target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_commodity, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvPrice'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_discount_price, "field 'tvDisPrice'", TextView.class);
    target.ivHomeLimit = Utils.findRequiredViewAsType(source, R.id.iv_home_limit, "field 'ivHomeLimit'", ImageView.class);
    // The add button is looked up once and serves both as the ivAdd field and as the click source
    // for goodsAdd.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'ivAdd' and method 'goodsAdd'");
    target.ivAdd = Utils.castView(view, R.id.iv_home_add, "field 'ivAdd'", ImageView.class);
    view2131690005 = view;
    // The debouncing listener filters out rapid repeat clicks before calling goodsAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsAdd();
      }
    });
    target.tvSaleOut = Utils.findRequiredViewAsType(source, R.id.layout_sale_out, "field 'tvSaleOut'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCommodityItem target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDisPrice = null;
    target.ivHomeLimit = null;
    target.ivAdd = null;
    target.tvSaleOut = null;

    view2131690005.setOnClickListener(null);
    view2131690005 = null;
  }
}
