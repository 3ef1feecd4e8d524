/*
 * Connects an EditTextWithDel to its input field and delete icon, found under a source view that
 * defaults to the target itself. Debounced icon clicks go to clearContent. unbind may run only
 * once and then clears the fields and the listener.
 */
package com.solbevan.app.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevan.app.R;

public class EditTextWithDel_ViewBinding implements Unbinder {
  private EditTextWithDel target;

  private View clearContentView;

  @UiThread
  public EditTextWithDel_ViewBinding(EditTextWithDel target) {
    this(target, target);
  }

  @UiThread
  public EditTextWithDel_ViewBinding(final EditTextWithDel target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'clearContent'");
    // The delete icon is both stored in ivDel and used as the click source, so one lookup serves
    // both.
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    clearContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextWithDel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivDel = null;

    // Removing the listener drops the anonymous listener's hold on the target.
    clearContentView.setOnClickListener(null);
    clearContentView = null;
  }
}
