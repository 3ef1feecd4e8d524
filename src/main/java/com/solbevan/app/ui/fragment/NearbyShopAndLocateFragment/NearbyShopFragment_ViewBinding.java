/*
 * Binds NearbyShopFragment's list and refresh-layout fields and its tv_turn_to_locate click to
 * turnToLocate, and clears them in unbind. Views are looked up as required views, so a missing or
 * mistyped one fails at bind time. The debouncing listener drops rapid repeat taps. The clicked
 * view is kept only so that unbind can remove its listener.
 */
package com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class NearbyShopFragment_ViewBinding implements Unbinder {
  private NearbyShopFragment target;

  private View turnToLocateView;

  @UiThread
  public NearbyShopFragment_ViewBinding(final NearbyShopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_shop, "field 'recyclerView'", CRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_turn_to_locate, "method 'turnToLocate'");
    turnToLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnToLocate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;

    turnToLocateView.setOnClickListener(null);
    turnToLocateView = null;
  }
}
