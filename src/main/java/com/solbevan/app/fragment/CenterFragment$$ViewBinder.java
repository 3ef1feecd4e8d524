/*
 * Wires the center fragment's layout views into the fragment's fields and sends each view's clicks
 * to a fragment method. bind looks up each required view under source by id, casts it to the
 * field's declared type and stores it on target, then attaches a debouncing click listener that
 * calls the matching method. unbind later clears the same fields. bind has to run on an inflated
 * layout that holds every id, since a missing id fails the lookup; the service phone view gets a
 * listener but no field.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

/**
 * The type parameter lets one binder serve CenterFragment or a subclass; target is final so each
 * anonymous listener can capture it and call back into that same instance.
 */
public class CenterFragment$$ViewBinder<T extends CenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are only used in error messages: a lookup that finds no view throws
   * and names both the field and the method, so the failure points at the annotated members.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each entry; it keeps the found view just long enough to assign the field
    // and then attach the listener to the same object.
    view = (View) finder.findRequiredView(source, R.id.image_user_head, "field 'imageUserHead' and method 'doHeader'");
    // castView checks the view against the field's declared type (CircleImageView here) and throws
    // with the description if the layout holds another view class under this id.
    target.imageUserHead = finder.castView(view, R.id.image_user_head, "field 'imageUserHead'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doHeader();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_unlogin, "field 'layoutUnlogin' and method 'doLogin'");
    target.layoutUnlogin = finder.castView(view, R.id.layout_unlogin, "field 'layoutUnlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
    // tvUserName and ivHasNew are display-only, so they are found and cast in one expression and
    // get no listener.
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'"), R.id.tv_userName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.action_await_pay, "field 'actionAwaitPay' and method 'doAwaitPay'");
    target.actionAwaitPay = finder.castView(view, R.id.action_await_pay, "field 'actionAwaitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitPay();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_await_score, "field 'actionAwaitScore' and method 'doScore'");
    target.actionAwaitScore = finder.castView(view, R.id.action_await_score, "field 'actionAwaitScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doScore();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_await_receive, "field 'actionAwaitReceive' and method 'doAwaitReceive'");
    target.actionAwaitReceive = finder.castView(view, R.id.action_await_receive, "field 'actionAwaitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitReceive();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_await_evaluate, "field 'actionAwaitEvaluate' and method 'doAwaitEvaluate'");
    target.actionAwaitEvaluate = finder.castView(view, R.id.action_await_evaluate, "field 'actionAwaitEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitEvaluate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_center_order, "field 'actionCenterOrder' and method 'doCenterOrder'");
    target.actionCenterOrder = finder.castView(view, R.id.action_center_order, "field 'actionCenterOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doCenterOrder();
      }
    });
    // Lookups go by id, not by field name, so actionCoupon is bound to the action_center_coupons
    // view and actionFavourite below to action_await_shop.
    view = (View) finder.findRequiredView(source, R.id.action_center_coupons, "field 'actionCoupon' and method 'doCoupon'");
    target.actionCoupon = finder.castView(view, R.id.action_center_coupons, "field 'actionCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doCoupon();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_await_shop, "field 'actionFavourite' and method 'doFavourite'");
    target.actionFavourite = finder.castView(view, R.id.action_await_shop, "field 'actionFavourite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doFavourite();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_await_help, "field 'actionHelper' and method 'doHelper'");
    target.actionHelper = finder.castView(view, R.id.action_await_help, "field 'actionHelper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doHelper();
      }
    });
    // The listener only calls clearCache; that method shows a confirmation dialog before anything
    // is deleted.
    view = (View) finder.findRequiredView(source, R.id.action_await_clean, "field 'actionClearCache' and method 'clearCache'");
    target.actionClearCache = finder.castView(view, R.id.action_await_clean, "field 'actionClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_center_set, "field 'ivCenterSet' and method 'centerSet'");
    target.ivCenterSet = finder.castView(view, R.id.iv_center_set, "field 'ivCenterSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.centerSet();
      }
    });
    // updateVersion picks between an update prompt and an up-to-date notice, using the info stored
    // by setUpdateInfo.
    view = (View) finder.findRequiredView(source, R.id.action_center_version, "field 'centerVersion' and method 'updateVersion'");
    target.centerVersion = finder.castView(view, R.id.action_center_version, "field 'centerVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateVersion();
      }
    });
    // ivHasNew is the marker that setUpdateInfo shows or hides after comparing version codes.
    target.ivHasNew = finder.castView((View) finder.findRequiredView(source, R.id.iv_has_new, "field 'ivHasNew'"), R.id.iv_has_new, "field 'ivHasNew'");
    ((View) finder.findRequiredView(source, R.id.action_await_phone, "method 'doServicePhone'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          // No field keeps this view, so unbind has nothing to clear for it; only the listener
          // ties it to doServicePhone.
          @Override public void doClick(View p0) {
            target.doServicePhone();
          }
        });
  }

  /**
   * Nulls each field that bind assigned so the fragment keeps no views after its view is
   * destroyed; the listeners stay on the views. Code that can run later has to null-check these
   * fields, as setUpdateInfo does with ivHasNew.
   */
  @Override public void unbind(T target) {
    target.imageUserHead = null;
    target.layoutUnlogin = null;
    target.tvUserName = null;
    target.actionAwaitPay = null;
    target.actionAwaitScore = null;
    target.actionAwaitReceive = null;
    target.actionAwaitEvaluate = null;
    target.actionCenterOrder = null;
    target.actionCoupon = null;
    target.actionFavourite = null;
    target.actionHelper = null;
    target.actionClearCache = null;
    target.ivCenterSet = null;
    target.centerVersion = null;
    target.ivHasNew = null;
  }
}
