/*
 * Connects FindPasswordFragment's seven annotated fields to the views in its layout and hooks its
 * two buttons to their handlers. For each field, bind looks the view up by id with
 * findRequiredView, which fails with the given description if the id is absent, then casts it into
 * the field. The verify-code and login buttons get debouncing click listeners that call
 * dogetVerifyCode and doLogin on the target. unbind sets every bound field back to null, while the
 * click listeners stay attached to the views.
 */
package com.solbevan.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.widget.TitleBar;

public class FindPasswordFragment$$ViewBinder<T extends FindPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verifyCode, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_verifyCode, "field 'btnVerifyCode' and method 'dogetVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verifyCode, "field 'btnVerifyCode'");
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap triggers dogetVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dogetVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    target.etPasswordRepeat = finder.castView(view, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.btnVerifyCode = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.btnLogin = null;
  }
}
