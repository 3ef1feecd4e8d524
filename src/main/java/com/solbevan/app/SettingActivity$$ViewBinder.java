/*
 * Binds the settings screen's seven views onto an activity of type T, after the parent binder has
 * handled the title bar, and clears them on unbind. Four rows are also wired to click handlers:
 * location, picture loading, cache clearing and about. The cache label, the version label and the
 * switch are bound as fields only. unbind calls the parent first and then nulls each of the seven
 * fields.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("unchecked")public class SettingActivity$$ViewBinder<T extends SettingActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout. The
    // same view object is then cast into the field and given a debounced listener that calls the
    // target's method of the same name.
    view = finder.findRequiredView(source, R.id.ll_location_set, "field 'locationSet' and method 'locationSet'");
    target.locationSet = finder.castView(view, R.id.ll_location_set, "field 'locationSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.locationSet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_load_pic_set, "field 'loadPicSet' and method 'loadPicSet'");
    target.loadPicSet = finder.castView(view, R.id.ll_load_pic_set, "field 'loadPicSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loadPicSet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clean_cache, "field 'cleanCache' and method 'cleanCache'");
    target.cleanCache = finder.castView(view, R.id.ll_clean_cache, "field 'cleanCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cleanCache();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'about' and method 'about'");
    target.about = finder.castView(view, R.id.ll_about, "field 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.iv_app_version, "field 'appVersion'");
    // The switch gets no listener of its own; its checked state is changed from the loadPicSet row
    // handler.
    view = finder.findRequiredView(source, R.id.switch_wifi_pic, "field 'switchWifiPic'");
    target.switchWifiPic = finder.castView(view, R.id.switch_wifi_pic, "field 'switchWifiPic'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then this screen's seven, so no view reference
    // outlives unbinding.
    super.unbind(target);

    target.locationSet = null;
    target.loadPicSet = null;
    target.cleanCache = null;
    target.tvCache = null;
    target.about = null;
    target.appVersion = null;
    target.switchWifiPic = null;
  }
}
