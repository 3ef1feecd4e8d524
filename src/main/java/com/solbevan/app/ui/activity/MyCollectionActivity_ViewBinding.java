/*
 * Assigns the collection screen's list and refresh frame from a root view, and nulls them in
 * unbind, which runs once only.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Throws when an id is missing or the view has another type.
    target.recyCollect = Utils.findRequiredViewAsType(source, R.id.recy_collect, "field 'recyCollect'", CRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'ptrFrameLayout'", RefreshFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCollect = null;
    target.ptrFrameLayout = null;
  }
}
