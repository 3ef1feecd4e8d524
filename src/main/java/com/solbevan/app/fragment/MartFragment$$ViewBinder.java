/*
 * Wires a MartFragment's views to its fields and detaches them again. bind looks up each view by
 * resource id through the Finder, casts it to the field's type and stores it on the target. It
 * also attaches a click listener to the search layout that calls the target's layoutSearch method.
 * unbind nulls the same nine fields, so the fragment keeps no references to views after its layout
 * is gone. bind must run before any code reads those fields.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class MartFragment$$ViewBinder<T extends com.solbevan.app.fragment.MartFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list_cate, "field 'listCate'");
    target.listCate = finder.castView(view, R.id.list_cate, "field 'listCate'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'listView'");
    target.listView = finder.castView(view, R.id.recyclerView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.grid_tag, "field 'gridTag'");
    target.gridTag = finder.castView(view, R.id.grid_tag, "field 'gridTag'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.empty_frame, "field 'emptyFrame'");
    target.emptyFrame = finder.castView(view, R.id.empty_frame, "field 'emptyFrame'");
    view = finder.findRequiredView(source, R.id.expand, "field 'expand'");
    target.expand = finder.castView(view, R.id.expand, "field 'expand'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap on the search bar calls layoutSearch once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.layout_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.mart_emptylayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.mart_emptylayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set; the click listener stays attached to the search
    // layout view itself.
    target.listCate = null;
    target.listView = null;
    target.gridTag = null;
    target.empty = null;
    target.emptyFrame = null;
    target.expand = null;
    target.layoutSearch = null;
    target.progress = null;
    target.emptyLayout = null;
  }
}
