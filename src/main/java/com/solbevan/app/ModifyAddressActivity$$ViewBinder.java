/*
 * Wires the add/edit address screen's views into the activity's fields and attaches its two button
 * handlers, after the parent binder has bound the title views. bind finds each required view by id
 * in the source, casts it to the field's type and assigns it. unbind clears those same fields. The
 * parent's bind and unbind run before this class's own steps.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class ModifyAddressActivity$$ViewBinder<T extends com.solbevan.app.ModifyAddressActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id bound here must exist in activity_modify_address.
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.et_storey, "field 'etStorey'");
    target.etStorey = finder.castView(view, R.id.et_storey, "field 'etStorey'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    // The same view is both assigned to btnSubmit and given the click handler, so the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'doSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls doSubmit once rather than sending two requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'doLocation'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
  }

  /**
   * Every field assigned in bind is nulled here; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.area = null;
    target.etStorey = null;
    target.etName = null;
    target.etMobile = null;
    target.btnSubmit = null;
    target.etLocation = null;
    target.btnLocation = null;
    target.cbDefault = null;
  }
}
