/*
 * Wires a CartView to its layout: it looks up the required cart image for ivCart and sends clicks
 * on the cart layout to openCart through a debouncing listener. unbind undoes both and can run
 * only once.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class CartView_ViewBinding implements Unbinder {
  private CartView target;

  private View view2131690046;

  @UiThread
  public CartView_ViewBinding(CartView target) {
    this(target, target);
  }

  @UiThread
  public CartView_ViewBinding(final CartView target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, and names the field in the message.
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_cart, "method 'openCart'");
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCart = null;

    view2131690046.setOnClickListener(null);
    view2131690046 = null;
  }
}
