/*
 * Finds the settings screen's two labels under a root view and assigns them to the activity. It
 * also wires four rows' clicks to openLocation, gotoAbout, cleanCache and openSource. unbind
 * clears the labels, detaches the four listeners and drops the stored row views. It throws if the
 * binding has already been cleared.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View layoutLocationView;
  private View layoutAboutView;
  private View layoutCleanCacheView;
  private View layoutOpensoureView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is used as the root, so binding only works after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so layout mismatches
    // surface at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The rows have no field on the activity, so each row view is kept in a private field only so
    // that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.layout_location, "method 'openLocation'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocation();
      }
    });
    // The local view variable is reused for each row. The private field, not this variable, is
    // what unbind relies on.
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'gotoAbout'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clean_cache, "method 'cleanCache'");
    layoutCleanCacheView = view;
    // The debouncing listener ignores a click that comes while an earlier one is pending, so a
    // double tap does not open two cache dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_opensoure, "method 'openSource'");
    layoutOpensoureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSource();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran. Nulling it before the clean-up makes a repeat call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCache = null;

    // Detaching each listener drops the anonymous listener's reference to the activity held by the
    // row view.
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutCleanCacheView.setOnClickListener(null);
    layoutCleanCacheView = null;
    layoutOpensoureView.setOnClickListener(null);
    layoutOpensoureView = null;
  }
}
