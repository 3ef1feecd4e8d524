/*
 * Binds the rating screen's shop name, item list, totals, rating bar and submit button into the
 * activity after the parent binder's title views. unbind nulls the same six fields. The submit
 * button also gets a debouncing click listener that forwards to doRating, so a fast double tap
 * sends one rating request.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.widget.LinearListView;

public class RatingActivity$$ViewBinder<T extends RatingActivity> extends TitleActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The id is spelled tv_Shop_name with a capital S and must match the layout exactly.
    view = finder.findRequiredView(source, R.id.tv_Shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_Shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    // This one view fills the btnRating field and triggers doRating, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_rating, "field 'btnRating' and method 'doRating'");
    target.btnRating = finder.castView(view, R.id.btn_rating, "field 'btnRating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doRating();
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared before this binder's own.
    super.unbind(target);

    target.tvShopName = null;
    target.listItem = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.rating = null;
    target.btnRating = null;
  }
}
