/*
 * Connects LocateWithMapActivity's view fields and click methods to the views in its layout, and
 * removes them again. The constructor finds each required view by id, casts it and stores it in
 * the activity. It also keeps the five clickable views in its own fields so that unbind can detach
 * their listeners. unbind works only once, and it leaves the activity's view fields null.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.solbevan.app.R;

public class LocateWithMapActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind uses this to throw.
   */
  private LocateWithMapActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131689686;

  private View view2131689687;

  private View view2131689685;

  private View view2131689690;

  private View view2131689694;

  @UiThread
  public LocateWithMapActivity_ViewBinding(LocateWithMapActivity target) {
    // Searches the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocateWithMapActivity_ViewBinding(final LocateWithMapActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mLinearLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent' and method 'etSearchContent'");
    target.etSearchContent = Utils.castView(view, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view2131689686 = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap calls the
    // activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etSearchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'tvSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearch();
      }
    });
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'mapLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'imageView'", ImageView.class);
    // Only a click method is bound for this id; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131689685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fix_location, "method 'imgFixLocation'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFixLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'btnRefresh'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRefresh();
      }
    });
  }

  /**
   * After this returns, any use of the activity's bound views gives null, which is why the
   * activity releases the map and the list before calling its base onDestroy.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocateWithMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyAddress = null;
    target.mLinearLayout = null;
    target.etSearchContent = null;
    target.tvSearch = null;
    target.mapLayout = null;
    target.imageView = null;

    // Each listener is removed so that no view keeps a reference to the activity.
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
  }
}
