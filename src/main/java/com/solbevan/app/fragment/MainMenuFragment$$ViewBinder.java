/*
 * Binds MainMenuFragment's fields to the views of an inflated layout and releases them again. bind
 * looks up each view by its resource id in source, casts it to the field's type and stores it on
 * the target. It also gives the three order rows click listeners that call the fragment's
 * handlers. unbind clears the same nineteen fields, so bind must run after the layout is inflated
 * and unbind before the view hierarchy is dropped.
 */
package com.solbevan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;

public class MainMenuFragment$$ViewBinder<T extends com.solbevan.app.fragment.MainMenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails, with the quoted field named in its
   * message, when the id is missing from source, so the layout must contain all nineteen ids. The
   * single local view is reused for each lookup, so each listener below must be attached before
   * the next lookup overwrites it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view, R.id.layout_login, "field 'layoutLogin'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn'");
    target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
    view = finder.findRequiredView(source, R.id.layout_unlogin, "field 'layoutUnlogin'");
    target.layoutUnlogin = finder.castView(view, R.id.layout_unlogin, "field 'layoutUnlogin'");
    view = finder.findRequiredView(source, R.id.container_user_info, "field 'containerUserInfo'");
    target.containerUserInfo = finder.castView(view, R.id.container_user_info, "field 'containerUserInfo'");
    // Both divider fields are declared as plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider1 = view;
    view = finder.findRequiredView(source, R.id.action_await_pay, "field 'actionAwaitPay'");
    target.actionAwaitPay = finder.castView(view, R.id.action_await_pay, "field 'actionAwaitPay'");
    // The description names both the field and the click method, because this one lookup serves
    // both the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.action1, "field 'action1' and method 'doAwaitPay'");
    target.action1 = finder.castView(view, R.id.action1, "field 'action1'");
    // The listener captures the final target, not the reused local view. The debouncing base class
    // filters rapid repeat clicks before doClick forwards to doAwaitPay; the same pattern follows
    // for action2 and action3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitPay();
      }
    });
    view = finder.findRequiredView(source, R.id.action_await_send, "field 'actionAwaitSend'");
    target.actionAwaitSend = finder.castView(view, R.id.action_await_send, "field 'actionAwaitSend'");
    view = finder.findRequiredView(source, R.id.action2, "field 'action2' and method 'doAwaitSend'");
    target.action2 = finder.castView(view, R.id.action2, "field 'action2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitSend();
      }
    });
    view = finder.findRequiredView(source, R.id.action_await_receive, "field 'actionAwaitReceive'");
    target.actionAwaitReceive = finder.castView(view, R.id.action_await_receive, "field 'actionAwaitReceive'");
    view = finder.findRequiredView(source, R.id.action3, "field 'action3' and method 'doAwaitReceive'");
    target.action3 = finder.castView(view, R.id.action3, "field 'action3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAwaitReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_container, "field 'menuContainer'");
    target.menuContainer = finder.castView(view, R.id.menu_container, "field 'menuContainer'");
    view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.menu_list, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menu_list, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.image_bottom, "field 'imageBottom'");
    target.imageBottom = finder.castView(view, R.id.image_bottom, "field 'imageBottom'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment keeps no reference to the
   * discarded views. Listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.imageHead = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.layoutLogin = null;
    target.btnLogin = null;
    target.btnSignIn = null;
    target.layoutUnlogin = null;
    target.containerUserInfo = null;
    target.divider1 = null;
    target.actionAwaitPay = null;
    target.action1 = null;
    target.actionAwaitSend = null;
    target.action2 = null;
    target.actionAwaitReceive = null;
    target.action3 = null;
    target.menuContainer = null;
    target.divider2 = null;
    target.menuList = null;
    target.imageBottom = null;
  }
}
