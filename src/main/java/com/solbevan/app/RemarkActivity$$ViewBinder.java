/*
 * Binds RemarkActivity's remark field, finish button and remaining-count text after the
 * TitleActivity binder's views, and routes finish-button clicks to editfinish. unbind clears the
 * three fields after the parent's unbind.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RemarkActivity$$ViewBinder<T extends com.solbevan.app.RemarkActivity> extends com.solbevan.app.TitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_remark_content, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark_content, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'editfinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // editfinish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editfinish();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remarks_size, "field 'tvRemarksSize'");
    target.tvRemarksSize = finder.castView(view, R.id.tv_remarks_size, "field 'tvRemarksSize'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etRemark = null;
    target.btnFinish = null;
    target.tvRemarksSize = null;
  }
}
