/*
 * Connects LoginActivity to its layout. The constructor finds each view by id, stores seven of
 * them in the activity's fields and attaches click listeners that call the activity's handlers;
 * unbind undoes both. Views used only for clicks are kept in this object's fields so that unbind
 * can detach their listeners. unbind may run only once, and a second call throws because target is
 * already null.
 */
package com.solbevan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;
import com.solbevan.app.widgets.EditTextWithDel;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where its null value marks the bindings as cleared.
   */
  private LoginActivity target;

  private View getCodeView;

  private View doLoginView;

  private View wechatLoginView;

  private View qqLoginView;

  private View weiboLoginView;

  private View agreementView;

  private View showLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the id is missing or the view has
    // another type.
    target.cbShowLogin = Utils.findRequiredViewAsType(source, R.id.cb_show_login, "field 'cbShowLogin'", ImageView.class);
    target.layoutThridLogin = Utils.findRequiredViewAsType(source, R.id.layout_third_login, "field 'layoutThridLogin'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
    // btn_get_code is both a field and a click target, so it is found once and then cast to Button
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnRequestVerityCode' and method 'getCode'");
    target.btnRequestVerityCode = Utils.castView(view, R.id.btn_get_code, "field 'btnRequestVerityCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    doLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // These four views are bound only for clicks, so only the fields of this object keep them.
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'wechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "method 'qqLogin'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo_login, "method 'weiboLogin'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'openAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third, "method 'showLogin'");
    showLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // Nulls the activity's view fields so it no longer points at the released views.
    target.cbShowLogin = null;
    target.layoutThridLogin = null;
    target.layoutBottom = null;
    target.etPhone = null;
    target.btnRequestVerityCode = null;
    target.etVerifyCode = null;
    target.btnLogin = null;

    // Removing each listener drops it from the view, and each listener holds the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    doLoginView.setOnClickListener(null);
    doLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    showLoginView.setOnClickListener(null);
    showLoginView = null;
  }
}
