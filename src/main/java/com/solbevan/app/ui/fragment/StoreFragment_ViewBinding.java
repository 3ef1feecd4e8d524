/*
 * Connects StoreFragment to its inflated layout. The constructor looks up each required view by id
 * and assigns it to the fragment's fields, then wires clicks on the search area to layoutSearch
 * through a debouncing listener. unbind reverses this by nulling those fields and removing the
 * click listener, and it can succeed only once.
 */
package com.solbevan.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.ShopCloseView;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View layoutSearchView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    // Each lookup carries a description naming the target field, which is used in the error raised
    // when the view is missing or has the wrong type.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.recyCate = Utils.findRequiredViewAsType(source, R.id.cate_recy, "field 'recyCate'", RecyclerView.class);
    target.recyTag = Utils.findRequiredViewAsType(source, R.id.recy_tag, "field 'recyTag'", RecyclerView.class);
    target.recyCommodity = Utils.findRequiredViewAsType(source, R.id.recy_commodity, "field 'recyCommodity'", CRecyclerView.class);
    target.cbExpand = Utils.findRequiredViewAsType(source, R.id.cb_expand, "field 'cbExpand'", ImageButton.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cartView, "field 'cartView'", CartView.class);
    target.shopCloseView = Utils.findRequiredViewAsType(source, R.id.shop_close_view, "field 'shopCloseView'", ShopCloseView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'layoutSearch'");
    layoutSearchView = view;
    // The debouncing listener ignores clicks that come in too close together, so a quick double
    // tap calls layoutSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // A second call fails because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.recyCate = null;
    target.recyTag = null;
    target.recyCommodity = null;
    target.cbExpand = null;
    target.cartView = null;
    target.shopCloseView = null;

    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
