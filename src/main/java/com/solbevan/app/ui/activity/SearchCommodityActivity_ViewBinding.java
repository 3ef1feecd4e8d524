/*
 * Connects SearchCommodityActivity to its layout. The constructor looks up six required views and
 * stores them in the activity's fields. It then attaches click handlers to the search, back and
 * delete views, which call buttonSearch, actionBack and clearHistory. The three clicked views are
 * kept in fields so that unbind can detach their listeners. unbind may run only once; after it,
 * the activity's view fields are null.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.EditTextWithDel;
import com.solbevan.app.widgets.ShopCloseView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCommodityActivity_ViewBinding implements Unbinder {
  private SearchCommodityActivity target;

  /**
   * This field and the next two hold the btn_search, action_back and btn_delete views, in that
   * order. unbind needs them to remove the click listeners.
   */
  private View view2131689766;

  private View view2131689764;

  private View view2131689769;

  @UiThread
  public SearchCommodityActivity_ViewBinding(SearchCommodityActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommodityActivity_ViewBinding(final SearchCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent. The AsType form also throws if the view
    // is of another type, so a layout mismatch shows up at bind time rather than later.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.recyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'recyHistory'", CRecyclerView.class);
    target.recyCommodity = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyCommodity'", CRecyclerView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_fab, "field 'cartView'", CartView.class);
    target.shopCloseView = Utils.findRequiredViewAsType(source, R.id.shop_close_view, "field 'shopCloseView'", ShopCloseView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'buttonSearch'");
    view2131689766 = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap does not search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBack'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'clearHistory'");
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommodityActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tagFlowLayout = null;
    target.recyHistory = null;
    target.recyCommodity = null;
    target.cartView = null;
    target.shopCloseView = null;

    // The listeners are removed because each anonymous listener captures the activity through
    // target. Leaving them set would keep the activity reachable through these views.
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
  }
}
