/*
 * Connects AccountActivity to its layout using ButterKnife. It fills the avatar, name and phone
 * fields, and routes clicks on three views to changeName, doLoginOut and showChoseDialog through
 * debouncing listeners. unbind undoes all of this. The single-argument constructor binds against
 * the window's decor view.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * These views are kept so that unbind can detach their listeners.
   */
  private View viewChangeName;
  private View viewLoginOut;
  private View viewChangeHeader;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with this id exists or it has another type, so the
    // layout must contain all three.
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'headerIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'changeName'");
    viewChangeName = view;
    // The debouncing listener drops a click that arrives too soon after another one, so a fast
    // double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'doLoginOut'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'showChoseDialog'");
    viewChangeHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoseDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call to unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIcon = null;
    target.tvUserName = null;
    target.tvUserPhone = null;

    // Listeners are detached and references dropped so that the views no longer hold the activity.
    viewChangeName.setOnClickListener(null);
    viewChangeName = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewChangeHeader.setOnClickListener(null);
    viewChangeHeader = null;
  }
}
