/*
 * Connects a CollectionPriceView to views under a source view. The price and count labels fill its
 * fields, and a click on the batch-buy view calls batchBuy through a debouncing listener. unbind
 * clears all of this exactly once.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class CollectionPriceView_ViewBinding implements Unbinder {
  private CollectionPriceView target;

  private View view2131689928;

  @UiThread
  public CollectionPriceView_ViewBinding(CollectionPriceView target) {
    // The target view doubles as the source for the lookups.
    this(target, target);
  }

  @UiThread
  public CollectionPriceView_ViewBinding(final CollectionPriceView target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // 2131689928 = R.id.tv_batch_buy, pinned in res/values/public.xml
    view = Utils.findRequiredView(source, 2131689928, "method 'batchBuy'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPriceView target = this.target;
    // Nulling target before anything else makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvCount = null;

    // Only the clickable view is kept here, since unbind needs it to drop the listener that
    // captures the target.
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
  }
}
