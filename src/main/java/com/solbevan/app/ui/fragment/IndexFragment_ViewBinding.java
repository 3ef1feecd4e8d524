/*
 * Links IndexFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into the fragment's field, and wires the search and locate areas to layoutSearch() and
 * layoutLocate() through debouncing click listeners. unbind() undoes all of this and may be called
 * only once.
 */
package com.solbevan.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.MarqueeView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.ShopCloseView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View layoutSearchView;
  private View layoutLocateView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted description names the field in that error.
    target.recyIndex = Utils.findRequiredViewAsType(source, R.id.recy_index, "field 'recyIndex'", CRecyclerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'tvShopName'", TextView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cartView, "field 'cartView'", CartView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.shopCloseView = Utils.findRequiredViewAsType(source, R.id.shop_close_view, "field 'shopCloseView'", ShopCloseView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'layoutSearch'");
    layoutSearchView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_locate, "method 'layoutLocate'");
    layoutLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLocate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyIndex = null;
    target.tvShopName = null;
    target.cartView = null;
    target.ptrFrameLayout = null;
    target.layoutTitle = null;
    target.marqueeView = null;
    target.shopCloseView = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    layoutLocateView.setOnClickListener(null);
    layoutLocateView = null;
  }
}
