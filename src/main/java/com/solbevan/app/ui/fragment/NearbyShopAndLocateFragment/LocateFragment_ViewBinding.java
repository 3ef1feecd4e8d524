/*
 * Binds LocateFragment's annotated view fields and click handlers to the inflated layout, and
 * undoes this in unbind. The constructor looks up three required views by id and casts each to its
 * field's type. It then wires the map and add-address views to the fragment's methods through
 * DebouncingOnClickListener. The clicked views are kept so that unbind can detach their listeners.
 */
package com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CRecyclerView;

public class LocateFragment_ViewBinding implements Unbinder {
  private LocateFragment target;

  private View mapLocationView;
  private View addUserAddressView;

  @UiThread
  public LocateFragment_ViewBinding(final LocateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or of another type, naming the
    // field in its message.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutHasAddress = Utils.findRequiredViewAsType(source, R.id.layout_has_address, "field 'layoutHasAddress'", LinearLayout.class);
    target.recyUserAddress = Utils.findRequiredViewAsType(source, R.id.recy_user_address, "field 'recyUserAddress'", CRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.map_location, "method 'openMapLocation'");
    mapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMapLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user_address, "method 'addUserAddress'");
    addUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocateFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.layoutHasAddress = null;
    target.recyUserAddress = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // fragment.
    mapLocationView.setOnClickListener(null);
    mapLocationView = null;
    addUserAddressView.setOnClickListener(null);
    addUserAddressView = null;
  }
}
