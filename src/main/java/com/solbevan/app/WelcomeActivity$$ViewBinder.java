/*
 * Finds the required vp_welcome view in source, casts it into the target's vpWelcome field, and
 * clears that field again on unbind.
 */
package com.solbevan.app;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_welcome, "field 'vpWelcome'");
    target.vpWelcome = finder.castView(view, R.id.vp_welcome, "field 'vpWelcome'");
  }

  @Override
  public void unbind(T target) {
    target.vpWelcome = null;
  }
}
