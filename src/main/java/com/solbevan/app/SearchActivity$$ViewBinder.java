/*
 * Binds SearchActivity's search field, hot-keyword tags, history grid, result list and two icons,
 * and routes clicks on four views to doSearch, doClear, editDelete and doBack. It implements
 * ViewBinder directly, so unlike the title-screen binders it has no parent binding to run first.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends com.solbevan.app.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The btn_cancel view is stored as btnSearch, and its click calls doSearch.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnSearch' and method 'doSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_cancel, "field 'btnSearch'");
    // Each click goes through DebouncingOnClickListener, which ignores rapid repeats.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.list_hot, "field 'listHot'");
    target.listHot = finder.castView(view, R.id.list_hot, "field 'listHot'");
    view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.listHistory = finder.castView(view, R.id.list_history, "field 'listHistory'");
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'doClear'");
    target.clearHistory = finder.castView(view, R.id.clear_history, "field 'clearHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClear();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_edit_delete, "field 'editDelete' and method 'editDelete'");
    target.editDelete = finder.castView(view, R.id.iv_edit_delete, "field 'editDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // action_back is only a click target with no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.action_back, "method 'doBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doBack();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.btnSearch = null;
    target.listHot = null;
    target.listHistory = null;
    target.clearHistory = null;
    target.editDelete = null;
    target.recyclerView = null;
  }
}
