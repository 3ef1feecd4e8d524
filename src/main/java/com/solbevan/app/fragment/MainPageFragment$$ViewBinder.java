/*
 * Connects MainPageFragment's view fields to the inflated layout. bind looks up each required view
 * by id in source, casts it to the field's type and assigns it on target. It also attaches
 * debounced click listeners that call barTitle and varSearch. unbind nulls the same nine fields so
 * the fragment stops holding those views. bind must run before any of these fields are read.
 */
package com.solbevan.app.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.app.widgets.EmptyLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainPageFragment$$ViewBinder<T extends com.solbevan.app.fragment.MainPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description passed with each lookup names the
    // field, and the method where there is one, for the error raised when an id is missing or a
    // cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.location_title_bar, "field 'locationTitleBar'");
    target.locationTitleBar = (RelativeLayout) finder.castView(view, R.id.location_title_bar, "field 'locationTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (LRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layoutBg'");
    target.layoutBg = (RelativeLayout) finder.castView(view, R.id.layout_bg, "field 'layoutBg'");
    // titleBg, locationBg and serachBg are declared as plain View, so they are assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view_title_bg, "field 'titleBg'");
    target.titleBg = view;
    view = finder.findRequiredView(source, R.id.view_location_bg, "field 'locationBg'");
    target.locationBg = view;
    view = finder.findRequiredView(source, R.id.view_search_bg, "field 'serachBg'");
    target.serachBg = view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle' and method 'barTitle'");
    target.barTitle = (TextView) finder.castView(view, R.id.bar_title, "field 'barTitle'");
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap starts the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.barTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_search, "field 'barSearch' and method 'varSearch'");
    target.barSearch = (ImageButton) finder.castView(view, R.id.bar_search, "field 'barSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.varSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.main_emptylayout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.main_emptylayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned; the click listeners set on the views themselves are
    // left in place.
    target.locationTitleBar = null;
    target.recyclerView = null;
    target.layoutBg = null;
    target.titleBg = null;
    target.locationBg = null;
    target.serachBg = null;
    target.barTitle = null;
    target.barSearch = null;
    target.emptyLayout = null;
  }
}
