/*
 * Binds the favourites list view into MyFavouriteActivity after the parent binder has handled the
 * title views, and clears that field again on unbind; findRequiredView fails with the quoted
 * description if the layout lacks the id.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class MyFavouriteActivity$$ViewBinder<T extends com.solbevan.app.MyFavouriteActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.favourite_recyclerview, "field 'favouriteRecyclerview'");
    target.favouriteRecyclerview = finder.castView(view, R.id.favourite_recyclerview, "field 'favouriteRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.favouriteRecyclerview = null;
  }
}
