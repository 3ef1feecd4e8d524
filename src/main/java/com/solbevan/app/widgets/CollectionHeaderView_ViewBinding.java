/*
 * Fills CollectionHeaderView.tvShopName from the source view and clears it again on unbind.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class CollectionHeaderView_ViewBinding implements Unbinder {
  private CollectionHeaderView target;

  @UiThread
  public CollectionHeaderView_ViewBinding(CollectionHeaderView target) {
    this(target, target);
  }

  @UiThread
  public CollectionHeaderView_ViewBinding(CollectionHeaderView target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHeaderView target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
  }
}
