/*
 * Binds WebActivity's views after its layout is inflated. bind looks up each required view by id
 * from source, casts it into the matching target field, and gives the back button a click handler.
 * unbind clears the same fields. findRequiredView fails when an id is absent, and the description
 * string names the field in that error.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.widget.ScrollWebView;
import com.solbevan.widget.FrameSwipeRefreshLayout;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.page_error, "field 'pageError'");
    target.pageError = finder.castView(view, R.id.page_error, "field 'pageError'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // This view feeds both a field and a click method, so its description names both.
    // DebouncingOnClickListener drops a click that follows another too quickly, so ivBack runs
    // once per tap.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the activity's hold on its views; the fields are unusable until
    // bind runs again.
    target.webView = null;
    target.pageError = null;
    target.swipeRefresh = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
