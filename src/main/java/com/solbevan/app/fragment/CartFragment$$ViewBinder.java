/*
 * Binds the cart screen's list, edit-mode label and empty layout to a CartFragment, routes clicks
 * on the label to its editMode method, and clears the three fields on unbind.
 */
package com.solbevan.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.app.widget.EmptyLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.cb_edit_mode, "field 'cbEditMode' and method 'editMode'");
    target.cbEditMode = finder.castView(view, R.id.cb_edit_mode, "field 'cbEditMode'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a fast double tap does not run editMode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editMode();
      }
    });
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.cart_emptylayout, "field 'emptyLayout'"), R.id.cart_emptylayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    // The click listener stays on the view; unbind only drops the fragment's references to the
    // views.
    target.cbEditMode = null;
    target.emptyLayout = null;
  }
}
