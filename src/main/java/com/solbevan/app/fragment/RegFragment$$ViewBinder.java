/*
 * Looks up the verify-code field, the get-code button, the login button and the tip text in the
 * inflated view, and assigns each to the matching field of the fragment. The last three also get
 * click listeners that call getVerifyCode, btnLogin and agreement. unbind clears the same four
 * fields.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class RegFragment$$ViewBinder<T extends RegFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description is
    // used in that error.
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verifyCode, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'getCode' and method 'getVerifyCode'");
    target.getCode = finder.castView(view, R.id.btn_get_code, "field 'getCode'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_content, "field 'tipContent' and method 'agreement'");
    target.tipContent = finder.castView(view, R.id.tv_tip_content, "field 'tipContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etVerifyCode = null;
    target.getCode = null;
    target.btnLogin = null;
    target.tipContent = null;
  }
}
