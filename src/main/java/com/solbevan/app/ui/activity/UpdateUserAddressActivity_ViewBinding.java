/*
 * Finds the address form's views under a root view and assigns all nine to the activity. The male,
 * female and map views are both fields and click targets, wired to choiceMale, choiceFemale and
 * openMap. Those three views are also kept privately so that unbind can detach their listeners
 * after clearing the activity's fields. Calling unbind a second time throws.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.EditTextWithDel;
import com.solbevan.app.widgets.TitleBar;

public class UpdateUserAddressActivity_ViewBinding implements Unbinder {
  private UpdateUserAddressActivity target;

  private View layoutMaleView;
  private View layoutFemaleView;
  private View tvOpenMapView;

  @UiThread
  public UpdateUserAddressActivity_ViewBinding(UpdateUserAddressActivity target) {
    // The decor view is the root, so this works only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserAddressActivity_ViewBinding(final UpdateUserAddressActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here instead of failing later in the
    // activity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditTextWithDel.class);
    // For a view bound as both a field and a click target, findRequiredView looks it up once and
    // then castView checks its type. The description string names both uses so an error points at
    // either.
    View view = Utils.findRequiredView(source, R.id.layout_male, "field 'layoutMale' and method 'choiceMale'");
    // castView throws if the view is not a LinearLayout.
    target.layoutMale = Utils.castView(view, R.id.layout_male, "field 'layoutMale'", LinearLayout.class);
    // The uncast view is kept so unbind can remove its listener after the activity's field is
    // nulled.
    layoutMaleView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_female, "field 'layoutFemale' and method 'choiceFemale'");
    target.layoutFemale = Utils.castView(view, R.id.layout_female, "field 'layoutFemale'", LinearLayout.class);
    layoutFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceFemale();
      }
    });
    // The check boxes are only fields. Their state is driven by choiceSex, not by click bindings
    // here.
    target.cbMale = Utils.findRequiredViewAsType(source, R.id.cb_male_select, "field 'cbMale'", CheckBox.class);
    target.cbFemale = Utils.findRequiredViewAsType(source, R.id.cb_female_select, "field 'cbFemale'", CheckBox.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_userphone, "field 'etUserPhone'", EditTextWithDel.class);
    // The map label is both a field that the activity writes and reads as the street, and the
    // click target that opens the map.
    view = Utils.findRequiredView(source, R.id.tv_open_map, "field 'tvOpenMap' and method 'openMap'");
    target.tvOpenMap = Utils.castView(view, R.id.tv_open_map, "field 'tvOpenMap'", TextView.class);
    tvOpenMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    target.etDoorNumber = Utils.findRequiredViewAsType(source, R.id.et_door_number, "field 'etDoorNumber'", EditTextWithDel.class);
  }

  @Override
  @CallSuper public void unbind() {
    UpdateUserAddressActivity target = this.target;
    // A null target marks a binding that is already cleared. It is nulled first so a repeat call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared, so the activity keeps no view references
    // after unbind.
    target.titleBar = null;
    target.etUserName = null;
    target.layoutMale = null;
    target.layoutFemale = null;
    target.cbMale = null;
    target.cbFemale = null;
    target.etUserPhone = null;
    target.tvOpenMap = null;
    target.etDoorNumber = null;

    // Removing each listener stops the stored views from keeping the activity reachable through
    // the anonymous listeners.
    layoutMaleView.setOnClickListener(null);
    layoutMaleView = null;
    layoutFemaleView.setOnClickListener(null);
    layoutFemaleView = null;
    tvOpenMapView.setOnClickListener(null);
    tvOpenMapView = null;
  }
}
