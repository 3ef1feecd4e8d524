/*
 * Binds the eight views of the registration form to the fragment's fields: title bar, user name,
 * phone number, verify code, get-code button, password, repeated password and register button.
 * Clicks on the get-code button go to dogetVerifyCode, and clicks on the register button go to
 * doLogin. unbind sets all eight fields back to null.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
    // with the quoted description in the error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verifyCode, "field 'etVerifyCode'");
    // This description names both the field and the click method, because this one view feeds
    // both.
    view = finder.findRequiredView(source, R.id.btn_verifyCode, "field 'btnVerifyCode' and method 'dogetVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verifyCode, "field 'btnVerifyCode'");
    // Debounced, so a quick double tap starts only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dogetVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    target.etPasswordRepeat = finder.castView(view, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Debounced like the code button, so one tap calls doLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  /**
   * Clearing the fields leaves the fragment holding no references to the destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etUserName = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.btnVerifyCode = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.btnLogin = null;
  }
}
