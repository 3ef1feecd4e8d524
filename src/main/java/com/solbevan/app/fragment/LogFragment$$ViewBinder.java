/*
 * Binds LogFragment's views and handlers once its layout is inflated. bind looks up each required
 * view by id in source, casts it into the matching field on target, and attaches listeners that
 * forward clicks or check changes to the fragment's methods. unbind clears the four view fields.
 * bind must run before the fragment touches those fields, and clicks go through
 * DebouncingOnClickListener so rapid repeat taps inside its window are ignored.
 */
package com.solbevan.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class LogFragment$$ViewBinder<T extends LogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhoneCode'");
    target.etPhoneCode = finder.castView(view, R.id.et_phone, "field 'etPhoneCode'");
    // One view both fills a field and gets a handler, so the description names both;
    // findRequiredView throws if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getPhoneCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getPhoneCode();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_protocol, "field 'layoutProtocol'");
    target.layoutProtocol = finder.castView(view, R.id.layout_protocol, "field 'layoutProtocol'");
    // The listener ignores the new checked state passed to it, because agreeChange reads cbAgree
    // itself.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'agreeChange'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CheckBox.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.agreeChange();
        }
      });
    // tv_agreement and tv_third_login only get handlers and no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_third_login, "method 'thirdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.thirdLogin();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etPhoneCode = null;
    target.btnGetCode = null;
    target.layoutProtocol = null;
    target.cbAgree = null;
  }
}
