/*
 * ButterKnife binding that assigns the required ad_banner view to HeaderAdBanner.banner and clears
 * that field on unbind. The target is copied to a local first, so a second unbind throws instead
 * of touching a cleared reference.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class HeaderAdBanner_ViewBinding implements Unbinder {
  private HeaderAdBanner target;

  @UiThread
  public HeaderAdBanner_ViewBinding(HeaderAdBanner target) {
    this(target, target);
  }

  @UiThread
  public HeaderAdBanner_ViewBinding(HeaderAdBanner target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAdBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
