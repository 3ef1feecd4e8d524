/*
 * Looks up the activity's views under a root view and assigns them to its fields. It also wires
 * the back text's click to back, and unbind undoes all of this. unbind may run only once.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.RefreshFrameLayout;

/**
 * Binds BannerWebActivity's refresh frame, web view, progress bar and cart badge, and routes the
 * back text to back.
 */
public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View view2131689637;

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebActivity_ViewBinding(final BannerWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the member in that error.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_fab, "field 'cartView'", CartView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'back'");
    view2131689637 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not call
    // back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.webView = null;
    target.progressBar = null;
    target.cartView = null;

    // Removing the listener drops its reference to the activity.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
  }
}
