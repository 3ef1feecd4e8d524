/*
 * Attaches SearchOrderActivity to its layout. It fills the four view fields (history tags, search
 * box, clear icon and order list). It routes clicks on the clear icon, search text, back button
 * and clear-history icon to clearText, doSearch, actionBack and clearHistory. The clicked views
 * are remembered so that unbind can detach their listeners before nulling the activity's fields.
 * unbind may run only once.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  /**
   * This field and the next three hold the ib_back, iv_clear_text, tv_search and iv_clear_history
   * views, in that order. unbind uses them to remove the listeners.
   */
  private View view2131689713;

  private View view2131689772;

  private View view2131689687;

  private View view2131689773;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // The decor view is used as the search root, so every view in the activity's window is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", TagFlowLayout.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    // One lookup serves both the ivClearText field and the clearText handler. castView then throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'ivClearText' and method 'clearText'");
    target.ivClearText = Utils.castView(view, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    view2131689772 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.recyOrder = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'doSearch'");
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'actionBack'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'clearHistory'");
    view2131689773 = view;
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
    SearchOrderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHistory = null;
    target.etSearchContent = null;
    target.ivClearText = null;
    target.recyOrder = null;

    // The listeners are cleared because each one holds the activity through target. Left in place,
    // they would keep the activity reachable through its views.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
  }
}
