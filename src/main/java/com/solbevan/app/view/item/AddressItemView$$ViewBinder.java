/*
 * Finds each of the seven views an address row needs in the source view by resource id and stores
 * it in the matching field of the AddressItemView target. unbind clears the same seven fields so
 * the target no longer holds the views.
 */
package com.solbevan.app.view.item;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class AddressItemView$$ViewBinder<T extends com.solbevan.app.view.item.AddressItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error. castView then checks that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so it is assigned without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.tv_is_useless, "field 'isUseLess'");
    target.isUseLess = finder.castView(view, R.id.tv_is_useless, "field 'isUseLess'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.divider = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.isUseLess = null;
  }
}
