/*
 * Binds AddressActivity's empty-state layout and recycler view after TitleActivity's own views,
 * and clears them again on unbind.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.widget.EmptyLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AddressActivity$$ViewBinder<T extends AddressActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a missing
    // view shows up at bind time.
    view = finder.findRequiredView(source, R.id.layout_noaddress, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.layout_noaddress, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the view references once the activity is unbound.
    target.emptyLayout = null;
    target.recyclerView = null;
  }
}
