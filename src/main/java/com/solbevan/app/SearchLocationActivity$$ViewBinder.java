/*
 * Binds the location search screen's views onto an activity of type T, after the parent binder has
 * bound the title bar's views, and clears them again on unbind. bind looks up six views by id,
 * casts each into the matching field, and wires three of them to click handlers. unbind lets the
 * parent clear its fields first, then nulls the same six fields in the same order.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("unchecked")public class SearchLocationActivity$$ViewBinder<T extends SearchLocationActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so the title-bar views it handles are also in place before this
    // screen's listeners are set up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.et_mylocation, "field 'mylocation'");
    view = finder.findRequiredView(source, R.id.search_listview, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.search_listview, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.tv_loc_mylocation, "field 'locMyLocation' and method 'locMyLocation'");
    target.locMyLocation = finder.castView(view, R.id.tv_loc_mylocation, "field 'locMyLocation'");
    // The debouncing listener ignores a repeated tap that arrives before the first one is handled,
    // so locMyLocation does not start two lookups for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.locMyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_location_history, "field 'locHistory'");
    target.locHistory = finder.castView(view, R.id.lv_location_history, "field 'locHistory'");
    view = finder.findRequiredView(source, R.id.btn_search_location, "field 'searchLocation' and method 'searchLocation'");
    target.searchLocation = finder.castView(view, R.id.btn_search_location, "field 'searchLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchLocation();
      }
    });
  }

  @Override public void unbind(T target) {
    // After the parent has cleared its own fields, each field set in bind is nulled, so the
    // activity keeps no view references once it is unbound.
    super.unbind(target);

    target.mylocation = null;
    target.searchListView = null;
    target.locMyLocation = null;
    target.ivBack = null;
    target.locHistory = null;
    target.searchLocation = null;
  }
}
