/*
 * Binds the address search screen's text field and result list on top of the title bar views
 * handled by the parent binder, and clears both fields on unbind.
 */
package com.solbevan.app.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class AddressSearchActivity$$ViewBinder<T extends com.solbevan.app.widget.AddressSearchActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the inherited title fields are bound too.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.et_mylocation, "field 'mylocation'");
    view = finder.findRequiredView(source, R.id.search_listview, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.search_listview, "field 'searchListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mylocation = null;
    target.searchListView = null;
  }
}
