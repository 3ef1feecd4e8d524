/*
 * Binds AddressManagerActivity's form views and wires click handlers for the street field and the
 * locate button, after binding TitleActivity's views. Each lookup is required, so a layout missing
 * any of the six ids fails during bind with the quoted description.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> extends TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etStreet' and method 'etLocation'");
    target.etStreet = finder.castView(view, R.id.et_location, "field 'etStreet'");
    // The street view is both a field and a click target: tapping it calls etLocation, and the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.etLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'location'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    // Tapping the locate button calls location, which starts a location fix at the user's request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.location();
      }
    });
    view = finder.findRequiredView(source, R.id.et_storey, "field 'etSorey'");
    target.etSorey = finder.castView(view, R.id.et_storey, "field 'etSorey'");
    view = finder.findRequiredView(source, R.id.ll_city_proper, "field 'cityProper'");
    target.cityProper = finder.castView(view, R.id.ll_city_proper, "field 'cityProper'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // All six fields are nulled so the unbound activity holds no view references.
    target.etName = null;
    target.etMobile = null;
    target.etStreet = null;
    target.btnLocation = null;
    target.etSorey = null;
    target.cityProper = null;
  }
}
