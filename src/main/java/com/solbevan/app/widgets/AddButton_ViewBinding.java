/*
 * The constructor wires a target to views found under a source view, and unbind undoes that wiring
 * exactly once. The two clickable views are held here only so that unbind can later remove their
 * listeners.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

/**
 * Binds AddButton's add and delete icons and count, and routes the icon clicks to add and del.
 */
public class AddButton_ViewBinding implements Unbinder {
  private AddButton target;

  private View view2131690081;

  private View view2131690079;

  @UiThread
  public AddButton_ViewBinding(AddButton target) {
    // AddButton is itself the view, so it serves as its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public AddButton_ViewBinding(final AddButton target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'add'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131690081 = view;
    // Clicks go through a debouncing listener, so repeated taps in quick succession reach add only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'del'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131690079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddButton target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.ivDel = null;
    target.tvCount = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listeners after unbinding.
    view2131690081.setOnClickListener(null);
    view2131690081 = null;
    view2131690079.setOnClickListener(null);
    view2131690079 = null;
  }
}
