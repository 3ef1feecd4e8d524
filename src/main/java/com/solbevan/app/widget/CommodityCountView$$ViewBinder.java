/*
 * Binds the three child views of a CommodityCountView by id and clears them again: bind looks up
 * btn_reduce, tv_number and btn_add in the source and casts each into the target field of the same
 * role.
 */
package com.solbevan.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class CommodityCountView$$ViewBinder<T extends CommodityCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and uses the description string to name the
    // field in the message.
    view = finder.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce'");
    target.btnReduce = finder.castView(view, R.id.btn_reduce, "field 'btnReduce'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same three fields that bind filled, so the target drops its view
    // references.
    target.btnReduce = null;
    target.tvNumber = null;
    target.btnAdd = null;
  }
}
