/*
 * Assigns the info screen's web view and title bar from a root view, and nulls them in unbind,
 * which may run once.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.TitleBar;

public class WebInfoActivity_ViewBinding implements Unbinder {
  private WebInfoActivity target;

  @UiThread
  public WebInfoActivity_ViewBinding(WebInfoActivity target) {
    // The decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebInfoActivity_ViewBinding(WebInfoActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebInfoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleBar = null;
  }
}
