/*
 * Binds MainFooterView's footer text view from source and makes a tap on it call gotoMart, with
 * rapid repeated taps suppressed.
 */
package com.solbevan.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class MainFooterView$$ViewBinder<T extends MainFooterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the footer layout lacks tv_foot_view.
    view = finder.findRequiredView(source, R.id.tv_foot_view, "field 'tvFootView' and method 'gotoMart'");
    target.tvFootView = finder.castView(view, R.id.tv_foot_view, "field 'tvFootView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMart();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the field but leaves the click listener on the view.
    target.tvFootView = null;
  }
}
